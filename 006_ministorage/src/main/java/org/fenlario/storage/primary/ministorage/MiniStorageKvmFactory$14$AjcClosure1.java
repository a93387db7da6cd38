/*
 * Around-advice closure whose run calls MiniStorageKvmFactory$14.success_aroundBody0 with the
 * callback from index 0, returning null.
 */
package org.fenlario.storage.primary.ministorage;

import org.aspectj.runtime.internal.AroundClosure;

public class MiniStorageKvmFactory$14$AjcClosure1 extends AroundClosure {
   public MiniStorageKvmFactory$14$AjcClosure1(Object[] os) {
      super(os);
   }

   public Object run(Object[] os) {
      Object[] state = this.state;
      MiniStorageKvmFactory$14.success_aroundBody0((MiniStorageKvmFactory$14)os[0]);
      return null;
   }
}

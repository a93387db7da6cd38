/*
 * Around-advice closure whose run calls MiniStorageKvmFactory$12.success_aroundBody0 with the
 * callback at index 0, returning null.
 */
package org.fenlario.storage.primary.ministorage;

import org.aspectj.runtime.internal.AroundClosure;

public class MiniStorageKvmFactory$12$AjcClosure1 extends AroundClosure {
   public MiniStorageKvmFactory$12$AjcClosure1(Object[] os) {
      super(os);
   }

   public Object run(Object[] os) {
      Object[] state = this.state;
      MiniStorageKvmFactory$12.success_aroundBody0((MiniStorageKvmFactory$12)os[0]);
      return null;
   }
}

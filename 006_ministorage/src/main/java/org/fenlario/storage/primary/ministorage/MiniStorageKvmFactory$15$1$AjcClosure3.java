/*
 * Around-advice closure whose run calls MiniStorageKvmFactory$15$1.success_aroundBody2 with the
 * receiver cast from index 0, returning null.
 */
package org.fenlario.storage.primary.ministorage;

import org.aspectj.runtime.internal.AroundClosure;

public class MiniStorageKvmFactory$15$1$AjcClosure3 extends AroundClosure {
   public MiniStorageKvmFactory$15$1$AjcClosure3(Object[] os) {
      super(os);
   }

   public Object run(Object[] os) {
      Object[] state = this.state;
      MiniStorageKvmFactory$15$1.success_aroundBody2((MiniStorageKvmFactory$15$1)os[0]);
      return null;
   }
}

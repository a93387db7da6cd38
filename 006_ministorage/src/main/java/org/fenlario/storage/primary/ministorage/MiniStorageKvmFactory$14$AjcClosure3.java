/*
 * Around-advice closure whose run calls MiniStorageKvmFactory$14.success_aroundBody2, which wraps
 * the innermost body for the next advice.
 */
package org.fenlario.storage.primary.ministorage;

import org.aspectj.runtime.internal.AroundClosure;

public class MiniStorageKvmFactory$14$AjcClosure3 extends AroundClosure {
   public MiniStorageKvmFactory$14$AjcClosure3(Object[] os) {
      super(os);
   }

   public Object run(Object[] os) {
      Object[] state = this.state;
      MiniStorageKvmFactory$14.success_aroundBody2((MiniStorageKvmFactory$14)os[0]);
      return null;
   }
}

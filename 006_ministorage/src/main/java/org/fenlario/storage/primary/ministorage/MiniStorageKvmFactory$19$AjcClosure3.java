/*
 * Outer success closure for MiniStorageKvmFactory$19: run calls success_aroundBody2, which applies
 * the single-call advice before the real body.
 */
package org.fenlario.storage.primary.ministorage;

import org.aspectj.runtime.internal.AroundClosure;

public class MiniStorageKvmFactory$19$AjcClosure3 extends AroundClosure {
   public MiniStorageKvmFactory$19$AjcClosure3(Object[] state) {
      super(state);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      MiniStorageKvmFactory$19.success_aroundBody2((MiniStorageKvmFactory$19)args[0]);
      return null;
   }
}

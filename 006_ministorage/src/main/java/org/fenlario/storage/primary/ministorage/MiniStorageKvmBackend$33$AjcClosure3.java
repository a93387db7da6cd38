/*
 * Around closure that runs MiniStorageKvmBackend$33.success_aroundBody2, with args[0] as the
 * target and the String in state[1].
 */
package org.fenlario.storage.primary.ministorage;

import org.aspectj.runtime.internal.AroundClosure;

public class MiniStorageKvmBackend$33$AjcClosure3 extends AroundClosure {
   public MiniStorageKvmBackend$33$AjcClosure3(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      MiniStorageKvmBackend$33.success_aroundBody2((MiniStorageKvmBackend$33)args[0], (String)state[1]);
      return null;
   }
}

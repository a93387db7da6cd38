/*
 * Around closure that runs MiniStorageKvmBackend$33.success_aroundBody0, with args[0] as the
 * target and state[1] cast to String.
 */
package org.fenlario.storage.primary.ministorage;

import org.aspectj.runtime.internal.AroundClosure;

public class MiniStorageKvmBackend$33$AjcClosure1 extends AroundClosure {
   public MiniStorageKvmBackend$33$AjcClosure1(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      MiniStorageKvmBackend$33.success_aroundBody0((MiniStorageKvmBackend$33)args[0], (String)state[1]);
      return null;
   }
}

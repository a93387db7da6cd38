/*
 * AspectJ around closure that runs success_aroundBody2, the layer that applies the single-call
 * around advice to the next-step body.
 */
package org.fenlario.storage.primary.ministorage;

import org.aspectj.runtime.internal.AroundClosure;

public class MiniStorageKvmBackend$3$1$AjcClosure3 extends AroundClosure {
   public MiniStorageKvmBackend$3$1$AjcClosure3(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      MiniStorageKvmBackend$3$1.success_aroundBody2((MiniStorageKvmBackend$3$1)args[0]);
      return null;
   }
}

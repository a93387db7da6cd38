/*
 * AspectJ around closure that runs success_aroundBody0 on args[0], the innermost body, which moves
 * the trigger to the next step.
 */
package org.fenlario.storage.primary.ministorage;

import org.aspectj.runtime.internal.AroundClosure;

public class MiniStorageKvmBackend$3$1$AjcClosure1 extends AroundClosure {
   public MiniStorageKvmBackend$3$1$AjcClosure1(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      MiniStorageKvmBackend$3$1.success_aroundBody0((MiniStorageKvmBackend$3$1)args[0]);
      return null;
   }
}

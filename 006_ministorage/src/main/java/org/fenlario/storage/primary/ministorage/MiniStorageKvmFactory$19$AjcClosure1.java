/*
 * Innermost success closure for MiniStorageKvmFactory$19: run calls success_aroundBody0, the
 * logging and future-success body, on the completion from args[0].
 */
package org.fenlario.storage.primary.ministorage;

import org.aspectj.runtime.internal.AroundClosure;

public class MiniStorageKvmFactory$19$AjcClosure1 extends AroundClosure {
   public MiniStorageKvmFactory$19$AjcClosure1(Object[] state) {
      super(state);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      MiniStorageKvmFactory$19.success_aroundBody0((MiniStorageKvmFactory$19)args[0]);
      return null;
   }
}

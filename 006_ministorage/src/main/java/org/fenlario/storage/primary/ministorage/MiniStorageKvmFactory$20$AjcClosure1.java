/*
 * Around-advice closure for MiniStorageKvmFactory$20: run calls success_aroundBody0 on the object
 * taken from args[0] and returns null.
 */
package org.fenlario.storage.primary.ministorage;

import org.aspectj.runtime.internal.AroundClosure;

public class MiniStorageKvmFactory$20$AjcClosure1 extends AroundClosure {
   public MiniStorageKvmFactory$20$AjcClosure1(Object[] state) {
      super(state);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      MiniStorageKvmFactory$20.success_aroundBody0((MiniStorageKvmFactory$20)args[0]);
      return null;
   }
}

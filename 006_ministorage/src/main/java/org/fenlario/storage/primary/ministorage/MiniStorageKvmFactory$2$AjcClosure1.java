/*
 * Innermost success closure for MiniStorageKvmFactory$2: run calls success_aroundBody0 with the
 * completion from args[0] and the ActiveVolumeRsp from state[1].
 */
package org.fenlario.storage.primary.ministorage;

import org.aspectj.runtime.internal.AroundClosure;

public class MiniStorageKvmFactory$2$AjcClosure1 extends AroundClosure {
   public MiniStorageKvmFactory$2$AjcClosure1(Object[] state) {
      super(state);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      MiniStorageKvmFactory$2.success_aroundBody0((MiniStorageKvmFactory$2)args[0], (MiniStorageKvmCommands.ActiveVolumeRsp)state[1]);
      return null;
   }
}

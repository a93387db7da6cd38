/*
 * Outer success closure for MiniStorageKvmFactory$2: run hands the completion and the
 * ActiveVolumeRsp from state[1] to success_aroundBody2, the single-call layer.
 */
package org.fenlario.storage.primary.ministorage;

import org.aspectj.runtime.internal.AroundClosure;

public class MiniStorageKvmFactory$2$AjcClosure3 extends AroundClosure {
   public MiniStorageKvmFactory$2$AjcClosure3(Object[] state) {
      super(state);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      MiniStorageKvmFactory$2.success_aroundBody2((MiniStorageKvmFactory$2)args[0], (MiniStorageKvmCommands.ActiveVolumeRsp)state[1]);
      return null;
   }
}

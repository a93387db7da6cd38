/*
 * Closure given to AsyncBackupAspect's success advice. It runs success_aroundBody2, which adds the
 * CompletionSingleCallAspect layer, taking the completion from args[0] and the response from
 * state[1].
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

public class SharedBlockKvmBackend$163$2$1$AjcClosure3 extends AroundClosure {
   public SharedBlockKvmBackend$163$2$1$AjcClosure3(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      SharedBlockKvmBackend$163$2$1.success_aroundBody2((SharedBlockKvmBackend$163$2$1)args[0], (SharedBlockKvmCommands.ExtendLogicalVolumeRsp)state[1]);
      return null;
   }
}

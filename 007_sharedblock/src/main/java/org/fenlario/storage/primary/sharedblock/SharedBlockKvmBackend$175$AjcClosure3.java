/*
 * Runs when AsyncBackupAspect's around advice proceeds on a $175 success, and moves the response
 * on to the CompletionSingleCallAspect layer through success_aroundBody2.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

public class SharedBlockKvmBackend$175$AjcClosure3 extends AroundClosure {
   public SharedBlockKvmBackend$175$AjcClosure3(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = super.state;
      SharedBlockKvmBackend$175.success_aroundBody2((SharedBlockKvmBackend$175)args[0], (SharedBlockKvmCommands.CleanupAllVmMetadataRsp)state[1]);
      return null;
   }
}

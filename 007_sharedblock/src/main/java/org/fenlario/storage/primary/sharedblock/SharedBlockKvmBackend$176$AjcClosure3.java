/*
 * Runs when AsyncBackupAspect's around advice proceeds on a $176 success, and moves the response
 * on to the CompletionSingleCallAspect layer through success_aroundBody2.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

public class SharedBlockKvmBackend$176$AjcClosure3 extends AroundClosure {
   public SharedBlockKvmBackend$176$AjcClosure3(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = super.state;
      SharedBlockKvmBackend$176.success_aroundBody2((SharedBlockKvmBackend$176)args[0], (SharedBlockKvmCommands.PrefixRebaseBackingFilesRsp)state[1]);
      return null;
   }
}

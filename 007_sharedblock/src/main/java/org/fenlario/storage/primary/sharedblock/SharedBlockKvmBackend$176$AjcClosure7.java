/*
 * Runs when AsyncBackupAspect's around advice proceeds on a $176 failure, and passes the captured
 * error code on to the CompletionSingleCallAspect layer through fail_aroundBody6.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class SharedBlockKvmBackend$176$AjcClosure7 extends AroundClosure {
   public SharedBlockKvmBackend$176$AjcClosure7(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = super.state;
      SharedBlockKvmBackend$176.fail_aroundBody6((SharedBlockKvmBackend$176)args[0], (ErrorCode)state[1]);
      return null;
   }
}

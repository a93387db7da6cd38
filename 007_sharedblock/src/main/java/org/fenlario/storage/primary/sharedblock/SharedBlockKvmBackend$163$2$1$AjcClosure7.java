/*
 * Closure given to AsyncBackupAspect's fail advice. It runs fail_aroundBody6, which adds the
 * CompletionSingleCallAspect layer, using the completion from args[0] and the error code from
 * state[1].
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class SharedBlockKvmBackend$163$2$1$AjcClosure7 extends AroundClosure {
   public SharedBlockKvmBackend$163$2$1$AjcClosure7(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      SharedBlockKvmBackend$163$2$1.fail_aroundBody6((SharedBlockKvmBackend$163$2$1)args[0], (ErrorCode)state[1]);
      return null;
   }
}

/*
 * Closure that the async-backup aspect runs for fail. It calls fail_aroundBody6, which wraps the
 * real fail body in the single-call aspect through AjcClosure5.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class SharedBlockKvmBackend$38$1$AjcClosure7 extends AroundClosure {
   public SharedBlockKvmBackend$38$1$AjcClosure7(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object result = null;
      Object[] state = this.state;
      SharedBlockKvmBackend$38$1.fail_aroundBody6((SharedBlockKvmBackend$38$1)args[0], (ErrorCode)state[1]);
      return result;
   }
}

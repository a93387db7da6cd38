/*
 * Closure that runs fail_aroundBody6 of SharedBlockKvmBackend$4. The ErrorCode comes from the
 * captured state[1] and the instance from args[0], and null is returned.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class SharedBlockKvmBackend$4$AjcClosure7 extends AroundClosure {
   public SharedBlockKvmBackend$4$AjcClosure7(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object result = null;
      Object[] state = this.state;
      SharedBlockKvmBackend$4.fail_aroundBody6((SharedBlockKvmBackend$4)args[0], (ErrorCode)state[1]);
      return result;
   }
}

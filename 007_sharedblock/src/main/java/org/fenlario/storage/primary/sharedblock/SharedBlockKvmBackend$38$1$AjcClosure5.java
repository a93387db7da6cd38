/*
 * Closure holding the fail body. When the single-call aspect proceeds, it calls fail_aroundBody4,
 * which moves the trigger on and drops the error code.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class SharedBlockKvmBackend$38$1$AjcClosure5 extends AroundClosure {
   public SharedBlockKvmBackend$38$1$AjcClosure5(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object result = null;
      Object[] state = this.state;
      SharedBlockKvmBackend$38$1.fail_aroundBody4((SharedBlockKvmBackend$38$1)args[0], (ErrorCode)state[1]);
      // Always null, because the wrapped fail method returns void.
      return result;
   }
}

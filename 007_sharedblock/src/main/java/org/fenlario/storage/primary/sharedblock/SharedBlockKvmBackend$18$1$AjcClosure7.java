/*
 * Continues the failure path of $18$1 into fail_aroundBody6, carrying the error code captured at
 * index 1 of the state along with the callback.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class SharedBlockKvmBackend$18$1$AjcClosure7 extends AroundClosure {
   public SharedBlockKvmBackend$18$1$AjcClosure7(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = super.state;
      SharedBlockKvmBackend$18$1.fail_aroundBody6((SharedBlockKvmBackend$18$1)args[0], (ErrorCode)state[1]);
      return null;
   }
}

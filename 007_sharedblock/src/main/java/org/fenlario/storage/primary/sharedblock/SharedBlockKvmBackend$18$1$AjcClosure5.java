/*
 * Runs the innermost failure body of $18$1, passing the callback from run's arguments and the
 * error code kept at index 1 of the captured state.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class SharedBlockKvmBackend$18$1$AjcClosure5 extends AroundClosure {
   public SharedBlockKvmBackend$18$1$AjcClosure5(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = super.state;
      SharedBlockKvmBackend$18$1.fail_aroundBody4((SharedBlockKvmBackend$18$1)args[0], (ErrorCode)state[1]);
      return null;
   }
}

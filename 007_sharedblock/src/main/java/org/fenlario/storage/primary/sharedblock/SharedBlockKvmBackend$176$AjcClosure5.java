/*
 * Runs the innermost failure body of $176, which hands the error code, kept at index 1 of the
 * captured state, to the caller's completion.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class SharedBlockKvmBackend$176$AjcClosure5 extends AroundClosure {
   public SharedBlockKvmBackend$176$AjcClosure5(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = super.state;
      SharedBlockKvmBackend$176.fail_aroundBody4((SharedBlockKvmBackend$176)args[0], (ErrorCode)state[1]);
      return null;
   }
}

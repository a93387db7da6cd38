/*
 * Runs the innermost failure body of $175, which hands the error code, kept at index 1 of the
 * captured state, to the caller's completion.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class SharedBlockKvmBackend$175$AjcClosure5 extends AroundClosure {
   public SharedBlockKvmBackend$175$AjcClosure5(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = super.state;
      SharedBlockKvmBackend$175.fail_aroundBody4((SharedBlockKvmBackend$175)args[0], (ErrorCode)state[1]);
      return null;
   }
}

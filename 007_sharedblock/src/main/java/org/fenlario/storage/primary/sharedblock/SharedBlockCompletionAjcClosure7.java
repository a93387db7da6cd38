/*
 * Around closure: run calls SharedBlockCompletion.fail_aroundBody6 with args[0] as the completion
 * and the ErrorCode at state[1], then returns null.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class SharedBlockCompletionAjcClosure7 extends AroundClosure {
  public SharedBlockCompletionAjcClosure7(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = this.state;
    SharedBlockCompletion.fail_aroundBody6((SharedBlockCompletion) args[0], (ErrorCode) state[1]);
    return null;
  }
}

/*
 * Around closure: run calls SharedBlockCompletion.success_aroundBody2 with args[0] as the
 * completion, then returns null.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

public class SharedBlockCompletionAjcClosure3 extends AroundClosure {
  public SharedBlockCompletionAjcClosure3(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = this.state;
    SharedBlockCompletion.success_aroundBody2((SharedBlockCompletion) args[0]);
    return null;
  }
}

/*
 * Around closure: run calls SharedBlockCompletion.success_aroundBody0 with args[0] as the
 * completion, then returns null.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

public class SharedBlockCompletionAjcClosure1 extends AroundClosure {
  public SharedBlockCompletionAjcClosure1(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = this.state;
    SharedBlockCompletion.success_aroundBody0((SharedBlockCompletion) args[0]);
    return null;
  }
}

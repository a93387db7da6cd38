/*
 * Around closure for the log-safe advice: run calls GetSharedBlockUuidsTask.run_aroundBody0 with
 * args[0] as the task and the chain at state[1], then returns null.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.thread.SyncTaskChain;

public class GetSharedBlockUuidsTaskAjcClosure1 extends AroundClosure {
  public GetSharedBlockUuidsTaskAjcClosure1(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = this.state;
    GetSharedBlockUuidsTask.run_aroundBody0((GetSharedBlockUuidsTask) args[0], (SyncTaskChain) state[1]);
    return null;
  }
}

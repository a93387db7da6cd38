/*
 * Around closure for the async-backup advice: run calls GetSharedBlockUuidsTask.run_aroundBody2
 * with args[0] as the task and state[1] as the chain, then returns null.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.thread.SyncTaskChain;

public class GetSharedBlockUuidsTaskAjcClosure3 extends AroundClosure {
  public GetSharedBlockUuidsTaskAjcClosure3(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = this.state;
    GetSharedBlockUuidsTask.run_aroundBody2((GetSharedBlockUuidsTask) args[0], (SyncTaskChain) state[1]);
    return null;
  }
}

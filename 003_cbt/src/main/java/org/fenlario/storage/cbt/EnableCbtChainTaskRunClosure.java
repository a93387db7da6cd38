/*
 * AspectJ around-closure whose run passes the task from args[0] and the SyncTaskChain in state[1]
 * to EnableCbtChainTask.runLogSafe.
 */
package org.fenlario.storage.cbt;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.thread.SyncTaskChain;

public class EnableCbtChainTaskRunClosure extends AroundClosure {

  public EnableCbtChainTaskRunClosure(Object[] state) {
    super(state);
  }

  
  public Object run(Object[] args) {
    EnableCbtChainTask.runLogSafe((EnableCbtChainTask) args[0],(SyncTaskChain) state[1]);
    return null;
  }
}

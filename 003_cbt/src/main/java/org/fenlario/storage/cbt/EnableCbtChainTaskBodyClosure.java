/*
 * AspectJ around-closure whose run calls EnableCbtChainTask.sendEnableTask with the task from
 * args[0] and the SyncTaskChain kept in state[1].
 */
package org.fenlario.storage.cbt;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.thread.SyncTaskChain;

public class EnableCbtChainTaskBodyClosure extends AroundClosure {

  public EnableCbtChainTaskBodyClosure(Object[] state) {
    super(state);
  }

  
  public Object run(Object[] args) {
    EnableCbtChainTask.sendEnableTask((EnableCbtChainTask) args[0],(SyncTaskChain) state[1]);
    return null;
  }
}

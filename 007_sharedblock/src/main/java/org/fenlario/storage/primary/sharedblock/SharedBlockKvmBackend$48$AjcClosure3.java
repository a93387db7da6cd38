/*
 * Closure the AsyncBackupAspect around hook runs to enter the middle run layer of the volume image
 * cache task.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.thread.SyncTaskChain;

public class SharedBlockKvmBackend$48$AjcClosure3
  extends AroundClosure
{
  public SharedBlockKvmBackend$48$AjcClosure3(Object[] state)
  {
    super(state);
  }
  
  public Object run(Object[] args)
  {
    Object[] state = this.state;
    // The task comes from args[0]; the chain comes from state slot 1.
    SharedBlockKvmBackend$48.run_aroundBody2((SharedBlockKvmBackend$48)args[0], (SyncTaskChain)state[1]);
    return null;
  }
}

/*
 * Closure an around hook runs to reach the innermost run body of the snapshot image cache task.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.thread.SyncTaskChain;

public class SharedBlockKvmBackend$49$AjcClosure1
  extends AroundClosure
{
  public SharedBlockKvmBackend$49$AjcClosure1(Object[] state)
  {
    super(state);
  }
  
  public Object run(Object[] args)
  {
    Object[] state = this.state;
    // The task comes from args[0]; the chain comes from state slot 1.
    SharedBlockKvmBackend$49.run_aroundBody0((SharedBlockKvmBackend$49)args[0], (SyncTaskChain)state[1]);
    return null;
  }
}

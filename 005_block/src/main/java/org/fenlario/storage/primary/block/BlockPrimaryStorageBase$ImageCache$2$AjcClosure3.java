/*
 * Companion to AjcClosure1 for the other advice layer around the task's run. args[0] is the task
 * and state slot 1 is the SyncTaskChain, and running it calls run_aroundBody2.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.thread.SyncTaskChain;

public class BlockPrimaryStorageBase$ImageCache$2$AjcClosure3
  extends AroundClosure
{
  public BlockPrimaryStorageBase$ImageCache$2$AjcClosure3(Object[] state)
  {
    super(state);
  }
  
  public Object run(Object[] args)
  {
    Object[] state = this.state;
    BlockPrimaryStorageBase$ImageCache$2.run_aroundBody2((BlockPrimaryStorageBase$ImageCache$2)args[0], (SyncTaskChain)state[1]);
    return null;
  }
}

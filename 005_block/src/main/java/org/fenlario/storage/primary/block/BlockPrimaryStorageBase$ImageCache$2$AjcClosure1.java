/*
 * Closure for one advice layer around BlockPrimaryStorageBase$ImageCache$2.run. It casts args[0]
 * to the task and takes the SyncTaskChain from state slot 1, then calls run_aroundBody0.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.thread.SyncTaskChain;

public class BlockPrimaryStorageBase$ImageCache$2$AjcClosure1
  extends AroundClosure
{
  public BlockPrimaryStorageBase$ImageCache$2$AjcClosure1(Object[] state)
  {
    super(state);
  }
  
  public Object run(Object[] args)
  {
    Object[] state = this.state;
    BlockPrimaryStorageBase$ImageCache$2.run_aroundBody0((BlockPrimaryStorageBase$ImageCache$2)args[0], (SyncTaskChain)state[1]);
    return null;
  }
}

/*
 * Closure that the single-call around advice runs on success. It casts args[0] to the completion
 * and calls the innermost body, which records the install path and advances the flow.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.runtime.internal.AroundClosure;

public class BlockPrimaryStorageBase$ImageCache$2$9$1$AjcClosure1
  extends AroundClosure
{
  public BlockPrimaryStorageBase$ImageCache$2$9$1$AjcClosure1(Object[] state)
  {
    super(state);
  }
  
  public Object run(Object[] args)
  {
    Object[] state = this.state;
    BlockPrimaryStorageBase$ImageCache$2$9$1.success_aroundBody0((BlockPrimaryStorageBase$ImageCache$2$9$1)args[0]);
    return null;
  }
}

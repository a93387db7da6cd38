/*
 * Closure given to AsyncBackupAspect's around advice on success. Running it calls
 * success_aroundBody2, which adds the single-call guard layer around the real success body.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.runtime.internal.AroundClosure;

public class BlockPrimaryStorageBase$ImageCache$2$9$1$AjcClosure3
  extends AroundClosure
{
  public BlockPrimaryStorageBase$ImageCache$2$9$1$AjcClosure3(Object[] state)
  {
    super(state);
  }
  
  public Object run(Object[] args)
  {
    Object[] state = this.state;
    BlockPrimaryStorageBase$ImageCache$2$9$1.success_aroundBody2((BlockPrimaryStorageBase$ImageCache$2$9$1)args[0]);
    return null;
  }
}

/*
 * Closure that the single-call around advice runs on failure. It takes the completion from args[0]
 * and the error code from its own state slot 1, which fail_aroundBody6 packed, and then calls
 * fail_aroundBody4.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class BlockPrimaryStorageBase$ImageCache$2$9$1$AjcClosure5
  extends AroundClosure
{
  public BlockPrimaryStorageBase$ImageCache$2$9$1$AjcClosure5(Object[] state)
  {
    super(state);
  }
  
  public Object run(Object[] args)
  {
    Object[] state = this.state;
    BlockPrimaryStorageBase$ImageCache$2$9$1.fail_aroundBody4((BlockPrimaryStorageBase$ImageCache$2$9$1)args[0], (ErrorCode)state[1]);
    return null;
  }
}

/*
 * Closure that, when run, calls fail_aroundBody4 of $31$1 with args[0] as the completion and
 * state[1] as the error code.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class BlockPrimaryStorageFactory$31$1$AjcClosure5 extends AroundClosure {
  
  public BlockPrimaryStorageFactory$31$1$AjcClosure5(Object[] args) {
    super(args);
  }
  
  public Object run(Object[] args) {
    Object[] state = super.state;
    
    BlockPrimaryStorageFactory$31$1.fail_aroundBody4((BlockPrimaryStorageFactory$31$1) args[0], (ErrorCode) state[1]);
    return null;
  }
}

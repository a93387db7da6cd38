/*
 * Closure that the single-call advice proceeds into on failure. Running it gives the completion
 * (args[0]) and the error code (state[1]) to fail_aroundBody4, which rolls back.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class BlockPrimaryStorageFactory$30$2$2$AjcClosure5 extends AroundClosure {
  
  public BlockPrimaryStorageFactory$30$2$2$AjcClosure5(Object[] args) {
    super(args);
  }
  
  public Object run(Object[] args) {
    Object[] state = super.state;
    
    BlockPrimaryStorageFactory$30$2$2.fail_aroundBody4((BlockPrimaryStorageFactory$30$2$2) args[0], (ErrorCode) state[1]);
    return null;
  }
}

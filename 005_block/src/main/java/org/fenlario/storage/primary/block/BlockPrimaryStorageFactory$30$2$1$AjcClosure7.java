/*
 * Wraps the failure call of the rollback completion so the backup advice can proceed into it.
 * Running it passes the completion and the held error code to fail_aroundBody6.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class BlockPrimaryStorageFactory$30$2$1$AjcClosure7 extends AroundClosure {
  
  public BlockPrimaryStorageFactory$30$2$1$AjcClosure7(Object[] args) {
    super(args);
  }
  
  public Object run(Object[] args) {
    Object[] state = super.state;
    
    BlockPrimaryStorageFactory$30$2$1.fail_aroundBody6((BlockPrimaryStorageFactory$30$2$1) args[0], (ErrorCode) state[1]);
    return null;
  }
}

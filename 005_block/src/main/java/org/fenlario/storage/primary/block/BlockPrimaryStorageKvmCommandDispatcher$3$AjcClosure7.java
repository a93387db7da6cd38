/*
 * Closure given to AsyncBackupAspect on failure: run casts args[0] to the $3 callback and state[1]
 * to ErrorCode, then calls fail_aroundBody6 and returns null.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public
  class BlockPrimaryStorageKvmCommandDispatcher$3$AjcClosure7 extends AroundClosure { 
  
    public BlockPrimaryStorageKvmCommandDispatcher$3$AjcClosure7(Object[] args) { 
        super(args); 
    } 
    
    public Object run(Object[] args) { 
        Object[] state = this.state; 
        BlockPrimaryStorageKvmCommandDispatcher$3.fail_aroundBody6((BlockPrimaryStorageKvmCommandDispatcher$3) args[0], (ErrorCode) state[1]);;
        return null;
    } 
    
}

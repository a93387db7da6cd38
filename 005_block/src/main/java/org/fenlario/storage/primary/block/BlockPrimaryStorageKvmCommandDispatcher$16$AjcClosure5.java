/*
 * Innermost failure closure: run casts args[0] to the $16 callback and state[1] to ErrorCode, then
 * calls fail_aroundBody4, which passes the error to the wrapped completion; it returns null.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public
  class BlockPrimaryStorageKvmCommandDispatcher$16$AjcClosure5 extends AroundClosure { 
  
    public BlockPrimaryStorageKvmCommandDispatcher$16$AjcClosure5(Object[] args) { 
        super(args); 
    } 
    
    public Object run(Object[] args) { 
        Object[] state = this.state; 
        BlockPrimaryStorageKvmCommandDispatcher$16.fail_aroundBody4((BlockPrimaryStorageKvmCommandDispatcher$16) args[0], (ErrorCode) state[1]);;
        return null;
    } 
    
}

/*
 * Innermost failure closure: run casts args[0] to the $3 callback and state[1] to ErrorCode, then
 * calls fail_aroundBody4; a wrong type in either slot throws ClassCastException.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public
  class BlockPrimaryStorageKvmCommandDispatcher$3$AjcClosure5 extends AroundClosure { 
  
    public BlockPrimaryStorageKvmCommandDispatcher$3$AjcClosure5(Object[] args) { 
        super(args); 
    } 
    
    public Object run(Object[] args) { 
        Object[] state = this.state; 
        BlockPrimaryStorageKvmCommandDispatcher$3.fail_aroundBody4((BlockPrimaryStorageKvmCommandDispatcher$3) args[0], (ErrorCode) state[1]);;
        return null;
    } 
    
}

/*
 * Closure given to AsyncBackupAspect on success: run casts args[0] to the $3 callback and state[1]
 * to AgentRsp, then calls success_aroundBody2 and returns null.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.runtime.internal.AroundClosure;

public
  class BlockPrimaryStorageKvmCommandDispatcher$3$AjcClosure3 extends AroundClosure { 
  
    public BlockPrimaryStorageKvmCommandDispatcher$3$AjcClosure3(Object[] args) { 
        super(args); 
    } 
    
    public Object run(Object[] args) { 
        Object[] state = this.state; 
        BlockPrimaryStorageKvmCommandDispatcher$3.success_aroundBody2((BlockPrimaryStorageKvmCommandDispatcher$3) args[0], (BlockPrimaryStorageKvmCommandDispatcher.AgentRsp) state[1]);;
        return null;
    } 
    
}

/*
 * Innermost success closure for $3: run casts args[0] to the callback and state[1] to AgentRsp,
 * then calls success_aroundBody0 and returns null.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.runtime.internal.AroundClosure;

public
  class BlockPrimaryStorageKvmCommandDispatcher$3$AjcClosure1 extends AroundClosure { 
  
    public BlockPrimaryStorageKvmCommandDispatcher$3$AjcClosure1(Object[] args) { 
        super(args); 
    } 
    
    public Object run(Object[] args) { 
        Object[] state = this.state; 
        BlockPrimaryStorageKvmCommandDispatcher$3.success_aroundBody0((BlockPrimaryStorageKvmCommandDispatcher$3) args[0], (BlockPrimaryStorageKvmCommandDispatcher.AgentRsp) state[1]);;
        return null;
    } 
    
}

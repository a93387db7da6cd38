/*
 * Innermost success closure for $2: run casts args[0] to the callback and the captured state[1] to
 * AgentRsp, then calls success_aroundBody0; it returns null.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.runtime.internal.AroundClosure;

public
  class BlockPrimaryStorageKvmCommandDispatcher$2$AjcClosure1 extends AroundClosure { 
  
    public BlockPrimaryStorageKvmCommandDispatcher$2$AjcClosure1(Object[] args) { 
        super(args); 
    } 
    
    public Object run(Object[] args) { 
        Object[] state = this.state; 
        BlockPrimaryStorageKvmCommandDispatcher$2.success_aroundBody0((BlockPrimaryStorageKvmCommandDispatcher$2) args[0], (BlockPrimaryStorageKvmCommandDispatcher.AgentRsp) state[1]);;
        return null;
    } 
    
}

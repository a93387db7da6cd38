/*
 * Innermost success closure for $16: run casts args[0] to the callback and the captured state[1]
 * to CommitVolumeAsImageRsp, then calls success_aroundBody0, which forwards the response; it
 * returns null.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.runtime.internal.AroundClosure;

public
  class BlockPrimaryStorageKvmCommandDispatcher$16$AjcClosure1 extends AroundClosure { 
  
    public BlockPrimaryStorageKvmCommandDispatcher$16$AjcClosure1(Object[] args) { 
        super(args); 
    } 
    
    public Object run(Object[] args) { 
        Object[] state = this.state; 
        BlockPrimaryStorageKvmCommandDispatcher$16.success_aroundBody0((BlockPrimaryStorageKvmCommandDispatcher$16) args[0], (BlockPrimaryStorageKvmCommandDispatcher.CommitVolumeAsImageRsp) state[1]);;
        return null;
    } 
    
}

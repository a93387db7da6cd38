/*
 * Closure given to AsyncBackupAspect on success: run casts args[0] to the $16 callback and
 * state[1] to the commit response, then calls success_aroundBody2 to add the single-call layer; it
 * returns null.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.runtime.internal.AroundClosure;

public
  class BlockPrimaryStorageKvmCommandDispatcher$16$AjcClosure3 extends AroundClosure { 
  
    public BlockPrimaryStorageKvmCommandDispatcher$16$AjcClosure3(Object[] args) { 
        super(args); 
    } 
    
    public Object run(Object[] args) { 
        Object[] state = this.state; 
        BlockPrimaryStorageKvmCommandDispatcher$16.success_aroundBody2((BlockPrimaryStorageKvmCommandDispatcher$16) args[0], (BlockPrimaryStorageKvmCommandDispatcher.CommitVolumeAsImageRsp) state[1]);;
        return null;
    } 
    
}

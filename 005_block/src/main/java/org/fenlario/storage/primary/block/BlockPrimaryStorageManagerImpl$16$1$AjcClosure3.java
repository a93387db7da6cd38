/*
 * AspectJ around-closure that proceeds into success_aroundBody2, which adds the single-call
 * advice, with the completion from args[0].
 */
package org.fenlario.storage.primary.block;

import org.aspectj.runtime.internal.AroundClosure;

public class BlockPrimaryStorageManagerImpl$16$1$AjcClosure3 extends AroundClosure { 

    public BlockPrimaryStorageManagerImpl$16$1$AjcClosure3(Object[] args) { 
        super(args); 
    }

    public Object run(Object[] args) { 
        Object[] state = this.state; 
        BlockPrimaryStorageManagerImpl$16$1.success_aroundBody2((BlockPrimaryStorageManagerImpl$16$1)args[0]); 
        return null; 
    } 
}

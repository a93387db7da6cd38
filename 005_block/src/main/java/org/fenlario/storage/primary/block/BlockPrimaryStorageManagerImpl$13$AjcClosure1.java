/*
 * AspectJ around-closure that calls the static handle body of BlockPrimaryStorageManagerImpl$13
 * with the handler taken from args[0] and the data map taken from saved state slot 1.
 */
package org.fenlario.storage.primary.block;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

public class BlockPrimaryStorageManagerImpl$13$AjcClosure1 extends AroundClosure { 

    public BlockPrimaryStorageManagerImpl$13$AjcClosure1(Object[] args) { 
        super(args); 
    }

    public Object run(Object[] args) { 
        Object[] state = this.state; 
        BlockPrimaryStorageManagerImpl$13.handle_aroundBody0((BlockPrimaryStorageManagerImpl$13)args[0], (Map)state[1]); 
        return null; 
    } 
}

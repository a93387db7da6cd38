/*
 * AspectJ around-closure that calls the static handle body of BlockPrimaryStorageManagerImpl$14
 * with the handler from args[0], plus the error code and data map from saved state slots 1 and 2.
 */
package org.fenlario.storage.primary.block;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class BlockPrimaryStorageManagerImpl$14$AjcClosure1 extends AroundClosure { 

    public BlockPrimaryStorageManagerImpl$14$AjcClosure1(Object[] args) { 
        super(args); 
    }

    public Object run(Object[] args) { 
        Object[] state = this.state; 
        BlockPrimaryStorageManagerImpl$14.handle_aroundBody0((BlockPrimaryStorageManagerImpl$14)args[0], (ErrorCode)state[1], (Map)state[2]); 
        return null; 
    } 
}

/*
 * AspectJ around-closure that proceeds into fail_aroundBody4, the innermost fail body, with the
 * completion from args[0] and the error code from saved state slot 1.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class BlockPrimaryStorageManagerImpl$16$1$AjcClosure5 extends AroundClosure { 

    public BlockPrimaryStorageManagerImpl$16$1$AjcClosure5(Object[] args) { 
        super(args); 
    }

    public Object run(Object[] args) { 
        Object[] state = this.state; 
        BlockPrimaryStorageManagerImpl$16$1.fail_aroundBody4((BlockPrimaryStorageManagerImpl$16$1)args[0], (ErrorCode)state[1]); 
        return null; 
    } 
}

/*
 * Around closure for the $46 handler: casts run argument 0 to the handler, reads the error code
 * from captured state index 1 and the data map from index 2, then calls handle_aroundBody0.
 */
package org.fenlario.storage.primary.block;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class BlockPrimaryStorageBase$46$AjcClosure1 extends AroundClosure {
    public BlockPrimaryStorageBase$46$AjcClosure1(Object[] args) {
        super(args);
    }
    
    public Object run(Object[] args) {
        Object[] state = super.state;
        BlockPrimaryStorageBase$46.handle_aroundBody0((BlockPrimaryStorageBase$46) args[0], (ErrorCode) state[1], (Map) state[2]);
        return null;
    }
}

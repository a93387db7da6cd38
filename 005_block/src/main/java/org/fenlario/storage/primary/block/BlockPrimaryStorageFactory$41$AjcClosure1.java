/*
 * Around closure that runs the body of BlockPrimaryStorageFactory$41's handle with its saved
 * arguments.
 */
package org.fenlario.storage.primary.block;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class BlockPrimaryStorageFactory$41$AjcClosure1 extends AroundClosure {
    public BlockPrimaryStorageFactory$41$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        // The handler comes from the run arguments, while the error and the data map come from
        // slots 1 and 2 of the saved state, matching new Object[]{this, errCode, data}.
        BlockPrimaryStorageFactory$41.handle_aroundBody0((BlockPrimaryStorageFactory$41) args[0], (ErrorCode) this.state[1], (Map) this.state[2]);
        return null;
    }
}

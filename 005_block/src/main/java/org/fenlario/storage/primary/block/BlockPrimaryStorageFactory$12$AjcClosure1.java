/*
 * Holds the receiver, error code and data map for the around advice on the error handler; run
 * restores them and calls handle_aroundBody0.
 */
package org.fenlario.storage.primary.block;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class BlockPrimaryStorageFactory$12$AjcClosure1 extends AroundClosure {
    public BlockPrimaryStorageFactory$12$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        BlockPrimaryStorageFactory$12 self = (BlockPrimaryStorageFactory$12)args[0];
        // State index 1 holds the code and index 2 the map, the order the handler packs them.
        ErrorCode errorCode = (ErrorCode)this.state[1];
        Map data = (Map)this.state[2];
        BlockPrimaryStorageFactory$12.handle_aroundBody0(self, errorCode, data);
        return null;
    }
}

/*
 * Holds the receiver and the flow data map for the around advice on handle; run casts them back
 * and calls handle_aroundBody0.
 */
package org.fenlario.storage.primary.block;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

public class BlockPrimaryStorageFactory$11$AjcClosure1 extends AroundClosure {
    public BlockPrimaryStorageFactory$11$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        BlockPrimaryStorageFactory$11 self = (BlockPrimaryStorageFactory$11)args[0];
        Map data = (Map)this.state[1];
        BlockPrimaryStorageFactory$11.handle_aroundBody0(self, data);
        return null;
    }
}

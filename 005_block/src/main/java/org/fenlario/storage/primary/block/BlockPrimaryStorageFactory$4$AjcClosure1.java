/*
 * Around closure that runs the body of BlockPrimaryStorageFactory$4's handle with its saved
 * arguments.
 */
package org.fenlario.storage.primary.block;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

public class BlockPrimaryStorageFactory$4$AjcClosure1 extends AroundClosure {
    public BlockPrimaryStorageFactory$4$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        // The handler comes from the run arguments, while the data map comes from slot 1 of the
        // state saved at construction, matching new Object[]{this, data}.
        BlockPrimaryStorageFactory$4.handle_aroundBody0((BlockPrimaryStorageFactory$4) args[0], (Map) this.state[1]);
        return null;
    }
}

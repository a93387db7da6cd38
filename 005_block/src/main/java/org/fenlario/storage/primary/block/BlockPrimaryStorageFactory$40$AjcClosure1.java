/*
 * Around closure that runs the body of BlockPrimaryStorageFactory$40's handle with its saved
 * arguments.
 */
package org.fenlario.storage.primary.block;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

public class BlockPrimaryStorageFactory$40$AjcClosure1 extends AroundClosure {
    public BlockPrimaryStorageFactory$40$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        // The handler comes from the run arguments, and the data map from slot 1 of the saved
        // state.
        BlockPrimaryStorageFactory$40.handle_aroundBody0((BlockPrimaryStorageFactory$40) args[0], (Map) this.state[1]);
        return null;
    }
}

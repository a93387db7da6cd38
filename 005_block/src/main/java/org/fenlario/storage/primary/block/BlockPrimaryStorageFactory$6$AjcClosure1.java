/*
 * Around closure that runs done_aroundBody0 of BlockPrimaryStorageFactory$6 with the error list
 * saved at construction.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCodeList;

public class BlockPrimaryStorageFactory$6$AjcClosure1 extends AroundClosure {
    public BlockPrimaryStorageFactory$6$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        // The handler comes from the run arguments, and the ErrorCodeList from slot 1 of the saved
        // state.
        BlockPrimaryStorageFactory$6.done_aroundBody0((BlockPrimaryStorageFactory$6) args[0], (ErrorCodeList) this.state[1]);
        return null;
    }
}

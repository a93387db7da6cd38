/*
 * Lets the around advice on done run the real body later: run takes the receiver from its args.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCodeList;

public class BlockPrimaryStorageFactory$10$AjcClosure1 extends AroundClosure {
    public BlockPrimaryStorageFactory$10$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        BlockPrimaryStorageFactory$10 self = (BlockPrimaryStorageFactory$10)args[0];
        // The state array holds the done arguments, and index 1 is the error list.
        ErrorCodeList errorCodeList = (ErrorCodeList)this.state[1];
        BlockPrimaryStorageFactory$10.done_aroundBody0(self, errorCodeList);
        return null;
    }
}

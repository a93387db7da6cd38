/*
 * Carries a done call's receiver and error list into the AsyncBackupAspect around advice; run
 * casts them back and calls done_aroundBody0.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCodeList;

public class BlockPrimaryStorageFactory$13$AjcClosure1 extends AroundClosure {
    public BlockPrimaryStorageFactory$13$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        BlockPrimaryStorageFactory$13 self = (BlockPrimaryStorageFactory$13)args[0];
        // Index 1 of state is the list packed by done.
        ErrorCodeList errorCodeList = (ErrorCodeList)this.state[1];
        BlockPrimaryStorageFactory$13.done_aroundBody0(self, errorCodeList);
        return null;
    }
}

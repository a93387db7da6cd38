/*
 * Lets the async-backup advice proceed into fail_aroundBody6, which adds the single-call guard;
 * the completion comes from the run arguments and the error code from index 1 of the stored array.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class BlockPrimaryStorageManagerImpl$3$1$AjcClosure7 extends AroundClosure {
    public BlockPrimaryStorageManagerImpl$3$1$AjcClosure7(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        BlockPrimaryStorageManagerImpl$3$1.fail_aroundBody6((BlockPrimaryStorageManagerImpl$3$1) args[0], (ErrorCode) state[1]);
        return null;
    }
}

/*
 * Lets the single-call advice proceed into fail_aroundBody4, which fails the flow; the completion
 * comes from the run arguments and the error code from index 1 of the stored array.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class BlockPrimaryStorageManagerImpl$3$1$AjcClosure5 extends AroundClosure {
    public BlockPrimaryStorageManagerImpl$3$1$AjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        BlockPrimaryStorageManagerImpl$3$1.fail_aroundBody4((BlockPrimaryStorageManagerImpl$3$1) args[0], (ErrorCode) state[1]);
        return null;
    }
}

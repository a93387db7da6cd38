package org.fenlario.storage.primary.block;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

/**
 * Around closure for the innermost failure step of $22. It passes the completion from argument 0
 * and the error code from state slot 1 to fail_aroundBody4, which forwards the error.
 */
public class BlockPrimaryStorageManagerImpl$22$AjcClosure5 extends AroundClosure {
    public BlockPrimaryStorageManagerImpl$22$AjcClosure5(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        BlockPrimaryStorageManagerImpl$22.fail_aroundBody4((BlockPrimaryStorageManagerImpl$22) args[0], (ErrorCode) state[1]);
        return null;
    }
}

package org.fenlario.storage.primary.block;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

/**
 * Around closure for the innermost failure step of $21. It passes the completion from argument 0
 * and the error code from state slot 1 to fail_aroundBody4, which records the error and replies.
 */
public class BlockPrimaryStorageManagerImpl$21$AjcClosure5 extends AroundClosure {
    public BlockPrimaryStorageManagerImpl$21$AjcClosure5(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        BlockPrimaryStorageManagerImpl$21.fail_aroundBody4((BlockPrimaryStorageManagerImpl$21) args[0], (ErrorCode) state[1]);
        return null;
    }
}

package org.fenlario.storage.primary.block;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

/**
 * Around closure that $22.fail gives to AsyncBackupAspect. It passes the completion from argument
 * 0 and the error code from state slot 1 to fail_aroundBody6, the CompletionSingleCallAspect
 * layer.
 */
public class BlockPrimaryStorageManagerImpl$22$AjcClosure7 extends AroundClosure {
    public BlockPrimaryStorageManagerImpl$22$AjcClosure7(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        BlockPrimaryStorageManagerImpl$22.fail_aroundBody6((BlockPrimaryStorageManagerImpl$22) args[0], (ErrorCode) state[1]);
        return null;
    }
}

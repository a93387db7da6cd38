/*
 * Closure for the failure path: run calls fail_aroundBody6 with the completion taken from run's
 * own argument array and the error code captured in state.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class BlockPrimaryStorageBase$58$1$AjcClosure7 extends AroundClosure {
    public BlockPrimaryStorageBase$58$1$AjcClosure7(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        BlockPrimaryStorageBase$58$1.fail_aroundBody6((BlockPrimaryStorageBase$58$1) args[0], (ErrorCode) state[1]);
        return null;
    }
}

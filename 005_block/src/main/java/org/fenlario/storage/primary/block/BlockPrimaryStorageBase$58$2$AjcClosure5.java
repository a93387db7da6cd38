/*
 * Closure for the failure path: run calls fail_aroundBody4, which continues rollback, with the
 * completion from run's arguments and the error code from state.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class BlockPrimaryStorageBase$58$2$AjcClosure5 extends AroundClosure {
    public BlockPrimaryStorageBase$58$2$AjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        BlockPrimaryStorageBase$58$2.fail_aroundBody4((BlockPrimaryStorageBase$58$2) args[0], (ErrorCode) state[1]);
        return null;
    }
}

/*
 * Closure for the failure path: run() takes the callback from args[0] and the error from state
 * slot 1, then calls fail_aroundBody6, which adds single-call advice.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class BlockPrimaryStorageBase$48$1$AjcClosure7 extends AroundClosure {
    public BlockPrimaryStorageBase$48$1$AjcClosure7(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        BlockPrimaryStorageBase$48$1.fail_aroundBody6((BlockPrimaryStorageBase$48$1) args[0], (ErrorCode) state[1]);
        return null;
    }
}

/*
 * Closure for the failure path. run calls fail_aroundBody4 with the completion from run's argument
 * array and the error code captured in state.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class BlockPrimaryStorageBase$6$1$AjcClosure5 extends AroundClosure {
    public BlockPrimaryStorageBase$6$1$AjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        BlockPrimaryStorageBase$6$1.fail_aroundBody4((BlockPrimaryStorageBase$6$1) args[0], (ErrorCode) state[1]);
        return null;
    }
}

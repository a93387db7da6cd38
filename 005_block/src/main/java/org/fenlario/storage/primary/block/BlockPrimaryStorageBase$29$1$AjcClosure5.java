/*
 * Closure that calls BlockPrimaryStorageBase$29$1.fail_aroundBody4, taking the completion from
 * args[0] and the ErrorCode from state[1], and returns null because fail is void.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class BlockPrimaryStorageBase$29$1$AjcClosure5 extends AroundClosure {
    public BlockPrimaryStorageBase$29$1$AjcClosure5(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        BlockPrimaryStorageBase$29$1.fail_aroundBody4((BlockPrimaryStorageBase$29$1) args[0], (ErrorCode) state[1]);
        return null;
    }
}

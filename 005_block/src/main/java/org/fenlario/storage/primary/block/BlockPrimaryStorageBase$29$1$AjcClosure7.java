/*
 * Closure that calls BlockPrimaryStorageBase$29$1.fail_aroundBody6 with the completion in args[0]
 * and the ErrorCode in state[1]; the null return matches the void fail method.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class BlockPrimaryStorageBase$29$1$AjcClosure7 extends AroundClosure {
    public BlockPrimaryStorageBase$29$1$AjcClosure7(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        BlockPrimaryStorageBase$29$1.fail_aroundBody6((BlockPrimaryStorageBase$29$1) args[0], (ErrorCode) state[1]);
        return null;
    }
}

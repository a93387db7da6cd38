/*
 * Outer failure closure. run calls fail_aroundBody6 with the completion from run's argument array
 * and the error code captured in state.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class BlockPrimaryStorageBase$6$1$AjcClosure7 extends AroundClosure {
    public BlockPrimaryStorageBase$6$1$AjcClosure7(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        BlockPrimaryStorageBase$6$1.fail_aroundBody6((BlockPrimaryStorageBase$6$1) args[0], (ErrorCode) state[1]);
        return null;
    }
}

/*
 * Closure the async-backup advice proceeds into on failure. run calls fail_aroundBody6 with the
 * completion from run's arguments and the error code from state.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class BlockPrimaryStorageBase$58$2$AjcClosure7 extends AroundClosure {
    public BlockPrimaryStorageBase$58$2$AjcClosure7(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        BlockPrimaryStorageBase$58$2.fail_aroundBody6((BlockPrimaryStorageBase$58$2) args[0], (ErrorCode) state[1]);
        return null;
    }
}

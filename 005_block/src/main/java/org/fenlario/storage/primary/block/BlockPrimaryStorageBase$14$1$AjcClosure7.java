/*
 * Around-advice closure whose run calls BlockPrimaryStorageBase$14$1.fail_aroundBody6, passing the
 * completion from run's args and the error code from the captured state.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class BlockPrimaryStorageBase$14$1$AjcClosure7 extends AroundClosure {

    public BlockPrimaryStorageBase$14$1$AjcClosure7(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        BlockPrimaryStorageBase$14$1.fail_aroundBody6((BlockPrimaryStorageBase$14$1) args[0], (ErrorCode) state[1]);
        return null;
    }
}

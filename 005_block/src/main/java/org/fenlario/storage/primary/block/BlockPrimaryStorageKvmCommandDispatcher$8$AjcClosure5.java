/*
 * Innermost failure closure: run calls $8.fail_aroundBody4 with the callback from run's args[0]
 * and the ErrorCode cast from captured state[1], returning null.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class BlockPrimaryStorageKvmCommandDispatcher$8$AjcClosure5 extends AroundClosure {
    public BlockPrimaryStorageKvmCommandDispatcher$8$AjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        BlockPrimaryStorageKvmCommandDispatcher$8.fail_aroundBody4((BlockPrimaryStorageKvmCommandDispatcher$8) args[0], (ErrorCode) this.state[1]);
        return null;
    }
}

/*
 * Outer fail closure for BlockPrimaryStorageBase$22$1: passes the completion and the ErrorCode at
 * state index 1 to fail_aroundBody6.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class BlockPrimaryStorageBase$22$1$AjcClosure7 extends AroundClosure {
    public BlockPrimaryStorageBase$22$1$AjcClosure7(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        BlockPrimaryStorageBase$22$1.fail_aroundBody6(((BlockPrimaryStorageBase$22$1) args[0]), ((ErrorCode) state[1]));
        return null;
    }
}

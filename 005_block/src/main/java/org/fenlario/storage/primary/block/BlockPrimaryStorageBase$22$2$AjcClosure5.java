/*
 * Innermost fail closure: casts index 1 of the state to ErrorCode and passes it with the
 * completion to fail_aroundBody4.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class BlockPrimaryStorageBase$22$2$AjcClosure5 extends AroundClosure {
    public BlockPrimaryStorageBase$22$2$AjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        BlockPrimaryStorageBase$22$2.fail_aroundBody4(((BlockPrimaryStorageBase$22$2) args[0]), ((ErrorCode) state[1]));
        return null;
    }
}

/*
 * Inner failure closure: handed to CompletionSingleCallAspect by fail_aroundBody6, it reads the
 * saved ErrorCode at index 1 and calls fail_aroundBody4.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class BlockPrimaryStorageBase$33$1$AjcClosure5 extends AroundClosure {
    public BlockPrimaryStorageBase$33$1$AjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        BlockPrimaryStorageBase$33$1.fail_aroundBody4((BlockPrimaryStorageBase$33$1) args[0], (ErrorCode) state[1]);
        return null;
    }
}

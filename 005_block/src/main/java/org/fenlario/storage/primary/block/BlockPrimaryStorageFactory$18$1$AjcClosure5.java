/*
 * An around-advice closure for the innermost failure body. It takes the completion from slot 0 of
 * the run arguments and the error code from slot 1 of the state captured at construction.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class BlockPrimaryStorageFactory$18$1$AjcClosure5 extends AroundClosure {
    public BlockPrimaryStorageFactory$18$1$AjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        BlockPrimaryStorageFactory$18$1.fail_aroundBody4((BlockPrimaryStorageFactory$18$1) args[0], (ErrorCode) state[1]);
        return null;
    }
}

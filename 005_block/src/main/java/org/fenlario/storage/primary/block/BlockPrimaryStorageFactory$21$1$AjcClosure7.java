/*
 * An around-advice closure that proceeds into the completion's outer failure body. It takes the
 * completion from run argument slot 0 and the error code from captured state slot 1.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class BlockPrimaryStorageFactory$21$1$AjcClosure7 extends AroundClosure {
    public BlockPrimaryStorageFactory$21$1$AjcClosure7(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        BlockPrimaryStorageFactory$21$1.fail_aroundBody6((BlockPrimaryStorageFactory$21$1) args[0], (ErrorCode) state[1]);
        return null;
    }
}

/*
 * A closure that runs fail_aroundBody6 of BlockPrimaryStorageBase$ImageCache$2$18, the single-call
 * guard on failure, with the completion from args[0] and the ErrorCode taken from stored state
 * index 1.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class BlockPrimaryStorageBase$ImageCache$2$18$AjcClosure7
        extends AroundClosure {
    public BlockPrimaryStorageBase$ImageCache$2$18$AjcClosure7(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        BlockPrimaryStorageBase$ImageCache$2$18.fail_aroundBody6((BlockPrimaryStorageBase$ImageCache$2$18) args[0], (ErrorCode) state[1]);
        return null;
    }
}

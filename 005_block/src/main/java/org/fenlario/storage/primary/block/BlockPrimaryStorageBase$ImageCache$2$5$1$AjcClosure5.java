/*
 * A closure that runs fail_aroundBody4 of BlockPrimaryStorageBase$ImageCache$2$5$1. It takes the
 * instance from args[0] and the ErrorCode from the closure's stored state at index 1, cast from
 * Object.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class BlockPrimaryStorageBase$ImageCache$2$5$1$AjcClosure5
        extends AroundClosure {
    public BlockPrimaryStorageBase$ImageCache$2$5$1$AjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        BlockPrimaryStorageBase$ImageCache$2$5$1.fail_aroundBody4((BlockPrimaryStorageBase$ImageCache$2$5$1) args[0], (ErrorCode) state[1]);
        return null;
    }
}

/*
 * A closure that runs the real failure body, fail_aroundBody4 of
 * BlockPrimaryStorageBase$ImageCache$2$18, with the completion from args[0] and the ErrorCode from
 * stored state index 1, cast from Object.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class BlockPrimaryStorageBase$ImageCache$2$18$AjcClosure5
        extends AroundClosure {
    public BlockPrimaryStorageBase$ImageCache$2$18$AjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        BlockPrimaryStorageBase$ImageCache$2$18.fail_aroundBody4((BlockPrimaryStorageBase$ImageCache$2$18) args[0], (ErrorCode) state[1]);
        return null;
    }
}

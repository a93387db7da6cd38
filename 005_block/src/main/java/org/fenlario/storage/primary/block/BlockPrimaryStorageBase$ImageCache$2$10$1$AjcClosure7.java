/*
 * Outer around-closure for fail under the async-backup advice. Proceeding runs fail_aroundBody6
 * with the completion from the passed array and the error code held at state index 1.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class BlockPrimaryStorageBase$ImageCache$2$10$1$AjcClosure7 extends AroundClosure {
    public BlockPrimaryStorageBase$ImageCache$2$10$1$AjcClosure7(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        BlockPrimaryStorageBase$ImageCache$2$10$1.fail_aroundBody6((BlockPrimaryStorageBase$ImageCache$2$10$1) args[0],
                (ErrorCode) state[1]);
        return null;
    }
}

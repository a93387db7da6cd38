/*
 * Innermost around-closure for fail. It takes the completion from the passed array and the error
 * code from index 1 of the state captured at construction, then runs fail_aroundBody4.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class BlockPrimaryStorageBase$ImageCache$2$13$1$AjcClosure5 extends AroundClosure {
    public BlockPrimaryStorageBase$ImageCache$2$13$1$AjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        BlockPrimaryStorageBase$ImageCache$2$13$1.fail_aroundBody4((BlockPrimaryStorageBase$ImageCache$2$13$1) args[0],
                (ErrorCode) state[1]);
        return null;
    }
}

/*
 * Around-advice closure that, when its aspect proceeds, runs fail_aroundBody4 with the completion
 * from the array passed to run and the ErrorCode kept at state[1].
 */
package org.fenlario.storage.primary.block;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class BlockPrimaryStorageBase$ImageCache$2$15$1$AjcClosure5 extends AroundClosure {
    public BlockPrimaryStorageBase$ImageCache$2$15$1$AjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        BlockPrimaryStorageBase$ImageCache$2$15$1.fail_aroundBody4((BlockPrimaryStorageBase$ImageCache$2$15$1) args[0], (ErrorCode) state[1]);
        return null;
    }
}

/*
 * Closure for the failure body: run() takes the callback from args[0] and the error code from
 * captured state slot 1, then calls fail_aroundBody4.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class BlockPrimaryStorageBase$48$1$AjcClosure5 extends AroundClosure {
    public BlockPrimaryStorageBase$48$1$AjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        BlockPrimaryStorageBase$48$1.fail_aroundBody4((BlockPrimaryStorageBase$48$1) args[0], (ErrorCode) state[1]);
        return null;
    }
}

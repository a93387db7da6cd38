/*
 * Same shape as the fail_aroundBody4 closure, but run proceeds into fail_aroundBody6, with the
 * callback from args[0] and the ErrorCode from state[1].
 */
package org.fenlario.storage.primary.block;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class BlockPrimaryStorageBase$20$1$AjcClosure7 extends AroundClosure {

    public BlockPrimaryStorageBase$20$1$AjcClosure7(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        BlockPrimaryStorageBase$20$1.fail_aroundBody6((BlockPrimaryStorageBase$20$1) args[0], (ErrorCode) state[1]);
        // The failure body returns nothing, so proceeding through this closure yields null.
        return null;
    }
}

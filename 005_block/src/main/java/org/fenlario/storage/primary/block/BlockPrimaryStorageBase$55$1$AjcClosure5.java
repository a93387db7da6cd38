/*
 * AroundClosure for the delete-LUN failure path: run takes the completion from args[0] and the
 * ErrorCode from captured state[1], then calls fail_aroundBody4, which fails the trigger.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class BlockPrimaryStorageBase$55$1$AjcClosure5 extends AroundClosure {
    public BlockPrimaryStorageBase$55$1$AjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        BlockPrimaryStorageBase$55$1.fail_aroundBody4((BlockPrimaryStorageBase$55$1)args[0],(ErrorCode)state[1]);
        return null;
    }
}

/*
 * AroundClosure for the delete-LUN failure path: the completion from args[0] and the ErrorCode
 * from captured state[1] go to fail_aroundBody6, which wraps the failure body in single-call
 * advice.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class BlockPrimaryStorageBase$55$1$AjcClosure7 extends AroundClosure {
    public BlockPrimaryStorageBase$55$1$AjcClosure7(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        BlockPrimaryStorageBase$55$1.fail_aroundBody6((BlockPrimaryStorageBase$55$1)args[0],(ErrorCode)state[1]);
        return null;
    }
}

/*
 * Around closure that, when run, calls fail_aroundBody4 with the completion from run argument 0
 * and the error code from captured state index 1; returns null.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class BlockPrimaryStorageBase$44$1$AjcClosure5 extends AroundClosure {
    public BlockPrimaryStorageBase$44$1$AjcClosure5(Object[] args) {
        super(args);
    }
    
    public Object run(Object[] args) {
        Object[] state = super.state;
        BlockPrimaryStorageBase$44$1.fail_aroundBody4((BlockPrimaryStorageBase$44$1) args[0], (ErrorCode) state[1]);
        return null;
    }
}

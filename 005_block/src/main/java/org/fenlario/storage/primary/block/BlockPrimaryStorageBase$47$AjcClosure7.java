/*
 * Around closure that, when run, calls BlockPrimaryStorageBase$47.fail_aroundBody6 with run
 * argument 0 and the error code at captured state index 1.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class BlockPrimaryStorageBase$47$AjcClosure7 extends AroundClosure {
    public BlockPrimaryStorageBase$47$AjcClosure7(Object[] args) {
        super(args);
    }
    
    public Object run(Object[] args) {
        Object[] state = super.state;
        BlockPrimaryStorageBase$47.fail_aroundBody6((BlockPrimaryStorageBase$47) args[0], (ErrorCode) state[1]);
        return null;
    }
}

/*
 * Outer failure closure given to AsyncBackupAspect by fail(); it takes the ErrorCode stored at
 * index 1 and calls fail_aroundBody6.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class BlockPrimaryStorageBase$33$1$AjcClosure7 extends AroundClosure {
    public BlockPrimaryStorageBase$33$1$AjcClosure7(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        BlockPrimaryStorageBase$33$1.fail_aroundBody6((BlockPrimaryStorageBase$33$1) args[0], (ErrorCode) state[1]);
        return null;
    }
}

/*
 * Outer closure on the failure path, passed to AsyncBackupAspect. run reads the error code from
 * state index 1 and calls fail_aroundBody6, which adds the single-call advice.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class BlockPrimaryStorageFactory$17$1$AjcClosure7 extends AroundClosure {
    public BlockPrimaryStorageFactory$17$1$AjcClosure7(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        BlockPrimaryStorageFactory$17$1 self = (BlockPrimaryStorageFactory$17$1)args[0];
        ErrorCode errorCode = (ErrorCode)this.state[1];
        BlockPrimaryStorageFactory$17$1.fail_aroundBody6(self, errorCode);
        return null;
    }
}

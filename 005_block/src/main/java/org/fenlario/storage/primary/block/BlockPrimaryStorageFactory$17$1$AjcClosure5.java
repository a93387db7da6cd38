/*
 * Innermost closure on the failure path. It holds the receiver and error code, and run calls
 * fail_aroundBody4, which forwards the code to the flow trigger.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class BlockPrimaryStorageFactory$17$1$AjcClosure5 extends AroundClosure {
    public BlockPrimaryStorageFactory$17$1$AjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        BlockPrimaryStorageFactory$17$1 self = (BlockPrimaryStorageFactory$17$1)args[0];
        ErrorCode errorCode = (ErrorCode)this.state[1];
        BlockPrimaryStorageFactory$17$1.fail_aroundBody4(self, errorCode);
        return null;
    }
}

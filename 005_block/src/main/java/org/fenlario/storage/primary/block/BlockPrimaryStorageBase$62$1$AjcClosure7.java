/*
 * Closure handed to the async-backup advice by the commit completion's fail; run calls
 * fail_aroundBody6 with the completion from args[0] and the error from state index 1.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class BlockPrimaryStorageBase$62$1$AjcClosure7 extends AroundClosure {
    public BlockPrimaryStorageBase$62$1$AjcClosure7(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        BlockPrimaryStorageBase$62$1.fail_aroundBody6((BlockPrimaryStorageBase$62$1) args[0], (ErrorCode) state[1]);
        return null;
    }
}

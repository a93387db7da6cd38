/*
 * AspectJ around closure for $23$2.fail: the completion comes from run's args[0], the error code
 * from state[1] as stored by fail(), and both go to fail_aroundBody6.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class BlockPrimaryStorageBase$23$2$AjcClosure7 extends AroundClosure {
    public BlockPrimaryStorageBase$23$2$AjcClosure7(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        BlockPrimaryStorageBase$23$2.fail_aroundBody6((BlockPrimaryStorageBase$23$2) args[0], (ErrorCode) state[1]);
        return null;
    }
}

/*
 * AspectJ around closure for $23$1.fail: the completion comes from run's args[0] but the error
 * code from the stored state[1], set in fail_aroundBody6; it then calls fail_aroundBody4.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class BlockPrimaryStorageBase$23$1$AjcClosure5 extends AroundClosure {
    public BlockPrimaryStorageBase$23$1$AjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        BlockPrimaryStorageBase$23$1.fail_aroundBody4((BlockPrimaryStorageBase$23$1) args[0], (ErrorCode) state[1]);
        return null;
    }
}

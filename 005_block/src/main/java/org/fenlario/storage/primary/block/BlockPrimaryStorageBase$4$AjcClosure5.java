/*
 * Around-closure whose run calls BlockPrimaryStorageBase$4.fail_aroundBody4 with os[0] as the
 * completion and the ErrorCode at state[1], returning null.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class BlockPrimaryStorageBase$4$AjcClosure5 extends AroundClosure {
    public BlockPrimaryStorageBase$4$AjcClosure5(Object[] os) {
        super(os);
    }

    public Object run(Object[] os) {
        Object[] state = this.state;
        BlockPrimaryStorageBase$4.fail_aroundBody4((BlockPrimaryStorageBase$4)os[0], (ErrorCode)state[1]);
        return null;
    }
}

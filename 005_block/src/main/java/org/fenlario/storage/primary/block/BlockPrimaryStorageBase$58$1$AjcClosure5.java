/*
 * AroundClosure for that completion's failure path: the completion from args[0] and the ErrorCode
 * from captured state[1] are passed to fail_aroundBody4.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class BlockPrimaryStorageBase$58$1$AjcClosure5 extends AroundClosure {
    public BlockPrimaryStorageBase$58$1$AjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        BlockPrimaryStorageBase$58$1.fail_aroundBody4((BlockPrimaryStorageBase$58$1)args[0],(ErrorCode)state[1]);
        return null;
    }
}

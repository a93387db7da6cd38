/*
 * An AspectJ AroundClosure: when the advice proceeds, run takes the callback from state[0] and the
 * ErrorCode from state[1], then calls fail_aroundBody4.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.runtime.internal.AroundClosure;

public class BlockPrimaryStorageFactory$39$1$AjcClosure5 extends AroundClosure {
    public BlockPrimaryStorageFactory$39$1$AjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        BlockPrimaryStorageFactory$39$1.fail_aroundBody4((BlockPrimaryStorageFactory$39$1) state[0], (org.fenlario.header.errorcode.ErrorCode) state[1]);
        return null;
    }
}

/*
 * Closure whose run takes the completion from args[0] and the BlockScsiLunVO from state[1], then
 * calls BlockPrimaryStorageBase$29$1.success_aroundBody0, the revert success body.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.runtime.internal.AroundClosure;

public class BlockPrimaryStorageBase$29$1$AjcClosure1 extends AroundClosure {
    public BlockPrimaryStorageBase$29$1$AjcClosure1(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        BlockPrimaryStorageBase$29$1.success_aroundBody0((BlockPrimaryStorageBase$29$1) args[0], (BlockScsiLunVO) state[1]);
        return null;
    }
}

/*
 * Closure whose run calls BlockPrimaryStorageBase$29$1.success_aroundBody2 with the completion
 * from args[0] and the BlockScsiLunVO from state[1]; it always returns null.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.runtime.internal.AroundClosure;

public class BlockPrimaryStorageBase$29$1$AjcClosure3 extends AroundClosure {
    public BlockPrimaryStorageBase$29$1$AjcClosure3(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        BlockPrimaryStorageBase$29$1.success_aroundBody2((BlockPrimaryStorageBase$29$1) args[0], (BlockScsiLunVO) state[1]);
        return null;
    }
}

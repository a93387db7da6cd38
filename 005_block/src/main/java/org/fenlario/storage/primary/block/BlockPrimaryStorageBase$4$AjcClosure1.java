/*
 * Around-closure whose run calls BlockPrimaryStorageBase$4.success_aroundBody0 with os[0] as the
 * completion and the LUN at state[1], returning null.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.runtime.internal.AroundClosure;

public class BlockPrimaryStorageBase$4$AjcClosure1 extends AroundClosure {
    public BlockPrimaryStorageBase$4$AjcClosure1(Object[] os) {
        super(os);
    }

    public Object run(Object[] os) {
        Object[] state = this.state;
        BlockPrimaryStorageBase$4.success_aroundBody0((BlockPrimaryStorageBase$4)os[0], (BlockScsiLunVO)state[1]);
        return null;
    }
}

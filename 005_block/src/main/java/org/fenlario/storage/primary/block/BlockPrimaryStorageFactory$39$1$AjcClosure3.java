/*
 * An AspectJ AroundClosure: when the advice proceeds, run takes the callback from state[0] and the
 * LUN from state[1], then calls success_aroundBody2.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.runtime.internal.AroundClosure;

public class BlockPrimaryStorageFactory$39$1$AjcClosure3 extends AroundClosure {
    public BlockPrimaryStorageFactory$39$1$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        BlockPrimaryStorageFactory$39$1.success_aroundBody2((BlockPrimaryStorageFactory$39$1) state[0], (BlockScsiLunVO) state[1]);
        return null;
    }
}

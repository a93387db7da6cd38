/*
 * Keeps an InstantiateVolumeOnPrimaryStorageMsg handler call as an AspectJ around closure; run
 * later hands the stored values to handle_aroundBody2.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.primary.InstantiateVolumeOnPrimaryStorageMsg;

public class BlockPrimaryStorageBase$AjcClosure3 extends AroundClosure {
    /**
     * Expects a three-slot array: storage instance, message, join point, in that order.
     */
    public BlockPrimaryStorageBase$AjcClosure3(Object [] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state =  this.state;
        BlockPrimaryStorageBase.handle_aroundBody2((BlockPrimaryStorageBase) state[0], (InstantiateVolumeOnPrimaryStorageMsg) state[1], (JoinPoint)state[2]);
        return null;
    }
}

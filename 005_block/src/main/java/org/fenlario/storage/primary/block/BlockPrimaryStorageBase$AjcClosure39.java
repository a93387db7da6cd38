/*
 * Parks a FlattenVolumeOnPrimaryStorageMsg handler call in an AspectJ around closure until advice
 * invokes run, which calls handle_aroundBody38.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.primary.FlattenVolumeOnPrimaryStorageMsg;

public class BlockPrimaryStorageBase$AjcClosure39 extends AroundClosure {
    /**
     * The args array becomes AroundClosure's state; the slot order instance, message, join point
     * must hold.
     */
    public BlockPrimaryStorageBase$AjcClosure39(Object [] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state =  this.state;
        BlockPrimaryStorageBase.handle_aroundBody38((BlockPrimaryStorageBase) state[0], (FlattenVolumeOnPrimaryStorageMsg) state[1], (JoinPoint)state[2]);
        return null;
    }
}

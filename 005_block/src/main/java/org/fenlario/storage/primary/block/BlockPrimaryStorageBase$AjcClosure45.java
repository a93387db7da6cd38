/*
 * Defers a ResizeVolumeOnPrimaryStorageMsg handler call inside an AspectJ around closure; run
 * forwards the stored values to handle_aroundBody44.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.primary.ResizeVolumeOnPrimaryStorageMsg;

public class BlockPrimaryStorageBase$AjcClosure45 extends AroundClosure {
    public BlockPrimaryStorageBase$AjcClosure45(Object [] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state =  this.state;
        BlockPrimaryStorageBase.handle_aroundBody44((BlockPrimaryStorageBase) state[0], (ResizeVolumeOnPrimaryStorageMsg) state[1], (JoinPoint)state[2]);
        // Whatever the resize handling does, run itself hands back null to its caller.
        return null;
    }
}

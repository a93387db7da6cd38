/*
 * Wraps a BatchSyncVolumeSizeOnPrimaryStorageMsg handler call, taken from the volume header
 * package, as an AspectJ around closure replayed by run.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.volume.BatchSyncVolumeSizeOnPrimaryStorageMsg;

public class BlockPrimaryStorageBase$AjcClosure35 extends AroundClosure {
    public BlockPrimaryStorageBase$AjcClosure35(Object [] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state =  this.state;
        // Casts slots 0, 1 and 2 to instance, batch message and join point.
        BlockPrimaryStorageBase.handle_aroundBody34((BlockPrimaryStorageBase) state[0], (BatchSyncVolumeSizeOnPrimaryStorageMsg) state[1], (JoinPoint)state[2]);
        return null;
    }
}

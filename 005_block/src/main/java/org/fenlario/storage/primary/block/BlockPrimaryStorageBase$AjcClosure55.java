/*
 * Wraps a ShrinkVolumeSnapshotOnPrimaryStorageMsg call, from the snapshot header package, in an
 * AspectJ around closure replayed by run.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.snapshot.ShrinkVolumeSnapshotOnPrimaryStorageMsg;

public class BlockPrimaryStorageBase$AjcClosure55 extends AroundClosure {
    public BlockPrimaryStorageBase$AjcClosure55(Object [] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state =  this.state;
        // A slot of the wrong type throws ClassCastException before handle_aroundBody54 runs.
        BlockPrimaryStorageBase.handle_aroundBody54((BlockPrimaryStorageBase) state[0], (ShrinkVolumeSnapshotOnPrimaryStorageMsg) state[1], (JoinPoint)state[2]);
        return null;
    }
}

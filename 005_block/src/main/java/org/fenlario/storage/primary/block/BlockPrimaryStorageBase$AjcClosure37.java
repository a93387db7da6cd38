/*
 * Captures a MergeVolumeSnapshotOnPrimaryStorageMsg handler call in an AspectJ around closure; run
 * completes it through handle_aroundBody36.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.primary.MergeVolumeSnapshotOnPrimaryStorageMsg;

public class BlockPrimaryStorageBase$AjcClosure37 extends AroundClosure {
    public BlockPrimaryStorageBase$AjcClosure37(Object [] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state =  this.state;
        BlockPrimaryStorageBase.handle_aroundBody36((BlockPrimaryStorageBase) state[0], (MergeVolumeSnapshotOnPrimaryStorageMsg) state[1], (JoinPoint)state[2]);
        // Null is returned unconditionally, so the advice gets no result object from this closure.
        return null;
    }
}

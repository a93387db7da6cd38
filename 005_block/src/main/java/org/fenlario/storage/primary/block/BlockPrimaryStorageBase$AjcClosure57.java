/*
 * Captures a GetVolumeSnapshotEncryptedOnPrimaryStorageMsg handler call as an AspectJ around
 * closure; run executes it via handle_aroundBody56.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.primary.GetVolumeSnapshotEncryptedOnPrimaryStorageMsg;

public class BlockPrimaryStorageBase$AjcClosure57 extends AroundClosure {
    public BlockPrimaryStorageBase$AjcClosure57(Object [] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state =  this.state;
        BlockPrimaryStorageBase.handle_aroundBody56((BlockPrimaryStorageBase) state[0], (GetVolumeSnapshotEncryptedOnPrimaryStorageMsg) state[1], (JoinPoint)state[2]);
        // Returns null no matter what, so run's result carries nothing from the handler.
        return null;
    }
}

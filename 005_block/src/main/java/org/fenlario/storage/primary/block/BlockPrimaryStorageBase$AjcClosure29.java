/*
 * Wraps the AskVolumeSnapshotCapabilityMsg handler call in an AspectJ around closure, resumed via
 * run and handle_aroundBody28.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.primary.AskVolumeSnapshotCapabilityMsg;

public class BlockPrimaryStorageBase$AjcClosure29 extends AroundClosure {
    public BlockPrimaryStorageBase$AjcClosure29(Object [] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state =  this.state;
        BlockPrimaryStorageBase.handle_aroundBody28((BlockPrimaryStorageBase) state[0], (AskVolumeSnapshotCapabilityMsg) state[1], (JoinPoint)state[2]);
        // Run returns null in every case; no reply travels back to the advice this way.
        return null;
    }
}

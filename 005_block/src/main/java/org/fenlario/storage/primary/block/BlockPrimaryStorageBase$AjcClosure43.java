/*
 * Holds a RevertVolumeFromSnapshotOnPrimaryStorageMsg handler call as an AspectJ around closure,
 * so advice can proceed with it later through run.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.primary.RevertVolumeFromSnapshotOnPrimaryStorageMsg;

public class BlockPrimaryStorageBase$AjcClosure43 extends AroundClosure {
    public BlockPrimaryStorageBase$AjcClosure43(Object [] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state =  this.state;
        // Passes instance, message and join point from slots 0 to 2 straight into
        // handle_aroundBody42.
        BlockPrimaryStorageBase.handle_aroundBody42((BlockPrimaryStorageBase) state[0], (RevertVolumeFromSnapshotOnPrimaryStorageMsg) state[1], (JoinPoint)state[2]);
        return null;
    }
}

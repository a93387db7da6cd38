/*
 * Holds a CheckVolumeSnapshotOperationOnPrimaryStorageMsg handler call in an AspectJ around
 * closure, resumed when advice invokes run.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.primary.CheckVolumeSnapshotOperationOnPrimaryStorageMsg;

public class BlockPrimaryStorageBase$AjcClosure53 extends AroundClosure {
    public BlockPrimaryStorageBase$AjcClosure53(Object [] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state =  this.state;
        // Unpacks instance, message and join point from slots 0, 1 and 2 and calls
        // handle_aroundBody52 with them.
        BlockPrimaryStorageBase.handle_aroundBody52((BlockPrimaryStorageBase) state[0], (CheckVolumeSnapshotOperationOnPrimaryStorageMsg) state[1], (JoinPoint)state[2]);
        return null;
    }
}

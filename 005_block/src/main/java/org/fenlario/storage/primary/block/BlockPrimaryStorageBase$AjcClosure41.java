/*
 * Wraps a DeleteSnapshotOnPrimaryStorageMsg handler invocation as an AspectJ around closure; run
 * unpacks the saved state and calls handle_aroundBody40.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.primary.DeleteSnapshotOnPrimaryStorageMsg;

public class BlockPrimaryStorageBase$AjcClosure41 extends AroundClosure {
    public BlockPrimaryStorageBase$AjcClosure41(Object [] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state =  this.state;
        // Slot 1 must be the snapshot delete message, or the cast throws ClassCastException.
        BlockPrimaryStorageBase.handle_aroundBody40((BlockPrimaryStorageBase) state[0], (DeleteSnapshotOnPrimaryStorageMsg) state[1], (JoinPoint)state[2]);
        return null;
    }
}

/*
 * Replays a captured call to lambda$9_aroundBody36 with the snapshot overlay message, an
 * ErrorCodeList and the snapshot job struct, along with the factory, WhileCompletion and
 * JoinPoint, all read from the state array.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.errorcode.ErrorCodeList;
import org.fenlario.header.storage.snapshot.CreateVolumesSnapshotOverlayInnerMsg;
import org.fenlario.header.storage.snapshot.CreateVolumesSnapshotsJobStruct;

public class BlockPrimaryStorageFactory$AjcClosure37 extends AroundClosure {
    public BlockPrimaryStorageFactory$AjcClosure37(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // Each cast must match the array's layout; the body is void, so run yields null to the
        // advice.
        BlockPrimaryStorageFactory.lambda$9_aroundBody36((BlockPrimaryStorageFactory) state[0], (CreateVolumesSnapshotOverlayInnerMsg) state[1], (ErrorCodeList) state[2], (CreateVolumesSnapshotsJobStruct) state[3], (WhileCompletion) state[4], (JoinPoint) state[5]);
        return null;
    }
}

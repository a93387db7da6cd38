/*
 * Flow step that activates the path named by the snapshot result's previous install path with
 * shared lvmlockd locking. The outcome goes to ActiveSnapshotCompletion, so the chain keeps going
 * even when activation fails.
 */
package org.fenlario.storage.primary.sharedblock;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.errorcode.ErrorCodeList;
import org.fenlario.header.storage.snapshot.TakeSnapshotsOnKvmResultStruct;
import org.fenlario.header.storage.snapshot.VolumeSnapshotVO;

class ActiveSnapshotFlow extends NoRollbackFlow {
    String __name__;
    final SharedBlockKvmBackend backend;

    private final TakeSnapshotsOnKvmResultStruct struct;
    private final String psUuid;
    private final String doHostUuid;
    private final ErrorCodeList errorCodes;

    ActiveSnapshotFlow(SharedBlockKvmBackend backend, VolumeSnapshotVO snapshot, TakeSnapshotsOnKvmResultStruct struct,
           String psUuid, String doHostUuid, ErrorCodeList errorCodes) {
        this.backend = backend;
        this.struct = struct;
        this.psUuid = psUuid;
        this.doHostUuid = doHostUuid;
        this.errorCodes = errorCodes;
        // The step name comes from the snapshot UUID; for example, UUID "s1" gives
        // "active-snapShot-s1". The snapshot object itself is not kept.
        __name__ = String.format("active-snapShot-%s", snapshot.getUuid());
    }

    @Override
    public void run(FlowTrigger flowTrigger, Map data) {
        // The trigger is passed both as the AsyncBackup and as the trigger to advance, with an
        // empty array of other backups.
        backend.active(struct.getPreviousInstallPath(), psUuid, doHostUuid,
                LvmlockdLockingType.SHARE, false,
                new ActiveSnapshotCompletion(this, flowTrigger, new AsyncBackup[0], flowTrigger, errorCodes));
    }
}

/*
 * No-rollback flow step that asks the backend to connect the listed shared block disks on the
 * message's host for its primary storage, resuming the chain through
 * ConnectSharedBlockDisksCompletion.
 */
package org.fenlario.storage.primary.sharedblock;

import java.util.List;
import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;

class ConnectSharedBlockDisksFlow extends NoRollbackFlow {
    private final InitKvmHostMsg msg;
    private final List sharedBlockDiskUuids;
    SharedBlockKvmBackend backend;
    ConnectSharedBlockDisksFlow(SharedBlockKvmBackend backend, InitKvmHostMsg msg, List sharedBlockDiskUuids) {
        this.backend = backend;
        this.msg = msg;
        this.sharedBlockDiskUuids = sharedBlockDiskUuids;
    }

    @Override
    public void run(FlowTrigger trigger, Map data) {
        // The trigger serves as both the completion's parent backup and the trigger it advances.
        backend.connectDiskJob(msg.getHostUuid(), msg.getPrimaryStorageUuid(), sharedBlockDiskUuids, false, new ConnectSharedBlockDisksCompletion(this, trigger, new AsyncBackup[] {}, trigger));
    }
}

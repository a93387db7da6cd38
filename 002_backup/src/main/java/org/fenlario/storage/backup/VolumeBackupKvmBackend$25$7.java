/*
 * Asks the backup storage's storage.backup service for its download credentials and hands the
 * reply to $25$7$1. That handler fills the upload command and only then advances the flow. No
 * rollback step is defined.
 */
package org.fenlario.storage.backup;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.storage.volume.backup.CreateVolumeBackupInnerMsg;
import org.fenlario.storage.backup.imagestore.GetImageStoreBackupStorageDownloadCredentialMsg;

class VolumeBackupKvmBackend$25$7 extends NoRollbackFlow {
    String __name__ = "get-imagestore-backupstorage-cred";
    private final CreateVolumeBackupInnerMsg msg;
    final VolumeBackupKvmBackend$25 outer;

    VolumeBackupKvmBackend$25$7(VolumeBackupKvmBackend$25 outer, CreateVolumeBackupInnerMsg msg) {
        this.outer = outer;
        this.msg = msg;
    }

    public void run(FlowTrigger trigger, Map data) {
        GetImageStoreBackupStorageDownloadCredentialMsg gmsg = new GetImageStoreBackupStorageDownloadCredentialMsg();
        gmsg.setBackupStorageUuid(this.msg.getBackupStorageUuid());
        // The message is routed to the storage.backup service by the backup storage uuid, as the
        // chain query in compute-backup-mode is.
        VolumeBackupKvmBackend$25._access$1(this.outer).bus.makeTargetServiceIdByResourceUuid(gmsg, "storage.backup", this.msg.getBackupStorageUuid());
        // The flow trigger is passed both as the callback's async backup and as the trigger it
        // advances or fails.
        VolumeBackupKvmBackend$25._access$1(this.outer).bus.send(gmsg, new VolumeBackupKvmBackend$25$7$1(this, trigger, new AsyncBackup[0], trigger, this.msg));
    }
}

/*
 * Flow step named get-imagestore-backupstorage-cred that requests credentials for the message's
 * backup storage. The request is routed to the storage.backup service chosen by the backup storage
 * UUID. The $24$7$1 callback then fills the shared command from the reply and advances or fails
 * the flow.
 */
package org.fenlario.storage.backup;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.storage.volume.backup.CreateVolumeBackupInnerMsg;
import org.fenlario.storage.backup.imagestore.GetImageStoreBackupStorageDownloadCredentialMsg;

class VolumeBackupKvmBackend$24$7 extends NoRollbackFlow {
    String __name__ = "get-imagestore-backupstorage-cred";

    VolumeBackupKvmBackend$24$7(VolumeBackupKvmBackend$24 outer, CreateVolumeBackupInnerMsg msg) {
        this.outer = outer;
        this.msg = msg;
    }

    final VolumeBackupKvmBackend$24 outer;
    private final CreateVolumeBackupInnerMsg msg;

    public void run(FlowTrigger trigger, Map data) {
        GetImageStoreBackupStorageDownloadCredentialMsg gmsg = new GetImageStoreBackupStorageDownloadCredentialMsg();
        gmsg.setBackupStorageUuid(msg.getBackupStorageUuid());
        outer.backend.bus.makeTargetServiceIdByResourceUuid(gmsg, "storage.backup", msg.getBackupStorageUuid());
        // msg is handed on so the callback can read the backup storage UUID and the QoS settings.
        outer.backend.bus.send(gmsg, new VolumeBackupKvmBackend$24$7$1(this, trigger, new AsyncBackup[0], trigger, msg));
    }
}

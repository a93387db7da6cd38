/*
 * Workflow step that asks the backup storage for its download credentials and returns without
 * waiting. CredentialReplyCallBack then uses the reply to finish the backup command and to advance
 * or fail the flow. run itself never touches the trigger and leaves that entirely to the callback.
 */
package org.fenlario.storage.backup;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.storage.volume.backup.CreateVmBackupOverlayInnerMsg;
import org.fenlario.storage.backup.imagestore.GetImageStoreBackupStorageDownloadCredentialMsg;

class GetCredentialFlow extends NoRollbackFlow {
    String __name__ = "get-imagestore-backupstorage-cred";
    final VolumeBackupKvmBackend$17 shareFlow;
    private final CreateVmBackupOverlayInnerMsg msg;

    GetCredentialFlow(VolumeBackupKvmBackend$17 shareFlow, CreateVmBackupOverlayInnerMsg msg) {
        this.shareFlow = shareFlow;
        this.msg = msg;
    }

    @Override
    public void run(FlowTrigger trigger, Map data) {
        // The local msg shadows the field. The field is read through this.msg for the backup
        // storage UUID and is handed on to the callback.
        GetImageStoreBackupStorageDownloadCredentialMsg msg = new GetImageStoreBackupStorageDownloadCredentialMsg();
        msg.setBackupStorageUuid(this.msg.getBackupStorageUuid());
        // Routes the request to the storage.backup service instance for this backup storage.
        shareFlow.backend.bus.makeTargetServiceIdByResourceUuid(msg, "storage.backup", this.msg.getBackupStorageUuid());
        shareFlow.backend.bus.send(msg, new CredentialReplyCallBack(this, trigger, new AsyncBackup[0], trigger, this.msg));
    }
}

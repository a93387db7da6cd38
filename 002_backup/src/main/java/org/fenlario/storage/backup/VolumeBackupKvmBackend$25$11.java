/*
 * Flow step that imports the backup file into backup storage under the namespace from the
 * allocation step. It takes the parent install path and the file name from the backup response,
 * keeps the import reply on the parent, and has nothing to roll back.
 */
package org.fenlario.storage.backup;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.storage.volume.backup.CreateVolumeBackupInnerMsg;
import org.fenlario.storage.backup.imagestore.ImportImageMsg;

class VolumeBackupKvmBackend$25$11 extends NoRollbackFlow {
    String __name__ = "importing-volume-backup";

    final VolumeBackupKvmBackend$25 parent;

    private final CreateVolumeBackupInnerMsg msg;

    VolumeBackupKvmBackend$25$11(VolumeBackupKvmBackend$25 parent, CreateVolumeBackupInnerMsg msg) {
        super();
        this.parent = parent;
        this.msg = msg;
    }

    public void run(FlowTrigger trigger, Map data) {
        ImportImageMsg imsg = new ImportImageMsg();
        imsg.setBackupStorageUuid(msg.getBackupStorageUuid());
        imsg.setParent(parent.rsp.getParentInstallPath());
        imsg.setFilename(parent.rsp.getBackupFile());
        // Sends the recorded NBD process description with the import as the process to release.
        imsg.setProcessToRelease(parent.nbdProcessDescription);
        imsg.setName(parent.namespace);
        parent.getBackend().bus.makeTargetServiceIdByResourceUuid(imsg, "storage.backup", msg.getBackupStorageUuid());
        VolumeBackupKvmBackend.importImage(parent.getBackend(), imsg, new VolumeBackupKvmBackend$25$11$1(this, imsg, new AsyncBackup[] {trigger}, trigger));
    }
}

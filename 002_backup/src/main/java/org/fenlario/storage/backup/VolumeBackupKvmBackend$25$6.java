/*
 * Chooses the backup mode. It starts from auto. When clean-backup-history found history, it copies
 * the last backup path and bitmap into the command and asks the backup storage for that backup's
 * image chain; the reply may switch the mode to full. With no history the flow advances at once in
 * auto mode.
 */
package org.fenlario.storage.backup;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.storage.backup.BackupMode;
import org.fenlario.header.storage.volume.backup.CreateVolumeBackupInnerMsg;
import org.fenlario.storage.backup.imagestore.GetImageChainInfoMsg;

class VolumeBackupKvmBackend$25$6 extends NoRollbackFlow {
    String __name__ = "compute-backup-mode";
    private final CreateVolumeBackupInnerMsg msg;
    final VolumeBackupKvmBackend$25 outer;

    VolumeBackupKvmBackend$25$6(VolumeBackupKvmBackend$25 outer, CreateVolumeBackupInnerMsg msg) {
        this.outer = outer;
        this.msg = msg;
    }

    public void run(FlowTrigger trigger, Map data) {
        this.outer.backupMode = BackupMode.auto;
        // A null result from getAndClearBackupHistory means no last backup exists, so cmd keeps no
        // last backup or bitmap.
        if (this.outer.t == null) {
            trigger.next();
            return;
        }
        this.outer.cmd.setLastBackup((String) this.outer.t.get(0, String.class));
        this.outer.cmd.setBitmap((String) this.outer.t.get(1, String.class));
        GetImageChainInfoMsg gmsg = new GetImageChainInfoMsg();
        gmsg.setBackupStorageUuid(this.msg.getBackupStorageUuid());
        // The chain is queried for the last backup's install path, the value just copied from t
        // index 0.
        gmsg.setInstallPath(this.outer.cmd.getLastBackup());
        // The message is routed to the storage.backup service by the backup storage uuid before it
        // is sent.
        VolumeBackupKvmBackend$25._access$1(this.outer).bus.makeTargetServiceIdByResourceUuid(gmsg, "storage.backup", this.msg.getBackupStorageUuid());
        VolumeBackupKvmBackend$25._access$1(this.outer).bus.send(gmsg, new VolumeBackupKvmBackend$25$6$1(this, trigger, new AsyncBackup[0], trigger));
    }
}

/*
 * Flow step named compute-backup-mode that decides whether the coming backup stays incremental. It
 * resets the shared mode to auto. When outer.t is set, it copies the first two entries of outer.t
 * into the command as last backup and bitmap. It then asks the backup storage for the image chain
 * of that last backup, and the $24$6$1 callback ends the step.
 */
package org.fenlario.storage.backup;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.storage.backup.BackupMode;
import org.fenlario.header.storage.volume.backup.CreateVolumeBackupInnerMsg;
import org.fenlario.storage.backup.imagestore.GetImageChainInfoMsg;

class VolumeBackupKvmBackend$24$6 extends NoRollbackFlow {
    String __name__ = "compute-backup-mode";

    VolumeBackupKvmBackend$24$6(VolumeBackupKvmBackend$24 outer, CreateVolumeBackupInnerMsg msg) {
        this.outer = outer;
        this.msg = msg;
    }

    private final CreateVolumeBackupInnerMsg msg;

    final VolumeBackupKvmBackend$24 outer;

    public void run(FlowTrigger trigger, Map data) {
        // Set before the null check, so both paths leave a defined mode: auto, unless the chain
        // check raises it to full.
        outer.backupMode = BackupMode.auto;

        if (outer.t == null) {
            trigger.next();
            return;
        }

        outer.cmd.setLastBackup(outer.t.get(0, String.class));
        outer.cmd.setBitmap(outer.t.get(1, String.class));

        GetImageChainInfoMsg gmsg = new GetImageChainInfoMsg();
        gmsg.setBackupStorageUuid(msg.getBackupStorageUuid());
        // Reads back the path stored just above, so setLastBackup must run before this line.
        gmsg.setInstallPath(outer.cmd.getLastBackup());
        outer.backend.bus.makeTargetServiceIdByResourceUuid(gmsg, "storage.backup", msg.getBackupStorageUuid());
        // trigger goes in twice: once in the AsyncBackup slot of CloudBusCallBack, and once as the
        // trigger the callback calls next or fail on.
        outer.backend.bus.send(gmsg, new VolumeBackupKvmBackend$24$6$1(this, trigger, new AsyncBackup[0], trigger));
    }
}

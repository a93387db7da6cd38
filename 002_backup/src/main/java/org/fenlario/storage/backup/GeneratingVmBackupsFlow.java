/*
 * Workflow step with no rollback that starts the take-backups command for outer.cmd and records
 * the start time. On success, GeneratingVmBackupsCallback stores the response and the end time.
 */
package org.fenlario.storage.backup;

import java.sql.Timestamp;
import java.util.Map;

import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.storage.volume.backup.CreateVmBackupOverlayInnerMsg;

class GeneratingVmBackupsFlow extends NoRollbackFlow {
    private final CreateVmBackupOverlayInnerMsg msg;
    final VolumeBackupKvmBackend$17 outer;
    String __name__ = "generating-vm-backups";

    GeneratingVmBackupsFlow(VolumeBackupKvmBackend$17 vbackend, CreateVmBackupOverlayInnerMsg msg) {
        outer = vbackend;
        this.msg = msg;
    }

    public void run(FlowTrigger trigger, Map data) {
        // Set before the callback is built, since its constructor runs HasThreadContextAspect
        // advice.
        HasThreadContextAspect.setThreadContext(outer.cmd);
        outer.backupStartTime = new Timestamp(System.currentTimeMillis());

        VolumeBackupKvmBackend.access$14(outer.this$0, outer.cmd, msg, new GeneratingVmBackupsCallback(this, trigger, new AsyncBackup[]{}, trigger));
    }

}

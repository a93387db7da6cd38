/*
 * The generating-volume-backup step, which has no rollback. It passes flow.info and flow.cmd to
 * VolumeBackupKvmBackend.access$22 and lets VolumeBackupKvmBackend$25$9$1 continue or fail the
 * flow.
 */
package org.fenlario.storage.backup;

import java.util.Map;

import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;

class VolumeBackupKvmBackend$25$9 extends NoRollbackFlow {
    String __name__ = "generating-volume-backup";
    final VolumeBackupKvmBackend$25 flow;


    VolumeBackupKvmBackend$25$9(VolumeBackupKvmBackend$25 outer) {
        flow = outer;
    }

    public void run(FlowTrigger trigger, Map data) {
        // Runs before access$22, so cmd already carries its thread context when it is handed on.
        HasThreadContextAspect.setThreadContext(flow.cmd);
        VolumeBackupKvmBackend.access$22(VolumeBackupKvmBackend$25._access$1(flow), flow.info, flow.cmd, new VolumeBackupKvmBackend$25$9$1(this,
        trigger, new AsyncBackup[0], trigger));
    }
}

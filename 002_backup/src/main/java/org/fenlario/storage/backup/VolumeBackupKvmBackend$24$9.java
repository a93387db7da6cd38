/*
 * Flow step that asks the backend to start the volume backup, using the parent's host/VM info and
 * command. It waits on a completion that either stores the response in parent.rsp and continues or
 * fails the trigger; there is nothing to roll back.
 */
package org.fenlario.storage.backup;

import java.util.Map;

import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;

class VolumeBackupKvmBackend$24$9 extends NoRollbackFlow {
    String __name__ = "generating-volume-backup";

    final VolumeBackupKvmBackend$24 parent;

    VolumeBackupKvmBackend$24$9(VolumeBackupKvmBackend$24 parent) {
        super();
        this.parent = parent;
    }

    public void run(final FlowTrigger trigger, Map data) {
        // Sets the thread context from parent.cmd before the asynchronous call is started.
        HasThreadContextAspect.setThreadContext( parent.cmd );
        parent.backend.startVolumeBackup(parent.info, parent.cmd, new VolumeBackupKvmBackend$24$9$1(this, trigger, new AsyncBackup[0], trigger));
    }
}

/*
 * Runs a flow step that waits for the push task started earlier. It hands the source storage UUID,
 * the stored task ID and the trigger to waitUntilReady, which decides when the flow continues.
 */
package org.fenlario.storage.backup;

import java.util.Map;

import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;

class VolumeBackupManagerImpl$26$5 extends NoRollbackFlow {
    String __name__ = "wait-push-until-success";

    final VolumeBackupManagerImpl$26 outer;
    private final String srcBackupStorageUuid;

    VolumeBackupManagerImpl$26$5(VolumeBackupManagerImpl$26 outer, String srcBackupStorageUuid) {
        super();
        this.outer = outer;
        this.srcBackupStorageUuid = srcBackupStorageUuid;
    }

    @Override
    public void run(FlowTrigger trigger, Map data) {
        // taskId comes from the push reply in $26$4$1.
        outer.manager.waitUntilReady(srcBackupStorageUuid, outer.taskId, trigger);
    }
}

/*
 * A workflow step that waits for the pull task to finish. It hands the source storage uuid, the
 * recorded task id and the trigger to the manager's waitUntilReady and does not call the trigger
 * itself.
 */
package org.fenlario.storage.backup;

import java.util.Map;

import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;

class VolumeBackupManagerImpl$24$4 extends NoRollbackFlow {
    String __name__ = "wait-pull-until-success";
    final VolumeBackupManagerImpl$24 outer;
    private final String srcBackupStorageUuid;
    
    VolumeBackupManagerImpl$24$4(VolumeBackupManagerImpl$24 outer, String srcBackupStorageUuid) {
        this.outer = outer;
        this.srcBackupStorageUuid = srcBackupStorageUuid;
    }
    
    public void run(FlowTrigger trigger, Map data) {
        // taskId is read when the step runs, not when it is built, because it is only known once
        // the pull reply arrives.
        outer.this$0.waitUntilReady(srcBackupStorageUuid, outer.taskId, trigger);
    }
}

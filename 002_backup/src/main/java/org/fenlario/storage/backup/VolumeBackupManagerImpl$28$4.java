/*
 * Flow step that passes three things to the manager's waitUntilReady: the source storage UUID, the
 * pull task id that the pull callback saved on the shared completion, and its own trigger. It
 * never touches the trigger itself.
 */
package org.fenlario.storage.backup;

import java.util.Map;

import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;

class VolumeBackupManagerImpl$28$4 extends NoRollbackFlow {
    String __name__ = "wait-pull-until-success";
    final VolumeBackupManagerImpl$28 parent;
    private final String val$srcBackupStorageUuid;

    VolumeBackupManagerImpl$28$4(VolumeBackupManagerImpl$28 outer, String srcBackupStorageUuid) {
        this.parent = outer;
        this.val$srcBackupStorageUuid = srcBackupStorageUuid;
    }

    public void run(FlowTrigger trigger, Map data) {
        this.parent.impl.waitUntilReady(this.val$srcBackupStorageUuid, this.parent.taskId, trigger);
    }
}

/*
 * Workflow step named delete-cbt-data that runs DeleteCbtDataBatch for one task and reference,
 * then advances the flow; as a NoRollbackFlow it declares no rollback step.
 */
package org.fenlario.storage.cbt;

import java.util.Map;

import org.fenlario.header.cbt.CbtTaskResourceRefVO;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;

class DeleteCbtDataFlow extends NoRollbackFlow {
    final String __name__ = "delete-cbt-data";

    final CbtBackupManagerImpl backupManager;
    private final CbtTaskResourceRefVO refVO;
    private final String taskUuid;

    DeleteCbtDataFlow(CbtBackupManagerImpl backupManager, CbtTaskResourceRefVO refVO, String taskUuid) {
        this.backupManager = backupManager;
        this.refVO = refVO;
        this.taskUuid = taskUuid;
    }

    @Override
    public void run(FlowTrigger trigger, Map data) {
        // If execute throws, trigger.next is never reached and this step does not advance the
        // flow.
        new DeleteCbtDataBatch(this, refVO, taskUuid).execute();
        trigger.next();
    }
}

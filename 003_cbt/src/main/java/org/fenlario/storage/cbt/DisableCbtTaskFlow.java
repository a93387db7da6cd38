/*
 * A workflow step with no rollback. It asks the hypervisor backend to disable CBT backup for the
 * given task on the given VM and host, and a completion bound to the flow trigger moves the
 * workflow on or fails it.
 */
package org.fenlario.storage.cbt;

import java.util.Map;

import org.fenlario.header.cbt.CbtTaskVO;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;

class DisableCbtTaskFlow extends NoRollbackFlow {
    final String __name__ = "disable-cbt-task";
    final CbtBackupManagerImpl manager;
    private final CbtBackupHypervisorBackend backend;
    private final CbtTaskVO taskVO;
    private final String vmUuid;
    private final String hostUuid;
    /**
     * This is not called directly here; it becomes the primary async backup of the completion that
     * runs this step.
     */
    private final Completion completion;

    DisableCbtTaskFlow(CbtBackupManagerImpl manager, CbtBackupHypervisorBackend backend, CbtTaskVO taskVO,
            String vmUuid, String hostUuid, Completion completion) {
        super();
        this.manager = manager;
        this.backend = backend;
        this.taskVO = taskVO;
        this.vmUuid = vmUuid;
        this.hostUuid = hostUuid;
        this.completion = completion;
    }
    @Override
    public void run(FlowTrigger trigger, Map data) {
        // The stored completion becomes the new completion's primary backup, while the trigger is
        // what its success and fail act on.
        backend.disableVolumeCbtBackup(taskVO, vmUuid, hostUuid,
                new DisableCbtTaskFlowCompletion(this, completion, new AsyncBackup[0], trigger));
    }
}

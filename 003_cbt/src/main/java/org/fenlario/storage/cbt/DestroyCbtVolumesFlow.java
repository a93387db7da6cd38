/*
 * A workflow step with no rollback. When run, it asks the manager to destroy the CBT volumes of
 * its task by UUID, and a completion bound to the flow trigger moves the workflow on or fails it.
 */
package org.fenlario.storage.cbt;

import java.util.Map;

import org.fenlario.header.cbt.CbtTaskVO;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;

class DestroyCbtVolumesFlow extends NoRollbackFlow {
    final String __name__ = "destroy-cbt-volumes";
    final CbtBackupManagerImpl manager;
    private final CbtTaskVO taskVO;

    DestroyCbtVolumesFlow(CbtBackupManagerImpl manager, CbtTaskVO taskVO) {
        super();
        this.manager = manager;
        this.taskVO = taskVO;
    }

    @Override
    public void run(FlowTrigger trigger, Map data) {
        manager.destroyCbtVolumes(taskVO.getUuid(),
                new DestroyCbtVolumesFlowCompletion(this, trigger, new AsyncBackup[0], trigger));
    }
}

/*
 * Workflow step named take-volumes-backup. Its run method queues a cbt backup on the manager,
 * using the backend, vm, host, volume infos and bitmap name. Its rollback method asks the backend
 * to disable cbt backup for the task on that vm and host. The volumeInfos list is shared with the
 * run completion, which refills it with the reported results.
 */
package org.fenlario.storage.cbt;

import java.util.List;
import java.util.Map;

import org.fenlario.header.cbt.CbtTaskVO;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.Flow;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.core.workflow.FlowTrigger;

class CbtBackupManagerImpl$19 implements Flow {
    @Override
    public void run(FlowTrigger trigger, Map data) {
        // The trigger is passed both as the completion's backup and as the trigger that the
        // completion calls next() or fail() on.
        manager.takeVolumeCbtBackupInQueue(backend, vmUuid, hostUuid, volumeInfos, bitmapName,
                new CbtBackupManagerImpl$19$1(this, trigger, new AsyncBackup[0], volumeInfos, trigger));
    }

    @Override
    public void rollback(FlowRollback trigger, Map data) {
        // Here the rollback resumes only from inside the completion, once the backend replies.
        backend.disableVolumeCbtBackup(taskVO, vmUuid, hostUuid,
                new CbtBackupManagerImpl$19$2(this, trigger, new AsyncBackup[0], trigger));
    }

    final String __name__;

    final CbtBackupManagerImpl manager;

    private final CbtBackupHypervisorBackend backend;

    private final String vmUuid;

    private final String hostUuid;

    private final List volumeInfos;

    private final String bitmapName;

    private final CbtTaskVO taskVO;

    CbtBackupManagerImpl$19(CbtBackupManagerImpl cbtBackupManagerImpl, CbtBackupHypervisorBackend hypervisorBackend, String vm, String host, List infos, String bitmap, CbtTaskVO vo) {
        this.manager = cbtBackupManagerImpl;
        this.backend = hypervisorBackend;
        this.vmUuid = vm;
        this.hostUuid = host;
        this.volumeInfos = infos;
        this.bitmapName = bitmap;
        this.taskVO = vo;
        // The flow name is fixed and is the same for every instance of this step.
        this.__name__ = "take-volumes-backup";
    }

}

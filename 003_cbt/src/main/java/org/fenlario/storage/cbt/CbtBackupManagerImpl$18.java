/*
 * Workflow step named prepare-cbt-volume. Its run method asks the manager to prepare cbt volumes
 * for the given volume uuids, account, host and task. Its rollback method asks the manager to
 * destroy that task's cbt volumes. The volumeInfos list given at construction is handed on to the
 * run completion.
 */
package org.fenlario.storage.cbt;

import java.util.List;
import java.util.Map;

import org.fenlario.header.cbt.CbtTaskVO;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.Flow;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.core.workflow.FlowTrigger;

class CbtBackupManagerImpl$18 implements Flow {

    @Override
    public void run(FlowTrigger trigger, Map data) {
        // The trigger is passed twice to the completion, and an empty backup array goes with it.
        manager.prepareCbtVolumes(volumeUuids, accountUuid, hostUuid, taskVO.getUuid(),
                new CbtBackupManagerImpl$18$1(this, trigger, new AsyncBackup[0], volumeInfos, trigger));
    }

    @Override
    public void rollback(FlowRollback trigger, Map data) {
        // The task uuid alone selects what is destroyed, and the completion built here only logs
        // the outcome.
        manager.destroyCbtVolumes(taskVO.getUuid(), new CbtBackupManagerImpl$18$2(this, trigger, new AsyncBackup[0], taskVO));

        // the rollback goes on without waiting for the cbt volumes to be destroyed
        trigger.rollback();
    }

    final String __name__;

    final CbtBackupManagerImpl manager;

    private final List volumeUuids;

    private final String accountUuid;

    private final String hostUuid;

    private final CbtTaskVO taskVO;

    private final List volumeInfos;

    CbtBackupManagerImpl$18(CbtBackupManagerImpl cbtBackupManagerImpl, List uuids, String account, String host, CbtTaskVO vo, List infos) {
        this.manager = cbtBackupManagerImpl;
        this.volumeUuids = uuids;
        this.accountUuid = account;
        this.hostUuid = host;
        this.taskVO = vo;
        this.volumeInfos = infos;
        // The flow name is fixed and is the same for every instance of this step.
        this.__name__ = "prepare-cbt-volume";
    }

}

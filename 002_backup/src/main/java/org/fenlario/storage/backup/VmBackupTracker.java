/*
 * Records progress of scheduled VM backups as a task named SchedulerVmBackup, keyed by the root
 * volume uuid and typed as a VolumeVO resource. track(BackupProcess) stores the process's string
 * form under the key backupProcess, passing null as the first argument.
 */
package org.fenlario.storage.backup;

import java.util.Collections;

import org.fenlario.core.progress.TaskTracker;
import org.fenlario.header.storage.backup.BackupProcess;
import org.fenlario.header.volume.VolumeVO;

public class VmBackupTracker extends TaskTracker {
    public static final String TASK_NAME = "SchedulerVmBackup";

    public VmBackupTracker(String rootVolumeUuid) {
        super(rootVolumeUuid);
    }

    @Override
    protected String getResourceType() {
        return VolumeVO.class.getSimpleName();
    }


    @Override
    protected String getTaskName() {
        return TASK_NAME;
    }

    public void track(BackupProcess process) {
        track(null, Collections.singletonMap("backupProcess", process.toString()));
    }
}

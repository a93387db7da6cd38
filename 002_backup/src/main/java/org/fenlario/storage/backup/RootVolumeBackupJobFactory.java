package org.fenlario.storage.backup;

import org.fenlario.header.scheduler.CreateSchedulerJobDescMsg;
import org.fenlario.scheduler.SchedulerJob;
import org.fenlario.scheduler.SchedulerJobFactory;

/**
 * "rootVolumeBackup" must stay listed in LicenseChecker's checked job types, or these jobs escape quota
 * checks.
 */
public class RootVolumeBackupJobFactory implements SchedulerJobFactory {
    @Override
    public SchedulerJob createSchedulerJob(CreateSchedulerJobDescMsg msg) {
        return new CreateRootVolumeBackupJob(msg);
    }

    @Override
    public String getJobType() {
        return "rootVolumeBackup";
    }

    public String getJobClassName() {
        return CreateRootVolumeBackupJob.class.getName();
    }
}

package org.fenlario.storage.backup;

import org.fenlario.header.scheduler.CreateSchedulerJobDescMsg;
import org.fenlario.scheduler.SchedulerJob;
import org.fenlario.scheduler.SchedulerJobFactory;

/**
 * "volumeBackup" must stay listed in LicenseChecker's checked job types, or these jobs escape quota
 * checks.
 */
public class VolumeBackupJobFactory implements SchedulerJobFactory {
    @Override
    public SchedulerJob createSchedulerJob(CreateSchedulerJobDescMsg msg) {
        return new CreateVolumeBackupJob(msg);
    }

    @Override
    public String getJobType() {
        return "volumeBackup";
    }

    public String getJobClassName() {
        return CreateVolumeBackupJob.class.getName();
    }
}

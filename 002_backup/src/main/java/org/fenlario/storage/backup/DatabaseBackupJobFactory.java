package org.fenlario.storage.backup;

import org.fenlario.header.scheduler.CreateSchedulerJobDescMsg;
import org.fenlario.scheduler.SchedulerJob;
import org.fenlario.scheduler.SchedulerJobFactory;

/**
 * The scheduler's "databaseBackup" jobs; LicenseChecker counts their targets but does not check them.
 */
public class DatabaseBackupJobFactory implements SchedulerJobFactory {
    @Override
    public SchedulerJob createSchedulerJob(CreateSchedulerJobDescMsg msg) {
        return new CreateDatabaseBackupJob(msg);
    }

    @Override
    public String getJobType() {
        return "databaseBackup";
    }

    public String getJobClassName() {
        return CreateDatabaseBackupJob.class.getName();
    }
}

/*
 * Lets the scheduler build a CreateVmBackupJob for jobs of type vmBackup; the same type and class
 * name are what LicenseChecker matches when quota-checking backup jobs.
 */
package org.fenlario.storage.backup;

import org.fenlario.header.scheduler.CreateSchedulerJobDescMsg;
import org.fenlario.scheduler.SchedulerJob;
import org.fenlario.scheduler.SchedulerJobFactory;

public class VmBackupJobFactory implements SchedulerJobFactory {
    @Override
    public SchedulerJob createSchedulerJob(CreateSchedulerJobDescMsg msg) {
        return new CreateVmBackupJob(msg);
    }

    @Override
    public String getJobType() {
        return "vmBackup";
    }

    public String getJobClassName() {
        return CreateVmBackupJob.class.getName();
    }
}

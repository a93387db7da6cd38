/*
 * Scheduler job that, each time it runs, asks the volume backup service to back up one volume. Its
 * name, target and storage are set once from the scheduler description and reused on every run.
 */
package org.fenlario.storage.backup;

import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.header.scheduler.CreateSchedulerJobDescMsg;
import org.fenlario.header.storage.volume.backup.CreateVolumeBackupMsg;
import org.fenlario.scheduler.SchedulerJob;
import org.fenlario.utils.gson.JSONObjectUtil;
import org.springframework.beans.factory.annotation.Autowire;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Configurable;

/**
 * Scheduler job "volumeBackup": backs up its target volume to the backup storage named in the
 * job's parameters.
 */
@Configurable(preConstruction = true, autowire = Autowire.BY_TYPE)
public class CreateVolumeBackupJob implements SchedulerJob {
    @Autowired
    protected CloudBus bus;

    protected String name;
    protected String targetResourceUuid;
    protected String backupStorageUuid;

    public CreateVolumeBackupJob() {
    }

    public CreateVolumeBackupJob(CreateSchedulerJobDescMsg msg) {
        name = msg.getName();
        targetResourceUuid = msg.getTargetResourceUuid();
        if (msg.getParameters() != null) {
            // The parameters are read as a CreateVolumeBackupMsg, but only the backup storage uuid
            // is kept. Without parameters it stays null, and run sends null.
            backupStorageUuid = JSONObjectUtil.toObject(msg.getParameters(), CreateVolumeBackupMsg.class).getBackupStorageUuid();
        }
    }

    @Override
    public String getType() {
        return "volumeBackup";
    }

    @Override
    public String getTargetResourceUuid() {
        return targetResourceUuid;
    }

    @Override
    public void run() {
        CreateVolumeBackupMsg msg = new CreateVolumeBackupMsg();
        msg.setVolumeUuid(targetResourceUuid);
        msg.setBackupStorageUuid(backupStorageUuid);
        msg.setName(name);
        // Routed by the volume uuid and sent without a callback, so the outcome is not seen here.
        bus.makeTargetServiceIdByResourceUuid(msg, "backup.volume", targetResourceUuid);
        bus.send(msg);
    }
}

/*
 * Turns a saved scheduler description into a long-job submission. The constructor keeps the name,
 * the target and the backup storage list from the JSON parameters, and run packs them back into
 * DatabaseBackupLongJobParams each time the schedule fires.
 */
package org.fenlario.storage.backup;

import java.util.List;

import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.header.longjob.SubmitLongJobMsg;
import org.fenlario.header.scheduler.CreateSchedulerJobDescMsg;
import org.fenlario.header.storage.database.backup.APICreateDatabaseBackupMsg;
import org.fenlario.scheduler.SchedulerJob;
import org.fenlario.utils.gson.JSONObjectUtil;
import org.springframework.beans.factory.annotation.Autowire;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Configurable;

/**
 * Scheduler job "databaseBackup": backs up the management database as CreateDatabaseBackupLongJob
 * does, trying the backup storages named in the job's parameters in order.
 */
@Configurable(preConstruction = true, autowire = Autowire.BY_TYPE)
public class CreateDatabaseBackupJob implements SchedulerJob {
    @Autowired
    private CloudBus bus;

    private String name;
    private String targetResourceUuid;
    private List<String> backupStorageUuids;

    public CreateDatabaseBackupJob() {
    }

    /**
     * The parameters are read only for their alternative storage list. With no parameters the list
     * stays null, and run passes null into the job data.
     */
    public CreateDatabaseBackupJob(CreateSchedulerJobDescMsg msg) {
        name = msg.getName();
        targetResourceUuid = msg.getTargetResourceUuid();
        if (msg.getParameters() != null) {
            backupStorageUuids = JSONObjectUtil.toObject(msg.getParameters(), DatabaseBackupLongJobParams.class).getAlternativeBackupStorageUuids();
        }
    }

    @Override
    public String getType() {
        return "databaseBackup";
    }

    @Override
    public String getTargetResourceUuid() {
        return targetResourceUuid;
    }

    @Override
    public void run() {
        DatabaseBackupLongJobParams params = new DatabaseBackupLongJobParams();
        params.setName(name);
        params.setAlternativeBackupStorageUuids(backupStorageUuids);
        SubmitLongJobMsg smsg = new SubmitLongJobMsg();
        smsg.setName(name);
        // The job name is the API message's simple name, the same name DatabaseBackupBase uses
        // when the API submits a backup, so both paths name the same long job.
        smsg.setJobName(APICreateDatabaseBackupMsg.class.getSimpleName());
        smsg.setJobData(JSONObjectUtil.toJsonString(params));
        bus.makeLocalServiceId(smsg, "longjob");
        // Sent without a callback, so a failed submission is not seen here. No account, API id or
        // target resource is set on the submission either.
        bus.send(smsg);
    }
}

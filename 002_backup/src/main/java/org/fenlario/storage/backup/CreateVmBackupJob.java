package org.fenlario.storage.backup;

import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.longjob.SubmitLongJobMsg;
import org.fenlario.header.scheduler.CreateSchedulerJobDescMsg;
import org.fenlario.header.storage.backup.BackupRetentionPolicy;
import org.fenlario.header.storage.volume.backup.APICreateVmBackupMsg;
import org.fenlario.scheduler.SchedulerJob;
import org.fenlario.utils.Utils;
import org.fenlario.utils.gson.JSONObjectUtil;
import org.fenlario.utils.logging.CLogger;
import org.springframework.beans.factory.annotation.Autowire;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Configurable;

/**
 * Scheduler job "vmBackup": backs up the VM of its target root volume as a long job, tracked by
 * VmBackupTracker. Its pieces are CreateVmBackupJob$N.
 */
@Configurable(preConstruction = true, autowire = Autowire.BY_TYPE)
public class CreateVmBackupJob implements SchedulerJob {
    static final CLogger logger = Utils.getLogger(CreateVmBackupJob.class);

    @Autowired
    CloudBus bus;

    private String name;
    private String targetResourceUuid;
    private String backupStorageUuid;
    private BackupRetentionPolicy retentionPolicy;
    String remoteBackupStorageUuid;
    BackupRetentionPolicy remoteRetentionPolicy;

    public CreateVmBackupJob() {
    }

    public CreateVmBackupJob(CreateSchedulerJobDescMsg msg) {
        name = msg.getName();
        targetResourceUuid = msg.getTargetResourceUuid();
        if (msg.getParameters() != null) {
            VmBackupLongJobParams p = JSONObjectUtil.toObject(msg.getParameters(), VmBackupLongJobParams.class);
            backupStorageUuid = p.getBackupStorageUuid();
            retentionPolicy = p.getRetentionPolicy();
            remoteBackupStorageUuid = p.getRemoteBackupStorageUuid();
            remoteRetentionPolicy = p.getRemoteRetentionPolicy();
        }
    }

    @Override
    public String getType() {
        return "vmBackup";
    }

    @Override
    public String getTargetResourceUuid() {
        return targetResourceUuid;
    }

    /** Submits the VM backup as a long job; the tracker records that it started. */
    @Override
    public void run() {
        VmBackupLongJobParams params = new VmBackupLongJobParams();
        params.setName(name);
        params.setRootVolumeUuid(targetResourceUuid);
        params.setBackupStorageUuid(backupStorageUuid);
        params.setRetentionPolicy(retentionPolicy);
        params.setRemoteBackupStorageUuid(remoteBackupStorageUuid);
        params.setRemoteRetentionPolicy(remoteRetentionPolicy);

        SubmitLongJobMsg smsg = new SubmitLongJobMsg();
        smsg.setName(name);
        smsg.setJobName(APICreateVmBackupMsg.class.getSimpleName());
        smsg.setJobData(JSONObjectUtil.toJsonString(params));
        smsg.setTargetResourceUuid(targetResourceUuid);
        bus.makeLocalServiceId(smsg, "longjob");
        bus.send(smsg, new CreateVmBackupJob$6(this, null, new AsyncBackup[0], new VmBackupTracker(targetResourceUuid)));
    }

    private void jobFailed(ErrorCode err) {
        logger.warn(String.format("scheduler job[%s] failed to back up the VM of root volume[uuid:%s]: %s", name, targetResourceUuid, err));
    }

    static void access$9(CreateVmBackupJob job, ErrorCode err) {
        job.jobFailed(err);
    }
}

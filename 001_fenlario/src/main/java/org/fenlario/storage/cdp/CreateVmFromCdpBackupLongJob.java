/*
 * Runs a request to create a VM from a CDP backup as a resumable long job. start checks the VM
 * type and L3 network choice and finds the origin VM through the CDP task's resource reference. It
 * then fixes the new VM's uuid, saves the filled-in message back into the job, and calls
 * doCreateJob. doCreateJob sends an internal create message to the storage.cdp service, routed by
 * the task's backup storage. resume reloads the saved message and either re-sends it or, while the
 * host, backup storage or primary storages are not Connected, hands the job to RecoverVmTracker.
 * cancel sends a recovery-cancel message for the same VM uuid.
 */
package org.fenlario.storage.cdp;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.beans.factory.annotation.Autowire;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Configurable;
import org.fenlario.core.Platform;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.db.Q;
import org.fenlario.core.db.SQLBatchWithReturn;
import org.fenlario.header.core.AsyncSafe;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.SysErrors;
import org.fenlario.header.host.HostAO_;
import org.fenlario.header.host.HostStatus;
import org.fenlario.header.host.HostVO;
import org.fenlario.header.longjob.LongJob;
import org.fenlario.header.longjob.LongJobErrors;
import org.fenlario.header.longjob.LongJobFor;
import org.fenlario.header.longjob.LongJobVO;
import org.fenlario.header.message.APIEvent;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.storage.backup.BackupStorageAO_;
import org.fenlario.header.storage.backup.BackupStorageStatus;
import org.fenlario.header.storage.backup.BackupStorageVO;
import org.fenlario.header.storage.cdp.APICreateVmFromCdpBackupEvent;
import org.fenlario.header.storage.cdp.APICreateVmFromCdpBackupMsg;
import org.fenlario.header.storage.cdp.CancelVmVolumesRecoveryMsg;
import org.fenlario.header.storage.cdp.CdpTaskResourceRefVO;
import org.fenlario.header.storage.cdp.CdpTaskResourceRefVO_;
import org.fenlario.header.storage.cdp.CdpTaskVO;
import org.fenlario.header.storage.cdp.CdpTaskVO_;
import org.fenlario.header.storage.cdp.CreateVmFromCdpBackupMsg;
import org.fenlario.header.storage.cdp.CreateVmFromCdpBackupReply;
import org.fenlario.header.storage.primary.PrimaryStorageAO_;
import org.fenlario.header.storage.primary.PrimaryStorageStatus;
import org.fenlario.header.storage.primary.PrimaryStorageVO;
import org.fenlario.header.vm.VmInstanceAO_;
import org.fenlario.header.vm.VmInstanceVO;
import org.fenlario.header.vo.ResourceVO_;
import org.fenlario.identity.AccountManager;
import org.fenlario.longjob.LongJobUtils;
import org.fenlario.tag.TagManager;
import org.fenlario.utils.Utils;
import org.fenlario.utils.gson.JSONObjectUtil;
import org.fenlario.utils.logging.CLogger;

import static org.fenlario.core.Platform.argerr;
import static org.fenlario.core.Platform.i18n;
import static org.fenlario.core.Platform.operr;
import static org.fenlario.longjob.LongJobUtils.interruptedErr;

/**
 * Binds this class to long jobs of APICreateVmFromCdpBackupMsg. With preConstruction, Spring
 * injects the autowired fields into instances it does not create itself, before the constructor
 * body runs.
 */
@LongJobFor(APICreateVmFromCdpBackupMsg.class)
@Configurable(preConstruction = true, autowire = Autowire.BY_TYPE)
public class CreateVmFromCdpBackupLongJob implements LongJob {
    private static final CLogger logger = Utils.getLogger(CreateVmFromCdpBackupLongJob.class);

    @Autowired
    protected CloudBus bus;
    @Autowired
    protected DatabaseFacade dbf;
    @Autowired
    protected AccountManager acntMgr;
    @Autowired
    TagManager tagMgr;
    /**
     * The new VM's uuid, set only in start; on an instance that only resumes or cancels it stays
     * null, and getAuditResourceUuid returns that null.
     */
    protected String auditResourceUuid;

    /**
     * The job data holds the API message as JSON; because start rewrites it, later reads see the
     * defaulted type, default L3, origin VM and resource uuid.
     */
    private APICreateVmFromCdpBackupMsg toAPIMessage(LongJobVO job) {
        return JSONObjectUtil.toObject(job.getJobData(), APICreateVmFromCdpBackupMsg.class);
    }

    @AsyncSafe
    public void start(LongJobVO job, ReturnValueCompletion<APIEvent> completion) {
        APICreateVmFromCdpBackupMsg apiMessage = toAPIMessage(job);
        // A missing type defaults to "UserVm", and only that type goes through the L3 checks
        // below.
        if (apiMessage.getType() == null) {
            apiMessage.setType("UserVm");
        }

        if ("UserVm".equals(apiMessage.getType())) {
            // With no default L3, a list of two or more networks fails here. A list of one, e.g.
            // [a], makes a the default. An empty or null list passes with no default.
            if (apiMessage.getDefaultL3NetworkUuid() == null && !CollectionUtils.isEmpty(apiMessage.getL3NetworkUuids()) && apiMessage.getL3NetworkUuids().size() != 1) {
                completion.fail(argerr("there are more than one L3 network specified in l3NetworkUuids, but defaultL3NetworkUuid is null"));
                return;
            }

            if (apiMessage.getDefaultL3NetworkUuid() == null && !CollectionUtils.isEmpty(apiMessage.getL3NetworkUuids()) && apiMessage.getL3NetworkUuids().size() == 1) {
                apiMessage.setDefaultL3NetworkUuid(apiMessage.getL3NetworkUuids().get(0));
            } else if (apiMessage.getDefaultL3NetworkUuid() != null && (CollectionUtils.isEmpty(apiMessage.getL3NetworkUuids()) || !apiMessage.getL3NetworkUuids().contains(apiMessage.getDefaultL3NetworkUuid()))) {
                completion.fail(argerr("defaultL3NetworkUuid[uuid:%s] is not in l3NetworkUuids%s", apiMessage.getDefaultL3NetworkUuid(), apiMessage.getL3NetworkUuids()));
                return;
            }
        }

        // The CDP task's resource reference names the protected VM, which becomes the origin VM of
        // the new one.
        String vmUuid = Q.New(CdpTaskResourceRefVO.class).eq(CdpTaskResourceRefVO_.taskUuid, apiMessage.getCdpTaskUuid())
                .select(CdpTaskResourceRefVO_.resourceUuid)
                .findValue();
        if (vmUuid == null) {
            completion.fail(operr("No VM found for CDP task[uuid: %s]", apiMessage.getCdpTaskUuid()));
            return;
        }

        apiMessage.setOriginVmInstanceUuid(vmUuid);

        // The new VM's uuid is fixed here and written back into the job data, with the origin VM
        // and the type and default L3 set above, before the job is saved. Later calls to resume
        // and cancel read it back from there, so every attempt targets the same VM uuid.
        auditResourceUuid = apiMessage.getResourceUuid();
        if (auditResourceUuid == null) {
            auditResourceUuid = Platform.getUuid();
            apiMessage.setResourceUuid(auditResourceUuid);
        }
        job.setJobData(JSONObjectUtil.toJsonString(apiMessage));

        job.setTargetResourceUuid(auditResourceUuid);
        // Persists the rewritten job data and target uuid before sending, so a later resume works
        // from the same message.
        dbf.update(job);

        doCreateJob(job, apiMessage, completion);
    }

    @AsyncSafe
    @Override
    public void resume(LongJobVO job, ReturnValueCompletion<APIEvent> completion) {
        APICreateVmFromCdpBackupMsg apiMessage = toAPIMessage(job);
        logger.info(String.format("will resume job[%s] with context: %s", job.getUuid(), job.getJobResult()));

        // The request may leave the host unset. The host is then taken from the VM inventory kept
        // in the job context by an earlier attempt; it may still be null, and isReady then skips
        // the host check.
        String hostUuid = apiMessage.getHostUuid();
        if (hostUuid == null) {
            CreateVmLongJobContext ctx = LongJobContextUtil.loadContext(job.getUuid(), CreateVmLongJobContext.class);
            if (ctx != null && ctx.getVmInv() != null) {
                hostUuid = ctx.getVmInv().getHostUuid();
            }
        }

        String bsUuid = Q.New(CdpTaskVO.class).eq(CdpTaskVO_.uuid, apiMessage.getCdpTaskUuid())
                .select(CdpTaskVO_.backupStorageUuid)
                .findValue();

        // bsUuid is null when the CDP task row is gone, so the message prints null as the uuid.
        if (bsUuid == null) {
            completion.fail(operr("BackupStorage[uuid: %s] already been deleted", bsUuid));
            return;
        }

        // When everything is ready, the saved message is re-sent unchanged, so the retry targets
        // the same VM uuid.
        if (isReady(hostUuid, bsUuid, apiMessage.getPrimaryStorageUuidForRootVolume(), apiMessage.getPrimaryStorageUuidForDataVolume())) {
            doCreateJob(job, apiMessage, completion);
            return;
        }

        // not ready yet: let the tracker resume the job once the resources are connected
        String info = i18n("waiting host[uuid:%s] and backupStorage[uuid:%s] to be Connected...", hostUuid, bsUuid);
        // Registers the job with the resources to wait for, then fails the completion with an
        // interrupted error carrying the waiting message.
        RecoverVmTracker.submitGC(hostUuid, bsUuid, apiMessage.getPrimaryStorageUuidForRootVolume(), apiMessage.getPrimaryStorageUuidForDataVolume(), job.getUuid());
        completion.fail(interruptedErr(job.getUuid(), operr(info)));
    }

    /**
     * All checks run inside one SQLBatchWithReturn. A null host or null primary storage counts as
     * ready, while the backup storage must exist and be Connected. Example: host Connected, root
     * PS null, data PS Disconnected gives false.
     */
    private boolean isReady(String hostUuid, String bsUuid, String rootPsUuid, String dataPsUuid) {
        return new SQLBatchWithReturn<Boolean>() {
            @Override
            protected Boolean scripts() {
                if (hostUuid != null) {
                    if (!q(HostVO.class).eq(ResourceVO_.uuid, hostUuid).eq(HostAO_.status, HostStatus.Connected).isExists()) {
                        return false;
                    }
                }

                if (!isPsConnected(rootPsUuid) || !isPsConnected(dataPsUuid)) {
                    return false;
                }

                return q(BackupStorageVO.class).eq(ResourceVO_.uuid, bsUuid)
                        .eq(BackupStorageAO_.status, BackupStorageStatus.Connected)
                        .isExists();
            }

            private boolean isPsConnected(String psUuid) {
                if (psUuid == null) {
                    return true;
                }

                return q(PrimaryStorageVO.class)
                        .eq(ResourceVO_.uuid, psUuid)
                        .eq(PrimaryStorageAO_.status, PrimaryStorageStatus.Connected)
                        .isExists();
            }
        }.execute();
    }

    @AsyncSafe
    private void doCreateJob(LongJobVO job, APICreateVmFromCdpBackupMsg apiMessage, ReturnValueCompletion<APIEvent> completion) {
        CreateVmFromCdpBackupMsg msg = new CreateVmFromCdpBackupMsg();
        msg.setResourceUuid(apiMessage.getResourceUuid());
        msg.setName(apiMessage.getName());
        msg.setDescription(apiMessage.getDescription());
        msg.setCdpTaskUuid(apiMessage.getCdpTaskUuid());
        msg.setGroupId(apiMessage.getGroupId());
        msg.setCpuNum(apiMessage.getCpuNum());
        msg.setMemorySize(apiMessage.getMemorySize());
        msg.setInstanceOfferingUuid(apiMessage.getInstanceOfferingUuid());
        msg.setL3NetworkUuids(apiMessage.getL3NetworkUuids());
        msg.setDefaultL3NetworkUuid(apiMessage.getDefaultL3NetworkUuid());
        msg.setType(apiMessage.getType());
        msg.setZoneUuid(apiMessage.getZoneUuid());
        msg.setClusterUuid(apiMessage.getClusterUuid());
        msg.setHostUuid(apiMessage.getHostUuid());
        msg.setAccountUuid(acntMgr.getOwnerAccountUuidOfResource(job.getUuid()));
        msg.setPrimaryStorageUuidForRootVolume(apiMessage.getPrimaryStorageUuidForRootVolume());
        msg.setPrimaryStorageUuidForDataVolume(apiMessage.getPrimaryStorageUuidForDataVolume());
        msg.setRecoverBandwidth(apiMessage.getRecoverBandwidth());
        msg.setRootVolumeSystemTags(apiMessage.getRootVolumeSystemTags());
        msg.setDataVolumeSystemTags(apiMessage.getDataVolumeSystemTags());
        msg.setSystemTags(apiMessage.getSystemTags());
        msg.setUserTags(apiMessage.getUserTags());
        msg.setOriginVmInstanceUuid(apiMessage.getOriginVmInstanceUuid());
        msg.setLongJobUuid(job.getUuid());

        // The context saved by earlier attempts, if any, is passed along so the receiver can pick
        // up prior progress; on a first run it may be null.
        CreateVmLongJobContext ctx = LongJobContextUtil.loadContext(job.getUuid(), CreateVmLongJobContext.class);
        msg.setJobContext(ctx);

        String backupStorageUuid = getTaskBackupStorageUuid(apiMessage.getCdpTaskUuid());
        // The target service instance is chosen from the backup storage uuid of the CDP task.
        bus.makeTargetServiceIdByResourceUuid(msg, "storage.cdp", backupStorageUuid);
        bus.send(msg, new CloudBusCallBack(completion) {
            @Override
            public void run(MessageReply reply) {
                if (reply.isSuccess()) {
                    APICreateVmFromCdpBackupEvent evt = new APICreateVmFromCdpBackupEvent(job.getApiId());
                    evt.setInventory(((CreateVmFromCdpBackupReply) reply).getInventory());

                    // Tags from the API message are attached only on success, to the uuid in the
                    // returned inventory.
                    tagMgr.createTagsFromAPICreateMessage(apiMessage, evt.getInventory().getUuid(), VmInstanceVO.class.getSimpleName());

                    // The event is stored as the job result before the completion is told of
                    // success.
                    LongJobUtils.setJobResult(job.getUuid(), evt);
                    completion.success(evt);
                } else {
                    // Management-node-unavailable and interrupted errors are not written as the
                    // job result; any other error is recorded before failing.
                    if (!reply.getError().isError(SysErrors.MANAGEMENT_NODE_UNAVAILABLE_ERROR, LongJobErrors.INTERRUPTED)) {
                        LongJobUtils.setJobResult(job.getUuid(), reply.getError());
                    }
                    completion.fail(reply.getError());
                }
            }
        });
    }

    private String getTaskBackupStorageUuid(String cdpTaskUuid) {
        return Q.New(CdpTaskVO.class).select(CdpTaskVO_.backupStorageUuid)
                .eq(CdpTaskVO_.uuid, cdpTaskUuid)
                .findValue();

    }

    /**
     * Used by cancel: the requested host wins; otherwise it is the new VM's current host, which is
     * null if no VM row exists yet.
     */
    private String getHostUuid(APICreateVmFromCdpBackupMsg apiMessage) {
        if (apiMessage.getHostUuid() != null) {
            return apiMessage.getHostUuid();
        }

        return Q.New(VmInstanceVO.class).select(VmInstanceAO_.hostUuid)
                .eq(ResourceVO_.uuid, apiMessage.getResourceUuid())
                .findValue();
    }

    @AsyncSafe
    @Override
    public void cancel(LongJobVO job, ReturnValueCompletion<Boolean> completion) {
        APICreateVmFromCdpBackupMsg apiMessage = toAPIMessage(job);
        CancelVmVolumesRecoveryMsg msg = new CancelVmVolumesRecoveryMsg();
        msg.setCancellationApiId(job.getApiId());
        // The VM to cancel is the resource uuid fixed and saved by start.
        msg.setVmInstanceUuid(apiMessage.getResourceUuid());
        msg.setHostUuid(getHostUuid(apiMessage));
        String backupStorageUuid = getTaskBackupStorageUuid(apiMessage.getCdpTaskUuid());
        bus.makeTargetServiceIdByResourceUuid(msg, "storage.cdp", backupStorageUuid);
        bus.send(msg, new CloudBusCallBack(completion) {
            @Override
            public void run(MessageReply reply) {
                if (reply.isSuccess()) {
                    // A successful cancel reply is reported to the completion as false.
                    completion.success(false);
                } else {
                    completion.fail(reply.getError());
                }
            }
        });
    }

    @Override
    public Class<?> getAuditType() {
        // Audit records for this job are filed against the VM instance type.
        return VmInstanceVO.class;
    }

    @Override
    public String getAuditResourceUuid() {
        return auditResourceUuid;
    }
}

/*
 * Runs a revert of a VM from its CDP backup as a long job, with the request stored as JSON in the
 * job data as the only state shared across entry points. start picks the target host, using the
 * VM's last host when none is given, and finds the VM's CDP task on the chosen backup storage. It
 * writes both back into the job record, then sends a RevertVmFromCdpBackupMsg to the storage.cdp
 * service picked by the backup storage uuid. resume re-sends only when the host, the backup
 * storage and any named primary storages are Connected; otherwise it registers a tracker entry and
 * fails the run as interrupted. cancel sends a CancelVmVolumesRecoveryMsg along the same route.
 */
package org.fenlario.storage.cdp;

import org.springframework.beans.factory.annotation.Autowire;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Configurable;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.db.Q;
import org.fenlario.core.db.SQLBatchWithReturn;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.OperationFailureException;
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
import org.fenlario.header.storage.cdp.APIRevertVmFromCdpBackupEvent;
import org.fenlario.header.storage.cdp.APIRevertVmFromCdpBackupMsg;
import org.fenlario.header.storage.cdp.CancelVmVolumesRecoveryMsg;
import org.fenlario.header.storage.cdp.CdpTaskResourceRefVO;
import org.fenlario.header.storage.cdp.CdpTaskResourceRefVO_;
import org.fenlario.header.storage.cdp.CdpTaskType;
import org.fenlario.header.storage.cdp.CdpTaskVO;
import org.fenlario.header.storage.cdp.CdpTaskVO_;
import org.fenlario.header.storage.cdp.RevertVmFromCdpBackupMsg;
import org.fenlario.header.storage.primary.PrimaryStorageAO_;
import org.fenlario.header.storage.primary.PrimaryStorageStatus;
import org.fenlario.header.storage.primary.PrimaryStorageVO;
import org.fenlario.header.vm.VmInstanceAO_;
import org.fenlario.header.vm.VmInstanceVO;
import org.fenlario.header.vo.ResourceVO_;
import org.fenlario.header.volume.VolumeAO_;
import org.fenlario.header.volume.VolumeVO;
import org.fenlario.longjob.LongJobUtils;
import org.fenlario.utils.Utils;
import org.fenlario.utils.gson.JSONObjectUtil;
import org.fenlario.utils.logging.CLogger;

import static org.fenlario.core.Platform.i18n;
import static org.fenlario.core.Platform.operr;

@LongJobFor(APIRevertVmFromCdpBackupMsg.class)
@Configurable(preConstruction = true, autowire = Autowire.BY_TYPE)
public class RevertVmFromCdpBackupMsgLongJob implements LongJob {
    private static final CLogger logger = Utils.getLogger(RevertVmFromCdpBackupMsgLongJob.class);

    @Autowired
    protected CloudBus bus;

    @Autowired
    protected DatabaseFacade dbf;

    /**
     * Set only by start, to the VM uuid; on an instance that only runs resume or cancel it stays
     * null, and so does getAuditResourceUuid.
     */
    protected String auditResourceUuid;

    /**
     * start rewrites the job data with the resolved host uuid and CDP task uuid, so a later resume
     * or cancel decodes a message that already carries them.
     */
    public static APIRevertVmFromCdpBackupMsg toAPIMessage(LongJobVO job) {
        return JSONObjectUtil.toObject(job.getJobData(), APIRevertVmFromCdpBackupMsg.class);
    }

    @Override
    public void start(LongJobVO job, ReturnValueCompletion<APIEvent> completion) {
        final APIRevertVmFromCdpBackupMsg apiMessage = toAPIMessage(job);

        String hostUuid = apiMessage.getHostUuid();
        // An explicit host in the request wins; otherwise the VM's lastHostUuid is used and set on
        // the message so it is saved with the job below.
        if (hostUuid == null) {
            hostUuid = Q.New(VmInstanceVO.class)
                    .eq(ResourceVO_.uuid, apiMessage.getVmInstanceUuid())
                    .select(VmInstanceAO_.lastHostUuid)
                    .findValue();
            apiMessage.setHostUuid(hostUuid);
        }

        // Neither source gave a host, so the job fails before its record is touched and nothing is
        // persisted.
        if (hostUuid == null) {
            completion.fail(operr("recoverVm: host uuid is not provided and original host is not found for VM[uuid: %s]",
                    apiMessage.getVmInstanceUuid()));
            return;
        }

        this.auditResourceUuid = apiMessage.getVmInstanceUuid();
        // getVmCdpTask throws OperationFailureException when no matching task exists; that happens
        // before dbf.update, so the stored job data is left unchanged.
        apiMessage.setCdpTaskUuid(getVmCdpTask(apiMessage.getVmInstanceUuid(), apiMessage.getBackupStorageUuid()));
        job.setTargetResourceUuid(auditResourceUuid);
        // Saving the enriched message before sending means resume rebuilds it with hostUuid and
        // cdpTaskUuid filled in, without repeating either lookup.
        job.setJobData(JSONObjectUtil.toJsonString(apiMessage));
        dbf.update(job);

        doRecoverJob(job, apiMessage, completion);
    }

    @Override
    public void resume(LongJobVO job, ReturnValueCompletion<APIEvent> completion) {
        APIRevertVmFromCdpBackupMsg apiMessage = toAPIMessage(job);

        logger.info(String.format("will resume job[%s] with context: %s", job.getUuid(), job.getJobResult()));

        // When no root primary storage is named and useExistingVolume is false, rootVolumePsUuid
        // stays null and isReady skips that check.
        String rootVolumePsUuid = apiMessage.getPrimaryStorageUuidForRootVolume();
        if (rootVolumePsUuid == null && apiMessage.isUseExistingVolume()) {
            // reusing the existing root volume: wait for the primary storage it currently lives on
            rootVolumePsUuid = new SQLBatchWithReturn<String>() {
                @Override
                protected String scripts() {
                    String volUuid = q(VmInstanceVO.class)
                            .eq(ResourceVO_.uuid, apiMessage.getVmInstanceUuid())
                            .select(VmInstanceAO_.rootVolumeUuid)
                            .findValue();
                    // If the VM row is gone or has no root volume, null is returned and isReady
                    // treats it as no root storage to wait for.
                    if (volUuid == null) {
                        return null;
                    }

                    return q(VolumeVO.class)
                            .eq(ResourceVO_.uuid, volUuid)
                            .select(VolumeAO_.primaryStorageUuid)
                            .findValue();
                }
            }.execute();
        }

        // The data-volume storage may also be null, in which case it too counts as ready.
        if (isReady(apiMessage.getHostUuid(), apiMessage.getBackupStorageUuid(), rootVolumePsUuid, apiMessage.getPrimaryStorageUuidForDataVolume())) {
            doRecoverJob(job, apiMessage, completion);
            return;
        }

        // The text names only the host and backup storage, though the primary storages were also
        // checked.
        String info = i18n("waiting host[uuid:%s] and backupStorage[uuid:%s] to be Connected...",
                apiMessage.getHostUuid(), apiMessage.getBackupStorageUuid());
        // The tracker gets the uuids to wait on plus the job uuid; the run then ends through
        // LongJobUtils.interruptedErr rather than as a plain failure.
        RecoverVmTracker.submitGC(apiMessage.getHostUuid(), apiMessage.getBackupStorageUuid(), rootVolumePsUuid, apiMessage.getPrimaryStorageUuidForDataVolume(), job.getUuid());
        completion.fail(LongJobUtils.interruptedErr(job.getUuid(), operr(info)));
    }

    /**
     * All checks run in one SQLBatchWithReturn. The host is checked first and the && chain stops
     * at the first resource not Connected; for example, a disconnected root storage means the
     * backup storage is never queried.
     */
    private boolean isReady(String hostUuid, String bsUuid, String rootPsUuid, String dataPsUuid) {
        return new SQLBatchWithReturn<Boolean>() {
            // A null uuid means that storage was not requested, so it never blocks readiness.
            private boolean isPsConnected(String psUuid) {
                if (psUuid == null) {
                    return true;
                }

                return q(PrimaryStorageVO.class)
                        .eq(ResourceVO_.uuid, psUuid)
                        .eq(PrimaryStorageAO_.status, PrimaryStorageStatus.Connected)
                        .isExists();
            }

            @Override
            protected Boolean scripts() {
                if (!q(HostVO.class).eq(ResourceVO_.uuid, hostUuid).eq(HostAO_.status, HostStatus.Connected).isExists()) {
                    return false;
                }

                return isPsConnected(rootPsUuid) && isPsConnected(dataPsUuid) &&
                        q(BackupStorageVO.class).eq(ResourceVO_.uuid, bsUuid).eq(BackupStorageAO_.status, BackupStorageStatus.Connected).isExists();
            }
        }.execute();
    }

    /**
     * Two steps: find the task ref row whose resourceType is the simple name "VmInstanceVO" for
     * this VM, then confirm that task is of type VM and bound to the given backup storage. A task
     * that exists only on another backup storage passes the first step and fails the second with
     * its own error.
     */
    private String getVmCdpTask(String vmUuid, String backupStorageUuid) {
        return new SQLBatchWithReturn<String>() {
            @Override
            protected String scripts() {
                String taskUuid = q(CdpTaskResourceRefVO.class)
                        .eq(CdpTaskResourceRefVO_.resourceType, VmInstanceVO.class.getSimpleName())
                        .eq(CdpTaskResourceRefVO_.resourceUuid, vmUuid)
                        .select(CdpTaskResourceRefVO_.taskUuid)
                        .findValue();
                if (taskUuid == null) {
                    throw new OperationFailureException(operr("No CDP task found for VM[uuid: %s]", vmUuid));
                }

                boolean bsHasTask = q(CdpTaskVO.class)
                        .eq(CdpTaskVO_.uuid, taskUuid)
                        .eq(CdpTaskVO_.taskType, CdpTaskType.VM)
                        .eq(CdpTaskVO_.backupStorageUuid, backupStorageUuid)
                        .isExists();
                if (!bsHasTask) {
                    throw new OperationFailureException(operr("CDP task for VM[uuid: %s] is not found on BS[uuid: %s]",
                            vmUuid, backupStorageUuid));
                }

                return taskUuid;
            }
        }.execute();
    }

    /**
     * Same fallback as start but without writing the result back; cancel uses it so a message
     * without a host still gets one.
     */
    private String getHostUuid(APIRevertVmFromCdpBackupMsg apiMessage) {
        return apiMessage.getHostUuid() != null ? apiMessage.getHostUuid() : Q.New(VmInstanceVO.class)
                .eq(ResourceVO_.uuid, apiMessage.getVmInstanceUuid())
                .select(VmInstanceAO_.lastHostUuid)
                .findValue();
    }

    /**
     * Copies the stored API fields into the internal message, adds the long job uuid and any
     * RevertVmLongJobContext saved under that uuid, and completes the caller from the reply.
     */
    private void doRecoverJob(LongJobVO job, APIRevertVmFromCdpBackupMsg apiMessage, ReturnValueCompletion<APIEvent> completion) {
        RevertVmFromCdpBackupMsg msg = new RevertVmFromCdpBackupMsg();
        msg.setBackupStorageUuid(apiMessage.getBackupStorageUuid());
        msg.setGroupId(apiMessage.getGroupId());
        msg.setHostUuid(apiMessage.getHostUuid());
        msg.setRecoverBandwidth(apiMessage.getRecoverBandwidth());
        msg.setUseExistingVolume(apiMessage.isUseExistingVolume());
        msg.setPrimaryStorageUuidForRootVolume(apiMessage.getPrimaryStorageUuidForRootVolume());
        msg.setPrimaryStorageUuidForDataVolume(apiMessage.getPrimaryStorageUuidForDataVolume());
        msg.setVmInstanceUuid(apiMessage.getVmInstanceUuid());
        msg.setSystemTags(apiMessage.getSystemTags());
        msg.setCdpTaskUuid(apiMessage.getCdpTaskUuid());
        msg.setLongJobUuid(job.getUuid());
        msg.setJobContext(LongJobContextUtil.loadContext(job.getUuid(), RevertVmLongJobContext.class));
        // Routes to the storage.cdp service selected by the backup storage uuid, the same routing
        // that cancel uses.
        bus.makeTargetServiceIdByResourceUuid(msg, "storage.cdp", apiMessage.getBackupStorageUuid());

        bus.send(msg, new CloudBusCallBack(completion) {
            @Override
            public void run(MessageReply reply) {
                if (reply.isSuccess()) {
                    // The success event is tied to the job's original API id.
                    APIRevertVmFromCdpBackupEvent evt = new APIRevertVmFromCdpBackupEvent(job.getApiId());
                    completion.success(evt);
                } else {
                    // Management-node-unavailable and interrupted errors are kept out of the
                    // stored job result; any other error is saved with LongJobUtils.setJobResult
                    // before the job fails.
                    if (!reply.getError().isError(SysErrors.MANAGEMENT_NODE_UNAVAILABLE_ERROR, LongJobErrors.INTERRUPTED)) {
                        LongJobUtils.setJobResult(job.getUuid(), reply.getError());
                    }

                    completion.fail(reply.getError());
                }
            }
        });
    }

    @Override
    public void cancel(LongJobVO job, ReturnValueCompletion<Boolean> completion) {
        APIRevertVmFromCdpBackupMsg apiMessage = toAPIMessage(job);

        CancelVmVolumesRecoveryMsg msg = new CancelVmVolumesRecoveryMsg();
        msg.setCancellationApiId(job.getApiId());
        msg.setVmInstanceUuid(apiMessage.getVmInstanceUuid());
        // Uses getHostUuid, so a request saved without a host falls back to the VM's last host.
        msg.setHostUuid(getHostUuid(apiMessage));

        bus.makeTargetServiceIdByResourceUuid(msg, "storage.cdp", apiMessage.getBackupStorageUuid());
        bus.send(msg, new CloudBusCallBack(completion) {
            @Override
            public void run(MessageReply reply) {
                if (reply.isSuccess()) {
                    // A successful cancel completes with false; a failed one passes the reply
                    // error through unchanged.
                    completion.success(false);
                } else {
                    completion.fail(reply.getError());
                }
            }
        });
    }

    @Override
    public Class<?> getAuditType() {
        // Audits against VmInstanceVO, matching the VM uuid that start stores in
        // auditResourceUuid.
        return VmInstanceVO.class;
    }

    public String getAuditResourceUuid() {
        return auditResourceUuid;
    }
}

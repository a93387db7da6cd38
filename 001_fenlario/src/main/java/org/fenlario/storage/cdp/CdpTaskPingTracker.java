/*
 * Pings each enabled CDP task owned by this management node by sending a storage-usage message to
 * the "storage.cdp" service, and moves a Running task's status to the state the reply reports. The
 * tracked set is rebuilt from the database when this node becomes ready or another node joins or
 * leaves. The VM-level hooks add, renew or drop a single task, found through its resource
 * reference. When agents are added to a local image store backup storage, it lists the CDP tasks
 * there and destroys those the database does not account for.
 */
package org.fenlario.storage.cdp;

import com.google.common.collect.ImmutableMap;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.fenlario.core.asyncbatch.While;
import org.fenlario.core.cloudbus.ResourceDestinationMaker;
import org.fenlario.core.db.Q;
import org.fenlario.core.db.SQL;
import org.fenlario.core.tacker.PingTracker;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.errorcode.ErrorCodeList;
import org.fenlario.header.managementnode.ManagementNodeChangeListener;
import org.fenlario.header.managementnode.ManagementNodeInventory;
import org.fenlario.header.managementnode.ManagementNodeReadyExtensionPoint;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.message.NeedReplyMessage;
import org.fenlario.header.storage.cdp.CdpTaskResourceRefVO_;
import org.fenlario.header.storage.cdp.CdpTaskResourceRefVO;
import org.fenlario.header.storage.cdp.CdpTaskState;
import org.fenlario.header.storage.cdp.CdpTaskStatus;
import org.fenlario.header.storage.cdp.CdpTaskType;
import org.fenlario.header.storage.cdp.CdpTaskVO;
import org.fenlario.header.storage.cdp.CdpTaskVO_;
import org.fenlario.header.storage.cdp.GetCdpTaskStorageUsageMsg;
import org.fenlario.header.storage.cdp.GetCdpTaskStorageUsageReply;
import org.fenlario.header.vm.VmInstanceVO;
import org.fenlario.header.vo.ResourceVO_;
import org.fenlario.license.LicenseManager;
import org.fenlario.storage.backup.BackupStorageGlobalConfig;
import org.fenlario.storage.backup.imagestore.ImageStoreBackupStorageSelector;
import org.fenlario.storage.backup.imagestore.ImageStoreBackupStorageVO;
import org.fenlario.storage.backup.imagestore.ImageStoreExtensionPoint;
import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;

public class CdpTaskPingTracker extends PingTracker implements
        ImageStoreExtensionPoint, ManagementNodeReadyExtensionPoint, ManagementNodeChangeListener {
    static final CLogger logger = Utils.getSafeLogger(CdpTaskPingTracker.class);
    /**
     * Decides which task UUIDs this node tracks during a rescan.
     */
    @Autowired
    private ResourceDestinationMaker dstMaker;
    @Autowired
    private LicenseManager licMgr;
    @Autowired
    private CdpBackupStorage cdpBackupStorage;

    /**
     * Translates the status string in a ping reply into a task status. Strings not listed here
     * give null, and such a reply is ignored.
     */
    private final Map<String, CdpTaskStatus> statusMap = ImmutableMap.of("running", CdpTaskStatus.Running,
            "stopped", CdpTaskStatus.Stopped, "error", CdpTaskStatus.Failed,
            "dataMerging", CdpTaskStatus.DataMerging);

    @Override
    public String getResourceName() {
        return "CdpTask";
    }

    @Override
    public NeedReplyMessage getPingMessage(String resUuid) {
        GetCdpTaskStorageUsageMsg msg = new GetCdpTaskStorageUsageMsg();
        msg.setUuid(resUuid);
        // Routes the message to the node that owns this task UUID, so the reply comes from the
        // right service instance.
        bus.makeTargetServiceIdByResourceUuid(msg, "storage.cdp", resUuid);
        return msg;
    }

    @Override
    public int getPingInterval() {
        return BackupStorageGlobalConfig.PING_INTERVAL.value(Integer.class);
    }

    @Override
    protected void startHook() {
        // Registers a listener so that a change to the shared backup storage ping interval reaches
        // pingIntervalChanged and the ping schedule is updated.
        BackupStorageGlobalConfig.PING_INTERVAL.installUpdateExtension((oldConfig, newConfig) -> pingIntervalChanged());
    }

    @Override
    public int getParallelismDegree() {
        return BackupStorageGlobalConfig.PING_PARALLELISM_DEGREE.value(Integer.class);
    }

    @Override
    public void handleReply(String resourceUuid, MessageReply reply) {
        // A non-null result means the CDP addon check did not pass, so replies are dropped without
        // touching the database.
        if (licMgr.checkAddonAvailability("cdp") != null) {
            return;
        }

        if (!reply.isSuccess()) {
            return;
        }

        GetCdpTaskStorageUsageReply r = reply.castReply();
        CdpTaskStatus status = statusMap.getOrDefault(r.getCdpStatus(), null);
        // DataMerging is a known status but is never written, so a task stays in its stored status
        // while merging.
        if (status == null || status == CdpTaskStatus.DataMerging) {
            return;
        }

        // Writes only rows that are currently Running. For example, a "stopped" reply turns a
        // Running task into Stopped, while a Failed task keeps its status. When the reply maps to
        // Running, the notEq excludes the row, so nothing is written.
        SQL.New(CdpTaskVO.class).eq(CdpTaskVO_.uuid, resourceUuid)
                .eq(CdpTaskVO_.status, CdpTaskStatus.Running)
                .notEq(CdpTaskVO_.status, status)
                .set(CdpTaskVO_.status, status)
                .update();
    }

    @Override
    public void nodeJoin(ManagementNodeInventory inv) {
        rescanCdpTask();
    }

    @Override
    public void nodeLeft(ManagementNodeInventory inv) {
        rescanCdpTask();
    }

    @Override
    public void iAmDead(ManagementNodeInventory inv) {
        // ignored
    }

    @Override
    public void iJoin(ManagementNodeInventory inv) {
        // ignored
    }

    @Override
    public void managementNodeReady() {
        rescanCdpTask();
    }

    /**
     * Destroys each task by the identifier given, with 4 as the While step's degree. A failed
     * destroy is logged and the loop moves on. The caller's completion always succeeds, even when
     * the set is empty or every destroy fails.
     */
    private void destroyOrphanedTasks(String bsUuid, Set<String> tasks, Completion completion) {
        if (tasks.isEmpty()) {
            completion.success();
            return;
        }

        new While<>(tasks).step((t, whileCompletion) -> cdpBackupStorage.destroyCdp(t, bsUuid, new Completion(whileCompletion) {
            @Override
            public void success() {
                whileCompletion.done();
            }

            @Override
            public void fail(ErrorCode errorCode) {
                logger.warn(String.format("destroy CDP[%s] failed on BS[%s]: %s", t, bsUuid, errorCode.getDetails()));
                whileCompletion.done();
            }
        }), 4).run(new WhileDoneCompletion(completion) {
            @Override
            public void done(ErrorCodeList errorCodeList) {
                completion.success();
            }
        });
    }

    @Override
    public void addMoreAgentInBackupStorage(ImageStoreBackupStorageVO vo, Completion completion) {
        // Remote backup storage is skipped, and the routine reports success at once.
        if (ImageStoreBackupStorageSelector.isRemote(vo.getUuid())) {
            completion.success();
            return;
        }

        cdpBackupStorage.listCdpTasks(vo.getUuid(), new ReturnValueCompletion<List<CdpTaskInfo>>(completion) {
            @Override
            public void success(List<CdpTaskInfo> tasks) {
                if (tasks.isEmpty()) {
                    completion.success();
                    return;
                }

                // Collects the VM UUIDs that VM-type tasks on this backup storage reference in the
                // database.
                List<String> vmTasks = SQL.New("select refVO.resourceUuid from CdpTaskResourceRefVO refVO, CdpTaskVO t " +
                        "where t.backupStorageUuid = :bsUuid and t.uuid = refVO.taskUuid and t.taskType = :type", String.class)
                        .param("bsUuid", vo.getUuid())
                        .param("type", CdpTaskType.VM)
                        .list();
                logger.info(String.format("cdp tasks[bs: %s] in db: %s", vo.getUuid(), vmTasks));
                Set<String> tasksInServer = tasks.stream()
                        .map(CdpTaskInfo::getVmUuid)
                        .collect(Collectors.toSet());
                logger.info(String.format("cdp tasks[bs: %s] running: %s", vo.getUuid(), tasksInServer));
                if (!vmTasks.isEmpty()) {
                    // Leaves in the running set only the VMs that have no database reference.
                    // These are orphans on the server.
                    vmTasks.forEach(tasksInServer::remove);

                    // Despite its name, this list holds the VMs that still exist. Removing them
                    // leaves the referenced VMs whose VmInstanceVO row is gone, and those are
                    // added to the set to destroy. For example, with running {a,b}, references
                    // {b,c} and only b still a VM, the set to destroy is {a,c}.
                    List<String> deletedVm = Q.New(VmInstanceVO.class)
                            .select(ResourceVO_.uuid)
                            .in(ResourceVO_.uuid, vmTasks)
                            .listValues();
                    vmTasks.removeAll(deletedVm);
                    logger.info(String.format("cdp tasks[bs: %s] with deleted VM: %s", vo.getUuid(), vmTasks));
                    tasksInServer.addAll(vmTasks);
                }

                logger.info(String.format("orphaned cdp tasks[bs: %s]: %s", vo.getUuid(), tasksInServer));
                destroyOrphanedTasks(vo.getUuid(), tasksInServer, completion);
            }

            @Override
            public void fail(ErrorCode errorCode) {
                // A listing failure is logged but still reported as success, so adding agents is
                // never blocked by this cleanup.
                logger.warn(String.format("list cdp tasks on BS[%s] failed: %s", vo.getUuid(), errorCode.getDetails()));
                // abort this routine
                completion.success();
            }
        });
    }

    /**
     * Takes only Enabled tasks and keeps those this node manages.
     */
    private void rescanCdpTask() {
        List<String> tasks = Q.New(CdpTaskVO.class)
                .eq(CdpTaskVO_.state, CdpTaskState.Enabled)
                .select(CdpTaskVO_.uuid)
                .listValues();

        Set<String> toTrack = tasks.stream()
                .filter(taskUuid -> dstMaker.isManagedByUs(taskUuid))
                .collect(Collectors.toSet());

        // Untracking everything first drops tasks that now belong to another node before the
        // current set is tracked.
        untrackAll();
        track(toTrack);
    }

    private String getTaskUuidOfVm(String vmUuid) {
        // Returns null when the VM has no task reference, and every caller then does nothing.
        return Q.New(CdpTaskResourceRefVO.class)
                .eq(CdpTaskResourceRefVO_.resourceUuid, vmUuid)
                .select(CdpTaskResourceRefVO_.taskUuid)
                .findValue();
    }

    /**
     * Starts tracking the VM's task once the host reports the mirror status of its volumes.
     */
    public void createTracker(String vmUuid, List<String> volumeUuids, String allVolumesStatus) {
        String taskUuid = getTaskUuidOfVm(vmUuid);
        if (taskUuid != null) {
            track(taskUuid);
        }
    }

    /**
     * Tracks the VM's task again after its CDP agent was (re)started.
     */
    public void renewTracker(String vmUuid, List<String> volumeUuids) {
        // Untracking before tracking again resets this task's tracking entry after the agent
        // restart.
        String taskUuid = getTaskUuidOfVm(vmUuid);
        if (taskUuid != null) {
            untrack(taskUuid);
            track(taskUuid);
        }
    }

    /**
     * Stops pinging the VM's task. A VM without a task reference is ignored.
     */
    public void removeTracker(String vmUuid) {
        String taskUuid = getTaskUuidOfVm(vmUuid);
        if (taskUuid != null) {
            untrack(taskUuid);
        }
    }
}

/*
 * Keeps VM continuous data protection (CDP) tasks in step with the VM, volume and backup storage
 * lifecycle. Hook callbacks react to VM state changes, volume attach, detach and resize, and
 * backup storage delete or detach. Depending on the event they stop, re-enable or disable tasks,
 * or veto the operation. A local event listener marks tasks Unknown when their backup storage
 * disconnects and retries them when it reconnects. A periodic monitor starts once the management
 * node is ready and restarts whenever the interval config changes; on each pass it re-enables or
 * host-syncs every enabled VM task this node owns. Task lookups go from VM to CdpTaskResourceRefVO
 * to CdpTaskVO, and status changes are written directly to CdpTaskVO rows.
 */
package org.fenlario.storage.cdp;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.fenlario.core.Platform;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.core.cloudbus.EventCallback;
import org.fenlario.core.cloudbus.EventFacade;
import org.fenlario.core.cloudbus.ResourceDestinationMaker;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.db.Q;
import org.fenlario.core.db.SQL;
import org.fenlario.core.db.SQLBatch;
import org.fenlario.core.db.SQLBatchWithReturn;
import org.fenlario.core.thread.PeriodicTask;
import org.fenlario.core.thread.ThreadFacade;
import org.fenlario.header.Component;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.ExceptionSafe;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.errorcode.OperationFailureException;
import org.fenlario.header.longjob.SubmitLongJobMsg;
import org.fenlario.header.managementnode.ManagementNodeReadyExtensionPoint;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.storage.backup.BackupStorageAO_;
import org.fenlario.header.storage.backup.BackupStorageCanonicalEvents;
import org.fenlario.header.storage.backup.BackupStorageDeleteExtensionPoint;
import org.fenlario.header.storage.backup.BackupStorageDetachExtensionPoint;
import org.fenlario.header.storage.backup.BackupStorageInventory;
import org.fenlario.header.storage.backup.BackupStorageStatus;
import org.fenlario.header.storage.backup.BackupStorageVO;
import org.fenlario.header.storage.cdp.APIEnableCdpTaskMsg;
import org.fenlario.header.storage.cdp.CdpPolicyVO;
import org.fenlario.header.storage.cdp.CdpTaskCanonicalEvents;
import org.fenlario.header.storage.cdp.CdpTaskInventory;
import org.fenlario.header.storage.cdp.CdpTaskResourceRefVO;
import org.fenlario.header.storage.cdp.CdpTaskResourceRefVO_;
import org.fenlario.header.storage.cdp.CdpTaskState;
import org.fenlario.header.storage.cdp.CdpTaskStatus;
import org.fenlario.header.storage.cdp.CdpTaskType;
import org.fenlario.header.storage.cdp.CdpTaskVO;
import org.fenlario.header.storage.cdp.CdpTaskVO_;
import org.fenlario.header.storage.cdp.CdpVolumeHistoryVO;
import org.fenlario.header.storage.cdp.CdpVolumeHistoryVO_;
import org.fenlario.header.storage.cdp.DisableCdpTaskMsg;
import org.fenlario.header.storage.cdp.EnableCdpTaskMsg;
import org.fenlario.header.storage.cdp.SyncCdpTaskStatusOnHostMsg;
import org.fenlario.header.storage.cdp.SyncCdpTaskStatusOnHostReply;
import org.fenlario.header.vm.VmAttachVolumeExtensionPoint;
import org.fenlario.header.vm.VmDetachVolumeExtensionPoint;
import org.fenlario.header.vm.VmInstanceInventory;
import org.fenlario.header.vm.VmInstanceState;
import org.fenlario.header.vm.VmInstanceVO;
import org.fenlario.header.vm.VmStateChangedExtensionPoint;
import org.fenlario.header.vo.ResourceVO_;
import org.fenlario.header.volume.ResizeVolumeExtensionPoint;
import org.fenlario.header.volume.ResizeVolumeStruct;
import org.fenlario.header.volume.VolumeAO_;
import org.fenlario.header.volume.VolumeInventory;
import org.fenlario.header.volume.VolumeType;
import org.fenlario.header.volume.VolumeVO;
import org.fenlario.license.LicenseManager;
import org.fenlario.longjob.LongJobManager;
import org.fenlario.utils.CollectionDSL;
import org.fenlario.utils.Utils;
import org.fenlario.utils.gson.JSONObjectUtil;
import org.fenlario.utils.logging.CLogger;

/**
 * Registered as a component and extension point, so every callback runs inside the platform's own
 * VM, volume and backup storage flows; exceptions or failed completions here stop those flows.
 */
public class CdpTaskMonitor implements Component, ManagementNodeReadyExtensionPoint, VmStateChangedExtensionPoint,
        VmAttachVolumeExtensionPoint, VmDetachVolumeExtensionPoint, ResizeVolumeExtensionPoint,
        BackupStorageDeleteExtensionPoint, BackupStorageDetachExtensionPoint {
    final static CLogger logger = Utils.getLogger(CdpTaskMonitor.class);
    /**
     * Account under which the long job submitted from vmStateChanged runs, since that restart has
     * no API caller.
     */
    final static String ACCOUNT_UUID_FOR_INTERNAL_API = "36c27e8ff05c4780bf6d2fa65700f22e";

    @Autowired
    private CloudBus bus;
    @Autowired
    DatabaseFacade dbf;
    @Autowired
    private ThreadFacade thdf;
    @Autowired
    private ResourceDestinationMaker dstMaker;
    @Autowired
    private CdpBackupStorage cdpBackupStorage;
    @Autowired
    private LicenseManager licMgr;
    @Autowired
    protected EventFacade evtf;
    @Autowired
    private transient LongJobManager longJobMgr;

    /**
     * Handle of the current periodic monitor; replaced only inside the synchronized
     * startCdpMonitor and cancelled in stop.
     */
    private Future<Void> cdpMonitorTask;
    /**
     * Starts true and is flipped on the first monitor submission, so only that first submission
     * gets 1 as its trailing argument.
     */
    private final AtomicBoolean runonce = new AtomicBoolean(true);

    @Override
    public void vmStateChanged(final VmInstanceInventory vm, VmInstanceState oldState, VmInstanceState newState) {
        // Mirroring ends when a Running or Paused VM heads to Destroying, Migrating or
        // VolumeMigrating, or when the VM reaches Stopped from any state; e.g. Running to
        // Migrating and Starting to Stopped both stop the task.
        if (((oldState == VmInstanceState.Running || oldState == VmInstanceState.Paused) && (newState == VmInstanceState.Destroying || newState == VmInstanceState.Migrating || newState == VmInstanceState.VolumeMigrating))
                || newState == VmInstanceState.Stopped) {
            CdpTaskInventory taskInv = getCdpTaskInventory(vm.getUuid());
            if (taskInv != null && taskInv.getState() == CdpTaskState.Enabled) {
                logger.warn(String.format("cdp: stopping task[%s] due to VM state change(old: %s, new: %s)", taskInv.getUuid(), oldState, newState));

                // Status becomes Stopped only after the destroy succeeds; on failure the row keeps
                // its status and Enabled state and the failure is only logged.
                cdpBackupStorage.destroyCdp(vm.getUuid(), taskInv.getBackupStorageUuid(), new Completion(null) {
                    @Override
                    public void success() {
                        SQL.New(CdpTaskVO.class).eq(CdpTaskVO_.uuid, taskInv.getUuid()).set(CdpTaskVO_.status, CdpTaskStatus.Stopped).update();
                    }

                    @Override
                    public void fail(ErrorCode errorCode) {
                        logger.warn(String.format("cdp: stopping task[%s] failed: %s", taskInv.getUuid(), errorCode.getDetails()));
                    }
                });
            }
        } else if (newState == VmInstanceState.Unknown) {
            // changedCdpTaskStatusUnknown ignores a null result, so a VM with no task needs no
            // check here.
            CdpTaskInventory taskInv = getCdpTaskInventory(vm.getUuid());
            changedCdpTaskStatusUnknown(taskInv);
        } else {
            // Any of these states moving to Running restarts an enabled task; Running to Running
            // and other sources such as Unknown do not.
            List<VmInstanceState> oldStatesCheckList = CollectionDSL.list(
                    VmInstanceState.Starting,
                    VmInstanceState.Migrating,
                    VmInstanceState.VolumeMigrating,
                    VmInstanceState.Rebooting,
                    VmInstanceState.Resuming,
                    VmInstanceState.Paused,
                    VmInstanceState.Stopped);
            if (oldStatesCheckList.contains(oldState) && newState == VmInstanceState.Running) {
                CdpTaskInventory taskInv = getCdpTaskInventory(vm.getUuid());
                if (taskInv != null && taskInv.getState() == CdpTaskState.Enabled) {
                    EnableCdpTaskMsg msg = new EnableCdpTaskMsg();
                    msg.setUuid(taskInv.getUuid());

                    // After a volume migration, every history row for the VM's current volumes is
                    // hard-deleted before the restart job is submitted, so the enable runs without
                    // them.
                    if (oldState == VmInstanceState.VolumeMigrating) {
                        new SQLBatch() {
                            @Override
                            protected void scripts() {
                                List<String> volumeUuids = q(VolumeVO.class).eq(VolumeAO_.vmInstanceUuid, vm.getUuid())
                                        .select(ResourceVO_.uuid).listValues();
                                sql(CdpVolumeHistoryVO.class).in(CdpVolumeHistoryVO_.volumeUuid, volumeUuids).hardDelete();
                            }
                        }.execute();
                    }

                    // This restart goes through the long job service under APIEnableCdpTaskMsg's
                    // job name with the message as JSON, unlike enableCdpTask which sends
                    // EnableCdpTaskMsg directly; failure is only logged and the job event callback
                    // does nothing.
                    SubmitLongJobMsg smsg = new SubmitLongJobMsg();
                    smsg.setName("Starting CDP task due to VM state change");
                    smsg.setJobName(APIEnableCdpTaskMsg.class.getSimpleName());
                    smsg.setJobData(JSONObjectUtil.toJsonString(msg));
                    smsg.setAccountUuid(ACCOUNT_UUID_FOR_INTERNAL_API);
                    longJobMgr.submitLongJob(smsg, new CloudBusCallBack(null) {
                        @Override
                        public void run(MessageReply reply) {
                            if (!reply.isSuccess()) {
                                logger.warn(String.format("cdp: Starting CDP task[%s] due to VM state changed failed.)", taskInv.getUuid()));
                            }
                        }
                    }, event -> {
                    });
                }
            }
        }
    }

    @Override
    public void preAttachVolume(VmInstanceInventory vm, VolumeInventory volume) {
        CdpTaskInventory taskInv = getCdpTaskInventory(vm.getUuid());
        // Checked for every task not Disabled, including Enabled tasks that are Stopped or Failed,
        // because the full backup after attach has to fit the planned size.
        if (taskInv != null && taskInv.getState() != CdpTaskState.Disabled) {
            long maxCapacity = taskInv.getMaxCapacity();
            long usedCapacity = taskInv.getUsedCapacity();
            long volumeSize = volume.getSize();

            // Equality also rejects: max 100 GiB, used 60 GiB and a 40 GiB volume gives 100 <=
            // 100, so the attach is refused by the thrown exception.
            if (maxCapacity <= usedCapacity + volumeSize) {
                throw new OperationFailureException(Platform.operr(
                        "Could not attach volume.The VM instance is running a CDP task. After the volume is attached, the capacity required for full backup will exceed the CDP task planned size. Please plan the size properly and try again."
                ));
            }
        }
    }

    @Override
    public void beforeAttachVolume(VmInstanceInventory vm, VolumeInventory volume, Map data) {

    }

    @Override
    public void afterInstantiateVolume(VmInstanceInventory vm, VolumeInventory volume) {
    }

    @Override
    public void beforeResizeVolume(VolumeVO volume, long resize, VolumeType type, ResizeVolumeStruct struct, Completion completion) {
        // A volume not attached to any VM cannot belong to a VM CDP task, so resizing proceeds.
        if (volume.getVmInstanceUuid() == null) {
            completion.success();
            return;
        }

        CdpTaskInventory taskInv = getCdpTaskInventory(volume.getVmInstanceUuid());
        // Any enabled task whose status is not Stopped blocks the resize, so Running, Unknown and
        // Failed tasks all block it.
        if (taskInv != null && taskInv.getState() == CdpTaskState.Enabled && taskInv.getStatus() != CdpTaskStatus.Stopped) {
            completion.fail(Platform.operr("The VM[%s] for volume[%s] is running CDP, cannot resize now.", volume.getVmInstanceUuid(), volume.getUuid()));
            return;
        }

        completion.success();
    }

    @Override
    public void afterAttachVolume(VmInstanceInventory vm, VolumeInventory volume) {
        CdpTaskInventory taskInv = getCdpTaskInventory(vm.getUuid());
        // Re-enabling the task is how a newly attached volume gets added to mirroring; it runs
        // asynchronously and does not hold up the attach.
        if (taskInv != null && taskInv.getState() == CdpTaskState.Enabled) {
            enableCdpTask(taskInv.getUuid(),
                    String.format("cdp: rerun task[%s] due to new volume[%s] attached", taskInv.getUuid(), volume.getUuid()),
                    String.format("cdp: starting task[%s] failed", taskInv.getUuid()));
        }
    }

    @Override
    public void failedToAttachVolume(VmInstanceInventory vm, VolumeInventory volume, ErrorCode errorCode, Map data) {

    }

    @Override
    public void afterDetachVolume(VmInstanceInventory vm, VolumeInventory volume, Completion completion) {
        CdpTaskInventory taskInv = getCdpTaskInventory(vm.getUuid());
        // Only Enabled tasks clean up; otherwise the detach completes immediately.
        if (taskInv != null && taskInv.getState() == CdpTaskState.Enabled) {
            logger.warn(String.format("cdp: remove volume[%s] from task[%s] due to volume detached", volume.getUuid(), taskInv.getUuid()));
            cdpBackupStorage.deleteVolumesFromBackupServer(Collections.singletonList(volume.getUuid()), vm.getUuid(), taskInv.getBackupStorageUuid(), new Completion(completion) {
                // History rows are matched on both the task's backup storage and the volume, so
                // rows of the volume on other backup storages are kept.
                private void deleteVolumeHistory() {
                    SQL.New(CdpVolumeHistoryVO.class)
                            .eq(CdpVolumeHistoryVO_.backupStorageUuid, taskInv.getBackupStorageUuid())
                            .eq(CdpVolumeHistoryVO_.volumeUuid, volume.getUuid())
                            .hardDelete();
                }

                @Override
                public void success() {
                    deleteVolumeHistory();
                    completion.success();
                }

                @Override
                public void fail(ErrorCode errorCode) {
                    // The history rows go on both paths, so they never outlive the detach.
                    deleteVolumeHistory();

                    logger.warn(String.format("cdp: remove volume[%s] from task[%s] failed: %s", volume.getUuid(), taskInv.getUuid(), errorCode.getDetails()));
                    // A failed server-side removal is logged but reported as success, so CDP
                    // cleanup never blocks a volume detach.
                    completion.success();
                }
            });
        } else {
            completion.success();
        }
    }

    @Override
    public void failedToDetachVolume(VmInstanceInventory vm, VolumeInventory volume, ErrorCode errorCode) {

    }

    @Override
    public void preDeleteSecondaryStorage(BackupStorageInventory inv) {
    }

    @Override
    public void beforeDeleteSecondaryStorage(BackupStorageInventory inv) {
        logger.warn(String.format("cdp: backup storage[%s] is being deleted, disable CDP tasks.", inv.getUuid()));
        // Tasks are disabled before the storage disappears, while their backup storage uuid still
        // routes the disable messages.
        disableCdpTasks(inv.getUuid());
    }

    @Override
    public void afterDeleteSecondaryStorage(BackupStorageInventory inv) {
        logger.warn(String.format("cdp: backup storage[%s] is already deleted, delete CDP tasks.", inv.getUuid()));
        // Deletes every policy no task references, not only those tied to this backup storage.
        deleteCdpPolicyIfUnused();
    }

    @Override
    public void preDetachBackupStorage(BackupStorageInventory inventory, String zoneUuid) {
    }

    @Override
    public void beforeDetachBackupStorage(BackupStorageInventory inventory, String zoneUuid) {
        logger.warn(String.format("BS[%s] is being detached, disable CDP tasks.", inventory.getUuid()));
        // Same disable path as deletion, so tasks never keep mirroring to a storage that is
        // leaving the zone.
        disableCdpTasks(inventory.getUuid());
    }

    @Override
    public void failToDetachBackupStorage(BackupStorageInventory inventory, String zoneUuid) {
    }

    @Override
    public void afterDetachBackupStorage(BackupStorageInventory inventory, String zoneUuid) {
    }

    @Override
    public void managementNodeReady() {
        // The monitor starts only when the node is ready, so its first pass sees the node's final
        // resource ownership.
        startCdpMonitor();
    }

    @Override
    public boolean start() {
        // Any change to the interval resubmits the monitor, cancelling the old schedule so the new
        // value takes effect.
        CdpGlobalConfig.MONITOR_INTERVAL.installUpdateExtension((oc, nc) -> startCdpMonitor());
        // The status listener is registered at component start, before the monitor runs.
        onBackupStorageStatusChanged();
        return true;
    }

    /**
     * <pre>
     * whatever CDP task had been running is DIFFICULT for us to track which BS status did it depend on (because it might not
     * depend on the current BS status now)
     * <br>
     * so the status of CDP task is simply changed to 'Unknown' once the BackupStorage has been changed to 'Disconnected' status
     * <br>
     * then CDP monitor is able to detect it and retry the CDP task once the BS status is changed back to 'Connected'
     * </pre>
     */
    private void onBackupStorageStatusChanged() {
        // onLocal only receives status-change events raised on this management node.
        evtf.onLocal("/backup-storage/status/change", new EventCallback() {
            @Override
            protected void run(Map tokens, Object data) {
                BackupStorageCanonicalEvents.BackupStorageStatusChangedData d = (BackupStorageCanonicalEvents.BackupStorageStatusChangedData) data;
                // Only Enabled VM tasks on that storage are considered; with none, the event is
                // ignored.
                List<CdpTaskVO> vos = getBsCdpTasks(d.getBackupStorageUuid());
                if (CollectionUtils.isEmpty(vos)) {
                    return;
                }

                if (BackupStorageStatus.Connected.toString().equals(d.getNewStatus())) {
                    // since the backup storage was disconnected, the task shows 'Unknown' status
                    // try to continue the task once the backup storage is reconnected
                    vos.stream().filter(vo -> vo.getStatus() == CdpTaskStatus.Unknown)
                            .forEach(vo -> checkCdpTaskOnHost(vo));
                }

                // Tasks already Unknown are skipped, so repeated disconnect events raise no repeat
                // alarms; e.g. a Running task becomes Unknown and fires one Running to Unknown
                // alarm.
                if (BackupStorageStatus.Disconnected.toString().equals(d.getNewStatus())) {
                    vos.forEach(vo -> {
                        CdpTaskStatus oldStatus = vo.getStatus();
                        if (oldStatus == CdpTaskStatus.Unknown) {
                            return;
                        }

                        String details = String.format("backup storage[uuid: %s] status changed to %s", d.getBackupStorageUuid(), d.getNewStatus());
                        changedCdpTaskStatusUnknown(CdpTaskInventory.valueOf(vo));
                        fireCdpTaskStatusAbnormallyChangedAlarm(vo.getUuid(), oldStatus, CdpTaskStatus.Unknown, details);
                    });
                }
            }
        });
    }

    @Override
    public boolean stop() {
        if (cdpMonitorTask != null) {
            // cancel(true) also interrupts a pass already in progress.
            cdpMonitorTask.cancel(true);
        }

        return true;
    }

    /**
     * Decides, for one task, between retrying it, marking it Stopped, or checking its mirroring
     * with the host.
     */
    private void checkCdpTaskOnHost(CdpTaskVO taskVO) {
        // Tasks that are disabled or have no backup storage are never touched by the monitor.
        if (taskVO.getState() == CdpTaskState.Enabled && taskVO.getBackupStorageUuid() != null) {
            VmInstanceVO vmInstanceVO = getCdpTaskVm(taskVO.getUuid());
            // A task whose reference or VM row is gone is left as is.
            if (vmInstanceVO == null) {
                return;
            }

            // if bs status is not connected, check task status later
            BackupStorageStatus bsStatus = Q.New(BackupStorageVO.class)
                    .eq(ResourceVO_.uuid, taskVO.getBackupStorageUuid())
                    .select(BackupStorageAO_.status)
                    .findValue();
            // A null status, meaning the storage row is gone, also skips the task.
            if (bsStatus != BackupStorageStatus.Connected) {
                return;
            }

            if (isTaskStatusShouldBeAutoEnabled(taskVO)) {
                // Retries need room and a live VM: max 0 never retries, used equal to max does
                // not, and a Stopped VM waits until it runs again.
                if (taskVO.getMaxCapacity() > 0
                        && taskVO.getUsedCapacity() < taskVO.getMaxCapacity()
                        && (vmInstanceVO.getState() == VmInstanceState.Running || vmInstanceVO.getState() == VmInstanceState.Paused)) {
                    enableCdpTask(taskVO.getUuid(),
                            String.format("cdp: retry failed or stopped task[%s]", taskVO.getUuid()),
                            String.format("cdp: retry task[%s] failed", taskVO.getUuid()));
                }
            } else {
                // With no host the VM cannot be mirroring, so the status is written Stopped with a
                // full entity update.
                if (vmInstanceVO.getHostUuid() == null) {
                    taskVO.setStatus(CdpTaskStatus.Stopped);
                    dbf.updateAndRefresh(taskVO);
                } else if (taskVO.getStatus() == CdpTaskStatus.Unknown && (vmInstanceVO.getState() == VmInstanceState.Running || vmInstanceVO.getState() == VmInstanceState.Paused)) {
                    checkCdpTaskOnHost(taskVO, vmInstanceVO, true);
                } else if (taskVO.getStatus() == CdpTaskStatus.Running) {
                    checkCdpTaskOnHost(taskVO, vmInstanceVO, false);
                }
            }
        }
    }

    private void checkCdpTaskOnHost(final CdpTaskVO taskVO, final VmInstanceVO vmInstanceVO, final boolean updateStatus) {
        // Checked again because this method can be reached with a VM row loaded earlier.
        if (vmInstanceVO.getHostUuid() == null) {
            // no host, no check
            return;
        }

        SyncCdpTaskStatusOnHostMsg msg = new SyncCdpTaskStatusOnHostMsg();
        msg.setVmInstanceUuid(vmInstanceVO.getUuid());
        // Routed by backup storage uuid to the storage.cdp service, so the node handling that
        // storage answers.
        bus.makeTargetServiceIdByResourceUuid(msg, "storage.cdp", taskVO.getBackupStorageUuid());
        bus.send(msg, new CloudBusCallBack(msg) {
            @Override
            public void run(MessageReply reply) {
                if (!reply.isSuccess()) {
                    //don't need to do anything,check again later
                    return;
                }

                SyncCdpTaskStatusOnHostReply r = reply.castReply();

                // Reloaded because the task may have changed or been deleted while the message was
                // in flight; null means deleted, and then nothing is written.
                CdpTaskVO t = dbf.reload(taskVO);

                // only update task status when all volume are mirroring
                if (r.getNotMirroringVolumes().isEmpty() && updateStatus) {
                    // The status write is skipped when already Running, and only Unknown-path
                    // checks get here.
                    if (t != null && t.getStatus() != CdpTaskStatus.Running) {
                        SQL.New(CdpTaskVO.class)
                                .eq(CdpTaskVO_.uuid, taskVO.getUuid())
                                .set(CdpTaskVO_.status, CdpTaskStatus.Running)
                                .update();
                    }
                }

                // rerun task due to some volumes are not mirrored
                if (t != null && !r.getNotMirroringVolumes().isEmpty()) {
                    // Runs whether or not updateStatus is set, so Running tasks also re-enable
                    // when a volume stopped mirroring.
                    enableCdpTask(t.getUuid(),
                            String.format("cdp: to pickup not mirrored volumes: %s for task[%s]", r.getNotMirroringVolumes(), t.getUuid()),
                            String.format("cdp: continue task[%s] failed", t.getUuid()));
                }
            }
        });
    }

    @ExceptionSafe
    private void checkCdpTaskOnHost() {
        // skip when the CDP addon is not available
        if (licMgr.checkAddonAvailability("cdp") != null) {
            // A non-null result from checkAddonAvailability means the addon is unavailable, so the
            // whole pass is skipped.
            return;
        }

        // Only Enabled tasks of VM type are scanned; other task types are never handled by this
        // monitor.
        List<CdpTaskVO> tasks = Q.New(CdpTaskVO.class)
                .eq(CdpTaskVO_.state, CdpTaskState.Enabled)
                .eq(CdpTaskVO_.taskType, CdpTaskType.VM)
                .list();
        for (CdpTaskVO taskVO : tasks) {
            // Each task is handled only by the node the destination maker assigns it to, so
            // several management nodes do not retry the same task.
            if (!dstMaker.isManagedByUs(taskVO.getUuid())) {
                continue;
            }
            checkCdpTaskOnHost(taskVO);
        }
    }

    /**
     * synchronized so concurrent restarts from node-ready and config updates cannot leave two
     * periodic tasks running.
     */
    private synchronized void startCdpMonitor() {
        if (cdpMonitorTask != null) {
            cdpMonitorTask.cancel(true);
        }

        cdpMonitorTask = thdf.submitPeriodicTask(new PeriodicTask() {
            @Override
            public TimeUnit getTimeUnit() {
                return TimeUnit.MINUTES;
            }

            @Override
            public long getInterval() {
                // Read from the config on every call and measured in minutes by getTimeUnit.
                return CdpGlobalConfig.MONITOR_INTERVAL.value(Long.class);
            }

            @Override
            public String getName() {
                return "CdpTaskMonitor";
            }

            @Override
            public void run() {
                checkCdpTaskOnHost();
            }
        }, runonce.compareAndSet(true, false) ? 1 : 0);
    }

    /**
     * Returns null when the VM has no task reference; callers check for null before using the
     * result.
     */
    protected CdpTaskInventory getCdpTaskInventory(String vmUuid) {
        return new SQLBatchWithReturn<CdpTaskInventory>() {
            @Override
            protected CdpTaskInventory scripts() {
                // Looks up the VM-typed reference row for the VM and takes the single task uuid
                // from it.
                String taskUuid = q(CdpTaskResourceRefVO.class)
                        .eq(CdpTaskResourceRefVO_.resourceType, VmInstanceVO.class.getSimpleName())
                        .eq(CdpTaskResourceRefVO_.resourceUuid, vmUuid)
                        .select(CdpTaskResourceRefVO_.taskUuid)
                        .findValue();
                if (taskUuid == null) {
                    return null;
                }

                CdpTaskVO taskVo = q(CdpTaskVO.class)
                        .eq(CdpTaskVO_.uuid, taskUuid)
                        .eq(CdpTaskVO_.taskType, CdpTaskType.VM)
                        .find();
                return CdpTaskInventory.valueOf(taskVo);
            }
        }.execute();
    }

    /**
     * Reverse lookup: returns null when the task has no reference row or the referenced VM row no
     * longer exists.
     */
    protected VmInstanceVO getCdpTaskVm(String taskUuid) {
        return new SQLBatchWithReturn<VmInstanceVO>() {
            @Override
            protected VmInstanceVO scripts() {
                String vmUuid = q(CdpTaskResourceRefVO.class)
                        .eq(CdpTaskResourceRefVO_.taskUuid, taskUuid)
                        .select(CdpTaskResourceRefVO_.resourceUuid)
                        .findValue();
                if (vmUuid == null) {
                    return null;
                }

                return q(VmInstanceVO.class)
                        .eq(ResourceVO_.uuid, vmUuid)
                        .find();
            }
        }.execute();
    }

    protected List<CdpTaskVO> getBsCdpTasks(String bsUuid) {
        return new SQLBatchWithReturn<List<CdpTaskVO>>() {
            @Override
            protected List<CdpTaskVO> scripts() {
                // Two steps: enabled task uuids on the storage first, then the VM-typed ones among
                // them.
                List<String> taskUuids = Q.New(CdpTaskVO.class)
                        .eq(CdpTaskVO_.backupStorageUuid, bsUuid)
                        .eq(CdpTaskVO_.state, CdpTaskState.Enabled)
                        .select(CdpTaskVO_.uuid)
                        .listValues();
                // Returns early on no match, so the second query never gets an empty IN list.
                if (taskUuids.size() == 0) {
                    return Collections.emptyList();
                }
                return q(CdpTaskVO.class)
                        .in(CdpTaskVO_.uuid, taskUuids)
                        .eq(CdpTaskVO_.taskType, CdpTaskType.VM)
                        .list();
            }
        }.execute();
    }

    /**
     * Logs the reason before sending, so every retry leaves a trace even if the reply never
     * arrives.
     */
    final void enableCdpTask(String taskUuid, String reason, String failure) {
        logger.warn(reason);

        EnableCdpTaskMsg msg = new EnableCdpTaskMsg();
        // ignoreDisabled is set so the enable is not refused because of the task's disabled flag,
        // unlike the long-job restart in vmStateChanged.
        msg.setIgnoreDisabled(true);
        msg.setUuid(taskUuid);
        // Routed by the task uuid, so the node handling that task processes the enable.
        bus.makeTargetServiceIdByResourceUuid(msg, "storage.cdp", taskUuid);
        bus.send(msg, new CloudBusCallBack(msg) {
            @Override
            public void run(MessageReply reply) {
                if (!reply.isSuccess()) {
                    logger.warn(String.format("%s: %s", failure, reply.getError().getDetails()));
                }
            }
        });
    }

    /**
     * Sends one DisableCdpTaskMsg per enabled VM task on the storage without waiting for replies,
     * so the caller's delete or detach continues at once.
     */
    private void disableCdpTasks(String backupStorageUuid) {
        List<CdpTaskVO> vos = getBsCdpTasks(backupStorageUuid);
        if (CollectionUtils.isEmpty(vos)) {
            return;
        }

        for (CdpTaskVO vo : vos) {
            DisableCdpTaskMsg msg = new DisableCdpTaskMsg();
            msg.setUuid(vo.getUuid());
            bus.makeTargetServiceIdByResourceUuid(msg, "storage.cdp", backupStorageUuid);
            bus.send(msg);
        }
    }

    private void deleteCdpPolicyIfUnused() {
        // Any policy whose uuid appears in no task's policyUuid counts as unused.
        List<String> unusedPolicyUuids = SQL.New("select uuid from CdpPolicyVO where uuid not in (select policyUuid from CdpTaskVO)")
                .list();
        dbf.removeByPrimaryKeys(unusedPolicyUuids, CdpPolicyVO.class);
    }

    private void changedCdpTaskStatusUnknown(CdpTaskInventory taskInv) {
        // Only Enabled tasks move to Unknown, and a task already Unknown is not rewritten; a null
        // inventory is ignored.
        if (taskInv != null && taskInv.getState() == CdpTaskState.Enabled && taskInv.getStatus() != CdpTaskStatus.Unknown) {
            SQL.New(CdpTaskVO.class)
                    .eq(CdpTaskVO_.uuid, taskInv.getUuid())
                    .set(CdpTaskVO_.status, CdpTaskStatus.Unknown)
                    .update();
        }
    }

    protected void fireCdpTaskStatusAbnormallyChangedAlarm(String taskUuid, CdpTaskStatus oldStatus, CdpTaskStatus newStatus, String details) {
        // The reason is an operation error carrying old and new status plus the given details,
        // fired on the abnormal-status event path.
        final CdpTaskCanonicalEvents.CdpTaskData data = new CdpTaskCanonicalEvents.CdpTaskData();
        data.setCdpTaskUuid(taskUuid);

        ErrorCode errorCode = Platform.operr(String.format("CDP task[uuid: %s] status changed abnormally, old status: %s, new status: %s. Because %s.",
                taskUuid, oldStatus, newStatus, details));
        data.setReason(errorCode);

        evtf.fire("/cdptask/status/abnormallychanged", data);
    }

    /**
     * Failed tasks always retry; Stopped tasks retry only when stopped for latency, e.g.
     * lastLatency 500 with maxLatency 500 retries, while lastLatency 300 stays Stopped.
     */
    protected boolean isTaskStatusShouldBeAutoEnabled(CdpTaskVO taskVO) {
        if (taskVO.getStatus() == CdpTaskStatus.Failed) {
            return true;
        }

        // if the task had been stopped due to slow storage, try to start the task again
        if (taskVO.getStatus() == CdpTaskStatus.Stopped && taskVO.getLastLatency() >= taskVO.getMaxLatency()) {
            return true;
        }

        return false;
    }
}

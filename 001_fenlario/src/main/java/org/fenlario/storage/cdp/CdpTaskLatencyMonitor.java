/*
 * Watches the mirror latency of CDP tasks and stops tasks whose latency stays over their limit.
 * After the management node is ready, a periodic job groups the VMs of Running or Unknown tasks by
 * host and asks each host for per-volume latencies. The chosen latency is written to the task row
 * only when the task is not stopped, merging or stopping, and repeated over-limit readings have
 * reached a configured count. An over-limit reading starts a periodic check per backup storage
 * that stops the highest-latency running task there. Delivery of a merge message and the
 * marshaling of its reply bracket a merge window in which latency is not recorded.
 */
package org.fenlario.storage.cdp;

import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.collections.MapUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.core.cloudbus.EventCallback;
import org.fenlario.core.cloudbus.EventFacade;
import org.fenlario.core.cloudbus.MarshalReplyMessageExtensionPoint;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.db.SQL;
import org.fenlario.core.db.SQLBatchWithReturn;
import org.fenlario.core.thread.PeriodicTask;
import org.fenlario.core.thread.ThreadFacade;
import org.fenlario.header.Component;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.ExceptionSafe;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.managementnode.ManagementNodeReadyExtensionPoint;
import org.fenlario.header.message.AbstractBeforeDeliveryMessageInterceptor;
import org.fenlario.header.message.Message;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.message.NeedReplyMessage;
import org.fenlario.header.storage.cdp.CdpTaskInventory;
import org.fenlario.header.storage.cdp.CdpTaskResourceRefVO;
import org.fenlario.header.storage.cdp.CdpTaskResourceRefVO_;
import org.fenlario.header.storage.cdp.CdpTaskState;
import org.fenlario.header.storage.cdp.CdpTaskStatus;
import org.fenlario.header.storage.cdp.CdpTaskVO;
import org.fenlario.header.storage.cdp.CdpTaskVO_;
import org.fenlario.header.storage.cdp.MergeDataOnBackupStorageMsg;
import org.fenlario.header.storage.cdp.MergeDataOnBackupStorageReply;
import org.fenlario.header.storage.cdp.QueryBlockJobStatusMsg;
import org.fenlario.header.storage.cdp.SyncCdpTaskMirrorLatencyOnHostMsg;
import org.fenlario.header.storage.cdp.SyncCdpTaskMirrorLatencyOnHostReply;
import org.fenlario.header.vm.VmInstanceAO_;
import org.fenlario.header.vm.VmInstanceVO;
import org.fenlario.header.vo.ResourceVO_;
import org.fenlario.utils.CollectionDSL;
import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;

public class CdpTaskLatencyMonitor implements Component, ManagementNodeReadyExtensionPoint, MarshalReplyMessageExtensionPoint {
    static final CLogger logger = Utils.getLogger(CdpTaskLatencyMonitor.class);

    @Autowired
    private CloudBus bus;

    @Autowired
    private DatabaseFacade dbf;

    @Autowired
    private ThreadFacade thdf;

    @Autowired
    private CdpBackupStorage cdpBackupStorage;

    @Autowired
    protected EventFacade evtf;

    @Autowired
    CdpTaskMonitor cdpTaskMonitor;

    @Autowired
    private CdpBackupStorageManagerImpl cdpBackupStorageManager;

    private Future<Void> latencyMonitorTask;
    /**
     * One periodic latency check per backup storage uuid; starting a new check for the same
     * storage cancels and replaces the old entry.
     */
    private final Map<String, Future<Void>> checkLatencyTaskMap = Collections.synchronizedMap(new HashMap<>());
    /**
     * Uuids of tasks whose stalled-progress latency has already triggered a block job status
     * query; cleared when a finite latency is reported.
     */
    Set<String> exceedsMaxLatencyTask = Collections.synchronizedSet(new HashSet<>());
    /**
     * Backup storages between a merge message's delivery and its reply's marshaling; latency
     * updates for their tasks are skipped.
     */
    private Set<String> dataMergingBackupStorageUuids = Collections.synchronizedSet(new HashSet<>());
    /**
     * Tasks with a stop in flight, so a second check does not queue another stop and latency is
     * not written meanwhile.
     */
    Set<String> stoppingCdpTaskUuids = Collections.synchronizedSet(new HashSet<>());
    /**
     * Consecutive over-limit readings per task uuid, reset once a reading falls under the limit.
     */
    Map<String, Long> exceedsMaxLatencyTaskTimes = new ConcurrentHashMap<>();

    @Override
    public boolean start() {
        // Changing the monitor interval reschedules the job, because the interval is read only
        // when the task is submitted.
        CdpGlobalConfig.QUERY_LATENCY_MONITOR_INTERVAL.installUpdateExtension((oldConfig, newConfig) -> startCdpLatencyMonitor());

        bus.installBeforeDeliveryMessageInterceptor(new AbstractBeforeDeliveryMessageInterceptor() {
            @Override
            public void beforeDeliveryMessage(Message msg) {
                // The interceptor is registered only for MergeDataOnBackupStorageMsg, so this cast
                // holds for every message it sees.
                MergeDataOnBackupStorageMsg imsg = (MergeDataOnBackupStorageMsg) msg;
                fireStartMergeDataOnBackupStorageEvent(imsg.getBackupStorageUuid());
            }
        }, MergeDataOnBackupStorageMsg.class);

        onCdpTaskDoDataMerging();
        return true;
    }

    @Override
    public boolean stop() {
        // The monitor is scheduled only from managementNodeReady or a config change, so it may
        // still be null here.
        if (latencyMonitorTask != null) {
            latencyMonitorTask.cancel(true);
        }

        if (!MapUtils.isEmpty(checkLatencyTaskMap)) {
            checkLatencyTaskMap.forEach((uuid, task) -> {
                if (task != null) {
                    task.cancel(true);
                }
            });
        }

        return true;
    }

    @Override
    public void managementNodeReady() {
        startCdpLatencyMonitor();
    }

    /**
     * Synchronized so that a config update and node readiness cannot both schedule a job;
     * cancelling first keeps one monitor alive.
     */
    private synchronized void startCdpLatencyMonitor() {
        if (latencyMonitorTask != null) {
            latencyMonitorTask.cancel(true);
        }

        latencyMonitorTask = thdf.submitPeriodicTask(new PeriodicTask() {
            @Override
            public TimeUnit getTimeUnit() {
                return TimeUnit.MINUTES;
            }

            @Override
            public long getInterval() {
                return CdpGlobalConfig.QUERY_LATENCY_MONITOR_INTERVAL.value(Long.class);
            }

            @Override
            public String getName() {
                return "CdpLatencyMonitor";
            }

            @Override
            public void run() {
                checkCdpTaskMirrorLatency();
            }
        });
    }

    /**
     * Synchronized for the same replace-then-put sequence on the per-storage map, so two
     * over-limit VMs on one storage leave one check.
     */
    final synchronized void startCheckLatencyOnBackupStorageTask(CdpTaskInventory taskInv, String reason) {
        Future checkLatencyOnBsTask = checkLatencyTaskMap.get(taskInv.getBackupStorageUuid());
        if (checkLatencyOnBsTask != null) {
            checkLatencyOnBsTask.cancel(true);
        }

        checkLatencyOnBsTask = thdf.submitPeriodicTask(new PeriodicTask() {
            @Override
            public TimeUnit getTimeUnit() {
                return TimeUnit.MINUTES;
            }

            @Override
            public long getInterval() {
                return CdpGlobalConfig.CHECK_LATENCY_ON_BACKUP_STORAGE_INTERVAL.value(Long.class);
            }

            @Override
            public String getName() {
                return "CheckLatencyOnBackupStorage";
            }

            @Override
            public void run() {
                checkLastLatencyOnBackupStorage(taskInv, reason);
            }
        });
        checkLatencyTaskMap.put(taskInv.getBackupStorageUuid(), checkLatencyOnBsTask);
    }

    @ExceptionSafe
    private void checkLastLatencyOnBackupStorage(CdpTaskInventory taskInv, String reason) {
        // A storage with no tasks leaves its scheduled check running without effect.
        List<CdpTaskVO> vos = cdpTaskMonitor.getBsCdpTasks(taskInv.getBackupStorageUuid());
        if (CollectionUtils.isEmpty(vos)) {
            return;
        }

        CdpTaskVO maxLatencyTaskVO = getMaxLastLatencyTaskOnBackupStorage(taskInv.getBackupStorageUuid());
        if (maxLatencyTaskVO == null) {
            return;
        }

        VmInstanceVO vmInstanceVO = cdpTaskMonitor.getCdpTaskVm(maxLatencyTaskVO.getUuid());
        if (vmInstanceVO == null) {
            return;
        }

        // Compares the worst running task on the storage against the limit of the task that
        // started the check, not the worst task's own limit. Below the limit, the check cancels
        // its own Future, though the map entry stays.
        if (maxLatencyTaskVO.getLastLatency() >= taskInv.getMaxLatency()) {
            destroyCdpTask(maxLatencyTaskVO, vmInstanceVO.getUuid(), reason);
        } else {
            Future checkLatencyOnBsTask = checkLatencyTaskMap.get(taskInv.getBackupStorageUuid());
            if (checkLatencyOnBsTask == null) {
                return;
            }

            checkLatencyOnBsTask.cancel(true);
        }
    }

    @ExceptionSafe
    private void checkCdpTaskMirrorLatency() {
        // Null when no task is Running or Unknown, or none references a resource.
        Map<String, List<String>> hostVmMap = getRunningCdpTaskVmAndHostRefMap();
        if (MapUtils.isEmpty(hostVmMap)) {
            return;
        }

        hostVmMap.forEach((hostUuid, vmUuids) -> checkCdpTaskMirrorLatencyOnHost(hostUuid, vmUuids));
    }

    private void checkCdpTaskMirrorLatencyOnHost(String hostUuid, List<String> vmUuids) {
        SyncCdpTaskMirrorLatencyOnHostMsg msg = new SyncCdpTaskMirrorLatencyOnHostMsg();
        msg.setHostUuid(hostUuid);
        msg.setVmUuids(vmUuids);
        bus.makeTargetServiceIdByResourceUuid(msg, "storage.cdp", hostUuid);
        bus.send(msg, new CloudBusCallBack(msg) {
            @Override
            public void run(MessageReply reply) {
                if (!reply.isSuccess()) {
                    return;
                }

                SyncCdpTaskMirrorLatencyOnHostReply r = reply.castReply();
                // Both the maximum and minimum maps are needed to choose a latency, so a reply
                // missing either is ignored.
                if (MapUtils.isEmpty(r.vmCurrentMaxCdpLatencyInfos) || MapUtils.isEmpty(r.vmCurrentMinCdpLatencyInfos)) {
                    return;
                }

                Map<String, Map<String, Long>> vmCurrentMaxCdpLatencyInfos = r.getVmCurrentMaxCdpLatencyInfos();
                vmCurrentMaxCdpLatencyInfos.forEach((vmUuid, latencyInfos) -> {
                    Long maxLatency = getMaxVolumeLatenciesInfos(latencyInfos);
                    // Applies the same maximum to the per-volume minimum values, giving the worst
                    // of the minimum readings for this VM.
                    Long minLatency = getMaxVolumeLatenciesInfos(r.getVmCurrentMinCdpLatencyInfos().get(vmUuid));
                    if (maxLatency == null || minLatency == null) {
                        return;
                    }

                    CdpTaskInventory taskInv = cdpTaskMonitor.getCdpTaskInventory(vmUuid);
                    if (taskInv == null) {
                        return;
                    }
                    long lastLatency;
                    // When the worst reading is over the limit but the minimum reading is under
                    // it, the lower value is kept. Example with limit 1000: max 3000 and min 800
                    // give 800; max 3000 and min 1200 give 3000.
                    if (maxLatency >= taskInv.getMaxLatency() && minLatency < taskInv.getMaxLatency()) {
                        lastLatency = minLatency;
                    }else {
                        lastLatency = maxLatency;
                    }

                    taskInv = updateCdpLatencyAndGetNewInventory(taskInv, lastLatency);
                    // Long.MAX_VALUE marks a volume whose monitoring progress has stalled; any
                    // finite reading re-enables the one-time block job query.
                    if(lastLatency < Long.MAX_VALUE){
                        exceedsMaxLatencyTask.remove(taskInv.getUuid());
                    }

                    if (lastLatency < taskInv.getMaxLatency()) {
                        exceedsMaxLatencyTaskTimes.remove(taskInv.getUuid());
                        return;
                    }

                    // The counter is raised after the update call above, so that call sees the
                    // count from earlier rounds. First over-limit reading stores 1, the next
                    // stores 2.
                    long exceedMaxLatencyTimes = exceedsMaxLatencyTaskTimes.get(taskInv.getUuid()) == null ? 1 : exceedsMaxLatencyTaskTimes.get(taskInv.getUuid()) + 1;
                    exceedsMaxLatencyTaskTimes.put(taskInv.getUuid(), exceedMaxLatencyTimes);
                    checkCdpTaskLatency(taskInv, hostUuid, vmUuid);
                    Map<String, Long> logInfo = r.getVmCurrentMaxCdpLatencyInfos().get(vmUuid);
                    StringBuilder sb = new StringBuilder();
                    // The text becomes the reason passed on to the stop and its alarm, naming each
                    // device and its latency.
                    sb.append(String.format("latency exceeds %s ms, details are ", taskInv.getMaxLatency()));
                    for (Map.Entry<String, Long> info : logInfo.entrySet()) {
                        sb.append(String.format("[device: %s, latency: %s ms]", info.getKey(), info.getValue()));
                        if (info.getValue() >= Long.MAX_VALUE) {
                            sb.append(", the progress of the task that monitors this volume is stalled ");
                        } else {
                            sb.append(" ");
                        }
                    }
                    // Starts or restarts the per-storage check on every over-limit reading,
                    // resetting its schedule each time.
                    startCheckLatencyOnBackupStorageTask(taskInv, sb.toString());
                });
            }
        });
    }

    /**
     * Drops null values from the map it is given, changing the caller's map, then returns the
     * largest value. Example: {vda:200, vdb:null, vdc:900} gives 900; an all-null map gives null.
     */
    final Long getMaxVolumeLatenciesInfos(Map<String, Long> latencyInfos) {
        latencyInfos.entrySet().removeIf(entry -> entry.getValue() == null);
        if (MapUtils.isEmpty(latencyInfos)) {
            return null;
        }

        return latencyInfos.entrySet().stream().max(Map.Entry.comparingByValue()).orElseThrow(NoSuchElementException::new).getValue();
    }

    /**
     * Only Running tasks count, so Unknown tasks on the storage are never chosen to be stopped.
     */
    protected CdpTaskVO getMaxLastLatencyTaskOnBackupStorage(String bsUuid) {
        List<CdpTaskVO> vos = cdpTaskMonitor.getBsCdpTasks(bsUuid);
        if (CollectionUtils.isEmpty(vos)) {
            return null;
        }

        List<CdpTaskVO> runningTasks = vos.stream().filter(vo -> vo.getStatus() == CdpTaskStatus.Running).collect(Collectors.toList());
        if (CollectionUtils.isEmpty(runningTasks)) {
            return null;
        }
        return runningTasks.stream().max(Comparator.comparing(CdpTaskVO::getLastLatency)).orElse(null);
    }

    private Map<String, List<String>> getRunningCdpTaskVmAndHostRefMap() {
        return new SQLBatchWithReturn<Map<String, List<String>>>(){
            @Override
            protected Map<String, List<String>> scripts() {
                // Unknown tasks are polled too, so a task whose status is uncertain still reports
                // latency.
                List<String> taskUuids = q(CdpTaskVO.class).in(CdpTaskVO_.status, Arrays.asList(CdpTaskStatus.Running, CdpTaskStatus.Unknown))
                        .select(CdpTaskVO_.uuid)
                        .listValues();
                if (CollectionUtils.isEmpty(taskUuids)) {
                    return null;
                }
                // The referenced resource uuids are looked up as VM uuids below; uuids that match
                // no VM drop out there.
                List<String> vmUuids = q(CdpTaskResourceRefVO.class).select(CdpTaskResourceRefVO_.resourceUuid)
                        .in(CdpTaskResourceRefVO_.taskUuid, taskUuids)
                        .listValues();
                if (CollectionUtils.isEmpty(vmUuids)) {
                    return null;
                }
                Map<String, String> vmHostMap = new HashMap<>();
                q(VmInstanceVO.class).select(ResourceVO_.uuid, VmInstanceAO_.hostUuid)
                        .in(ResourceVO_.uuid, vmUuids).listTuple().forEach(t ->
                        vmHostMap.put(t.get(0, String.class), t.get(1, String.class)));
                // vms without a host cannot be grouped by host
                return vmHostMap.entrySet().stream()
                        .filter(e -> e.getValue() != null)
                        .collect(Collectors.groupingBy(Map.Entry::getValue
                                , Collectors.mapping(Map.Entry::getKey, Collectors.toList())));
            }
        }.execute();
    }

    /**
     * The status is taken before the stop so the alarm can report the change from it to Stopped.
     */
    private void destroyCdpTask(CdpTaskVO taskVO, String vmUuid, String reason) {
        CdpTaskStatus oldStatus = taskVO.getStatus();
        // A stop already in flight for this task makes this call do nothing.
        if (stoppingCdpTaskUuids.contains(taskVO.getUuid())) {
            return;
        }

        stoppingCdpTaskUuids.add(taskVO.getUuid());
        if (taskVO.getState() == CdpTaskState.Enabled) {
            logger.warn(String.format("cdp: stopping task[%s] due to max latency exceeds %s .", taskVO.getUuid(), taskVO.getMaxLatency()));
            // The stop runs through the manager's queue; the Stopped status is written only after
            // it succeeds.
            cdpBackupStorageManager.doStopCdpInQueue(vmUuid, taskVO.getBackupStorageUuid(), false, new Completion(null) {
                @Override
                public void success() {
                    SQL.New(CdpTaskVO.class).eq(CdpTaskVO_.uuid, taskVO.getUuid()).set(CdpTaskVO_.status, CdpTaskStatus.Stopped).update();
                    stoppingCdpTaskUuids.remove(taskVO.getUuid());
                    cdpTaskMonitor.fireCdpTaskStatusAbnormallyChangedAlarm(taskVO.getUuid(), oldStatus, CdpTaskStatus.Stopped, reason);
                }

                @Override
                public void fail(ErrorCode errorCode) {
                    logger.warn(String.format("cdp: stopping task[%s] failed: %s", taskVO.getUuid(), errorCode.getDetails()));
                    // Clearing the flag on failure lets the next periodic check try the stop
                    // again.
                    stoppingCdpTaskUuids.remove(taskVO.getUuid());
                }
            });
        }
    }

    /**
     * Sent without a callback, so nothing here waits on or reads the reply.
     */
    private void queryBlockJobStatus(String hostUuid, String vmUuid) {
        QueryBlockJobStatusMsg msg = new QueryBlockJobStatusMsg();
        msg.setVmUuid(vmUuid);
        msg.setHostUuid(hostUuid);
        bus.makeTargetServiceIdByResourceUuid(msg, "storage.cdp", hostUuid);
        bus.send(msg);
    }

    final void checkCdpTaskLatency(CdpTaskInventory taskInv, String hostUuid, String vmUuid) {
        // Only a stalled reading, Long.MAX_VALUE, triggers the query; any finite over-limit
        // latency returns at once.
        if (taskInv.getLastLatency() < Long.MAX_VALUE) {
            return;
        }

        if (!exceedsMaxLatencyTask.contains(taskInv.getUuid()) && taskInv.getLastLatency() >= Long.MAX_VALUE) {
            // query the block job status only once until the latency recovers
            queryBlockJobStatus(hostUuid, vmUuid);
        }

        exceedsMaxLatencyTask.add(taskInv.getUuid());
    }

    private void onCdpTaskDoDataMerging() {
        // Start and end events keep the merging set in step with merge message delivery and reply;
        // events without a storage uuid are ignored.
        evtf.on("/cdp/startDataMerging", new EventCallback() {
            @Override
            protected void run(Map tokens, Object data) {
                CdpCanonicalEvents.StartMergeDataOnBackupStorageData data1 = (CdpCanonicalEvents.StartMergeDataOnBackupStorageData) data;

                if (data1.getBackupStorageUuid() == null) {
                    return;
                }

                dataMergingBackupStorageUuids.add(data1.getBackupStorageUuid());
            }
        });

        evtf.on("/cdp/endDataMerging", new EventCallback() {
            @Override
            protected void run(Map tokens, Object data) {
                CdpCanonicalEvents.EndMergeDataOnBackupStorageData data1 = (CdpCanonicalEvents.EndMergeDataOnBackupStorageData) data;

                if (data1.getBackupStorageUuid() == null) {
                    return;
                }

                dataMergingBackupStorageUuids.remove(data1.getBackupStorageUuid());
            }
        });

    }

    /**
     * Fired from the delivery interceptor so tasks on this storage stop recording latency before
     * the merge begins.
     */
    private void fireStartMergeDataOnBackupStorageEvent(String backupStorageUuid) {
        CdpCanonicalEvents.StartMergeDataOnBackupStorageData data = new CdpCanonicalEvents.StartMergeDataOnBackupStorageData();
        data.setBackupStorageUuid(backupStorageUuid);
        evtf.fire("/cdp/startDataMerging", data);
    }

    /**
     * Fired while the merge reply is marshaled, ending the window opened at delivery whatever the
     * reply's outcome.
     */
    private void fireEndMergeDataOnBackupStorageEvent(String backupStorageUuid) {
        CdpCanonicalEvents.EndMergeDataOnBackupStorageData data = new CdpCanonicalEvents.EndMergeDataOnBackupStorageData();
        data.setBackupStorageUuid(backupStorageUuid);
        evtf.fire("/cdp/endDataMerging", data);
    }

    /**
     * Registers for merge replies only, so marshalReplyMessageBeforeSending is called for that
     * reply type.
     */
    public List<Class> getReplyMessageClassForMarshalExtensionPoint() {
        return CollectionDSL.list(MergeDataOnBackupStorageReply.class);
    }

    public void marshalReplyMessageBeforeSending(Message replyOrEvent, NeedReplyMessage msg) {
        if (msg instanceof MergeDataOnBackupStorageMsg) {
            marshal((MergeDataOnBackupStorageReply) replyOrEvent, (MergeDataOnBackupStorageMsg) msg);
        }
    }

    private void marshal(MergeDataOnBackupStorageReply reply, MergeDataOnBackupStorageMsg msg) {
        fireEndMergeDataOnBackupStorageEvent(msg.getBackupStorageUuid());
    }

    protected CdpTaskInventory updateCdpLatencyAndGetNewInventory(CdpTaskInventory taskInv, long lastLatency) {
        // An enabled task already stopped after going over its limit keeps its recorded latency,
        // so later readings cannot mask why it stopped.
        if (taskInv.getState() == CdpTaskState.Enabled
                && taskInv.getStatus() == CdpTaskStatus.Stopped
                && taskInv.getLastLatency() > taskInv.getMaxLatency()) {
            return taskInv;
        }

        if (CollectionUtils.isNotEmpty(dataMergingBackupStorageUuids)
                && taskInv.getBackupStorageUuid() != null
                && dataMergingBackupStorageUuids.contains(taskInv.getBackupStorageUuid())) {
            return taskInv;
        }

        if (stoppingCdpTaskUuids.contains(taskInv.getUuid())) {
            return taskInv;
        }

        // A reading over the limit is written only after the configured number of earlier
        // over-limit readings. Example with limit 1000, reading 1500 and configured count 3: a
        // stored count of 2 leaves the row unchanged, a stored count of 3 writes 1500. A reading
        // equal to the limit is always written.
        boolean exceedsMaxLatencyTimes = exceedsMaxLatencyTaskTimes.containsKey(taskInv.getUuid()) && exceedsMaxLatencyTaskTimes.get(taskInv.getUuid()) >= CdpGlobalConfig.MAXIMUM_LATENCY_MONITOR_FAILURE.value(Long.class);
        if (lastLatency > taskInv.getMaxLatency() && !exceedsMaxLatencyTimes) {
            return taskInv;
        }

        // Both the inventory and the row change, so the caller's following checks see the stored
        // latency.
        taskInv.setLastLatency(lastLatency);
        SQL.New(CdpTaskVO.class).eq(CdpTaskVO_.uuid, taskInv.getUuid())
                .set(CdpTaskVO_.lastLatency, lastLatency).update();
        return taskInv;
    }
}

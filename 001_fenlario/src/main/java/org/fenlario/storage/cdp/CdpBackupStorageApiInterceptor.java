/*
 * Checks CDP backup API requests and related scheduler-job and snapshot-deletion requests before
 * they are routed. intercept picks an overloaded validate method by message type, and each one
 * reads database state through dbf, Q or SQL. A validate method then does one of four things:
 * accepts the message as is, fills defaults into it, rejects it with
 * ApiMessageInterceptionException, or answers it at once by publishing an event and throwing
 * StopRoutingException. After a message passes, messages that carry a CDP task uuid are pointed at
 * the "storage.cdp" service for that task. The only shared state is the injected beans, so calls
 * have no required order beyond intercept running first.
 */
package org.fenlario.storage.cdp;

import java.time.OffsetDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.persistence.Tuple;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.fenlario.compute.vm.VmInstanceHelper;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.db.Q;
import org.fenlario.core.db.SQL;
import org.fenlario.core.db.SQLBatchWithReturn;
import org.fenlario.header.apimediator.ApiMessageInterceptionException;
import org.fenlario.header.apimediator.ApiMessageInterceptor;
import org.fenlario.header.apimediator.GlobalApiMessageInterceptor;
import org.fenlario.header.apimediator.StopRoutingException;
import org.fenlario.header.errorcode.OperationFailureException;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.storage.backup.BackupStorageAO_;
import org.fenlario.header.storage.backup.BackupStorageState;
import org.fenlario.header.storage.backup.BackupStorageStatus;
import org.fenlario.header.storage.backup.BackupStorageVO;
import org.fenlario.header.storage.cdp.APICreateCdpPolicyMsg;
import org.fenlario.header.storage.cdp.APICreateCdpTaskMsg;
import org.fenlario.header.storage.cdp.APICreateVmFromCdpBackupMsg;
import org.fenlario.header.storage.cdp.APIDeleteCdpPolicyEvent;
import org.fenlario.header.storage.cdp.APIDeleteCdpPolicyMsg;
import org.fenlario.header.storage.cdp.APIDeleteCdpTaskDataMsg;
import org.fenlario.header.storage.cdp.APIDeleteCdpTaskEvent;
import org.fenlario.header.storage.cdp.APIDeleteCdpTaskMsg;
import org.fenlario.header.storage.cdp.APIEnableCdpTaskEvent;
import org.fenlario.header.storage.cdp.APIEnableCdpTaskMsg;
import org.fenlario.header.storage.cdp.APIGetVmInstanceRecoveryPointsMsg;
import org.fenlario.header.storage.cdp.APIRevertVmFromCdpBackupMsg;
import org.fenlario.header.storage.cdp.APIUpdateCdpPolicyMsg;
import org.fenlario.header.storage.cdp.CdpPolicyVO;
import org.fenlario.header.storage.cdp.CdpTaskInventory;
import org.fenlario.header.storage.cdp.CdpTaskMessage;
import org.fenlario.header.storage.cdp.CdpTaskResourceRefVO;
import org.fenlario.header.storage.cdp.CdpTaskResourceRefVO_;
import org.fenlario.header.storage.cdp.CdpTaskState;
import org.fenlario.header.storage.cdp.CdpTaskStatus;
import org.fenlario.header.storage.cdp.CdpTaskType;
import org.fenlario.header.storage.cdp.CdpTaskVO;
import org.fenlario.header.storage.cdp.CdpTaskVO_;
import org.fenlario.header.storage.primary.AskVolumeSnapshotCapabilityMsg;
import org.fenlario.header.storage.primary.PrimaryStorageState;
import org.fenlario.header.storage.primary.PrimaryStorageVO;
import org.fenlario.header.storage.snapshot.APIBatchDeleteVolumeSnapshotMsg;
import org.fenlario.header.storage.snapshot.APIDeleteVolumeSnapshotMsg;
import org.fenlario.header.storage.snapshot.VolumeSnapshotAO_;
import org.fenlario.header.storage.snapshot.VolumeSnapshotVO;
import org.fenlario.header.storage.snapshot.group.APIDeleteVolumeSnapshotGroupMsg;
import org.fenlario.header.vm.VmInstanceAO_;
import org.fenlario.header.vm.VmInstanceState;
import org.fenlario.header.vm.VmInstanceVO;
import org.fenlario.header.vo.ResourceVO_;
import org.fenlario.header.volume.VolumeAO_;
import org.fenlario.header.volume.VolumeInventory;
import org.fenlario.header.volume.VolumeVO;
import org.fenlario.scheduler.APICreateSchedulerJobMsg;
import org.fenlario.scheduler.SchedulerFacade;
import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;

import static org.fenlario.core.Platform.argerr;
import static org.fenlario.core.Platform.operr;
import static org.fenlario.utils.CollectionDSL.list;

/**
 * Serves both as an ordinary API interceptor and as a global one: getMessageClassToIntercept adds
 * message types owned by other services, which intercept then handles in the same dispatch chain.
 */
public class CdpBackupStorageApiInterceptor implements ApiMessageInterceptor, GlobalApiMessageInterceptor {
    private static final CLogger logger = Utils.getLogger(CdpBackupStorageApiInterceptor.class);

    @Autowired
    private CloudBus bus;
    @Autowired
    private DatabaseFacade dbf;
    @Autowired
    private SchedulerFacade schedulerFacade;
    @Autowired
    private CdpBackupStorageManager cdpBackupStorageManager;

    /**
     * Only messages implementing CdpTaskMessage are retargeted, using the task uuid so that every
     * request for one task resolves to the same "storage.cdp" target; all other messages keep
     * their existing routing.
     */
    private void setServiceId(APIMessage msg) {
        if (msg instanceof CdpTaskMessage) {
            CdpTaskMessage cmsg = (CdpTaskMessage) msg;
            bus.makeTargetServiceIdByResourceUuid(msg, "storage.cdp", cmsg.getCdpTaskUuid());
        }
    }

    /**
     * Each branch validates in place and may change the message, such as filling defaults, before
     * returning it. Message types not matched here fall through untouched and only get the
     * service-id step.
     */
    @Override
    public APIMessage intercept(APIMessage msg) throws ApiMessageInterceptionException {
        if (msg instanceof APICreateCdpTaskMsg) {
            validate((APICreateCdpTaskMsg) msg);
        } else if (msg instanceof APICreateCdpPolicyMsg) {
            validate((APICreateCdpPolicyMsg) msg);
        } else if (msg instanceof APIUpdateCdpPolicyMsg) {
            validate((APIUpdateCdpPolicyMsg) msg);
        } else if (msg instanceof APIGetVmInstanceRecoveryPointsMsg) {
            validate((APIGetVmInstanceRecoveryPointsMsg) msg);
        } else if (msg instanceof APIEnableCdpTaskMsg) {
            validate((APIEnableCdpTaskMsg) msg);
        } else if (msg instanceof APIRevertVmFromCdpBackupMsg) {
            validate((APIRevertVmFromCdpBackupMsg) msg);
        } else if(msg instanceof APICreateVmFromCdpBackupMsg) {
            validate((APICreateVmFromCdpBackupMsg) msg);
        } else if (msg instanceof APIDeleteCdpPolicyMsg) {
            validate((APIDeleteCdpPolicyMsg) msg);
        } else if (msg instanceof APIDeleteCdpTaskMsg) {
            validate((APIDeleteCdpTaskMsg) msg);
        } else if (msg instanceof APIDeleteCdpTaskDataMsg) {
            validate((APIDeleteCdpTaskDataMsg) msg);
        } else if (msg instanceof APICreateSchedulerJobMsg) {
            validate((APICreateSchedulerJobMsg) msg);
        }
        else if (msg instanceof APIBatchDeleteVolumeSnapshotMsg) {
            validate((APIBatchDeleteVolumeSnapshotMsg) msg);
        }
        else if (msg instanceof APIDeleteVolumeSnapshotMsg) {
            validate((APIDeleteVolumeSnapshotMsg) msg);
        }
        else if (msg instanceof APIDeleteVolumeSnapshotGroupMsg) {
            validate((APIDeleteVolumeSnapshotGroupMsg) msg);
        }

        // Runs only after validation returns normally, so a rejected or short-circuited message is
        // never given a CDP target.
        setServiceId(msg);
        return msg;
    }

    /**
     * Deleting a policy that no longer exists is answered at once with a fresh delete event
     * carrying the request id, and routing stops, so repeated deletes do not fail.
     */
    private void validate(APIDeleteCdpPolicyMsg msg) {
        if (!dbf.isExist(msg.getUuid(), CdpPolicyVO.class)) {
            APIDeleteCdpPolicyEvent evt = new APIDeleteCdpPolicyEvent(msg.getId());
            bus.publish(evt);
            throw new StopRoutingException();
        }
    }

    private void validate(APIDeleteCdpTaskMsg msg) {
        if (!dbf.isExist(msg.getUuid(), CdpTaskVO.class)) {
            APIDeleteCdpTaskEvent evt = new APIDeleteCdpTaskEvent(msg.getId());
            bus.publish(evt);
            throw new StopRoutingException();
        }
    }

    /**
     * Reading only the state column doubles as the existence check: a null result means no task
     * row, which is answered with a delete-task event and StopRoutingException.
     */
    private void validate(APIDeleteCdpTaskDataMsg msg) {
        CdpTaskState state = Q.New(CdpTaskVO.class)
                .eq(CdpTaskVO_.uuid, msg.getUuid())
                .select(CdpTaskVO_.state)
                .findValue();
        if (state == null) {
            APIDeleteCdpTaskEvent evt = new APIDeleteCdpTaskEvent(msg.getId());
            bus.publish(evt);
            throw new StopRoutingException();
        }

        // Any state other than Disabled, not just Enabled, rejects the data deletion.
        if (state != CdpTaskState.Disabled) {
            throw new ApiMessageInterceptionException(operr("CDP task is still enabled"));
        }
    }

    /**
     * With neither bound given, fills a one-hour window ending now. For example, a current time of
     * 10:15:30.7 at offset +08:00 is truncated to 10:15:30, giving start 09:15:30+08:00 and end
     * 10:15:30+08:00. If only one bound is given, the other stays null and only the given one is
     * checked.
     */
    private void validate(APIGetVmInstanceRecoveryPointsMsg msg) {
        if (msg.getStartTime() == null && msg.getEndTime() == null) {
            OffsetDateTime now = OffsetDateTime.now().truncatedTo(ChronoUnit.SECONDS);
            // [now-1h, now]
            msg.setStartTime(now.minusHours(1).toString());
            msg.setEndTime(now.toString());
        }

        if (msg.getStartTime() != null) {
            checkTimeFormat(msg.getStartTime());
        }

        if (msg.getEndTime() != null) {
            checkTimeFormat(msg.getEndTime());
        }
    }

    /**
     * Parses only to validate; the parsed value is discarded and the message keeps the original
     * string. A string without an offset, or with a bad field, fails, and the error shows the
     * current time as a sample of the expected form.
     */
    private static void checkTimeFormat(String s) {
        try {
            DateTimeFormatter.ISO_OFFSET_DATE_TIME.parse(s);
        } catch (DateTimeParseException e) {
            throw new ApiMessageInterceptionException(operr("invalid time string: %s, should be in ISO offset format, for example: %s", s, OffsetDateTime.now().truncatedTo(ChronoUnit.SECONDS)));
        }
    }

    /**
     * Defaults the type to "UserVm" first, so the L3 rules below apply to messages that left the
     * type out. An instance offering, or both cpuNum and memorySize, must be present; cpuNum alone
     * is rejected.
     */
    private void validate(APICreateVmFromCdpBackupMsg msg) {
        if (msg.getType() == null) {
            msg.setType("UserVm");
        }
        if (msg.getInstanceOfferingUuid() == null && (msg.getCpuNum() == null || msg.getMemorySize() == null)) {
            throw new ApiMessageInterceptionException(argerr("either instanceOfferingUuid or cpuNum and memorySize must be specified"));
        }

        // For UserVm: no default L3 with several L3s is rejected; no default with exactly one L3
        // makes that one the default; a default that is absent from the list, or given with an
        // empty list, is rejected. No default and no L3s passes here and relies on the placement
        // check below.
        if ("UserVm".equals(msg.getType())) {
            if (msg.getDefaultL3NetworkUuid() == null && !CollectionUtils.isEmpty(msg.getL3NetworkUuids()) && msg.getL3NetworkUuids().size() != 1) {
                throw new ApiMessageInterceptionException(argerr("there are more than one L3 network specified in l3NetworkUuids, but defaultL3NetworkUuid is null"));
            } else if (msg.getDefaultL3NetworkUuid() == null && !CollectionUtils.isEmpty(msg.getL3NetworkUuids()) && msg.getL3NetworkUuids().size() == 1) {
                msg.setDefaultL3NetworkUuid(msg.getL3NetworkUuids().get(0));
            } else if (msg.getDefaultL3NetworkUuid() != null && (CollectionUtils.isEmpty(msg.getL3NetworkUuids()) || !msg.getL3NetworkUuids().contains(msg.getDefaultL3NetworkUuid()))) {
                throw new ApiMessageInterceptionException(argerr("defaultL3NetworkUuid[uuid:%s] is not in l3NetworkUuids%s", msg.getDefaultL3NetworkUuid(), msg.getL3NetworkUuids()));
            }
        }

        // Placement is checked before the shared VM helper runs, so a request with no L3, zone,
        // cluster or host fails with this more specific message.
        validateZoneOrClusterOrHostOrL3Exist(msg);

        VmInstanceHelper vmInstanceHelper = new VmInstanceHelper();
        vmInstanceHelper.validate(msg);
    }

    /**
     * At least one placement hint is required: any non-empty L3 list or any non-empty zone,
     * cluster or host uuid is enough.
     */
    private void validateZoneOrClusterOrHostOrL3Exist(APICreateVmFromCdpBackupMsg msg) {
        if (CollectionUtils.isEmpty(msg.getL3NetworkUuids())
                && StringUtils.isEmpty(msg.getZoneUuid())
                && StringUtils.isEmpty(msg.getClusterUuid())
                && StringUtils.isEmpty(msg.getHostUuid()) ) {
            throw new ApiMessageInterceptionException(operr("could not create vm, because at least one of field (l3NetworkUuids,zoneUuid,clusterUuid,hostUuid) should be set"));
        }
    }
    /**
     * Revert needs the VM in Stopped state; a VM row that does not exist gives a null state and is
     * rejected with "current state: null".
     */
    private void validate(APIRevertVmFromCdpBackupMsg msg) {
        // check VM state
        VmInstanceState state = Q.New(VmInstanceVO.class).eq(ResourceVO_.uuid, msg.getVmInstanceUuid())
                .select(VmInstanceAO_.state)
                .findValue();
        if (state != VmInstanceState.Stopped) {
            throw new ApiMessageInterceptionException(operr("VM is not stopped, current state: %s", state));
        }

        // find a shareable volume of this VM that is still attached to another VM not in a cold state
        String volumeUuid = new SQLBatchWithReturn<String>() {
            // VMs in these states do not count as users of a shared volume; any other state, such
            // as Running or Paused, blocks the revert.
            final List<VmInstanceState> coldState = Arrays.asList(VmInstanceState.Created, VmInstanceState.Stopped, VmInstanceState.Destroyed);

            @Override
            protected String scripts() {
                // Only shareable volumes of this VM are examined; with none, the batch returns
                // null straight away and the revert is allowed.
                List<String> sharedVolumeUuids = q(VolumeVO.class)
                        .eq(VolumeAO_.vmInstanceUuid, msg.getVmInstanceUuid())
                        .eq(VolumeAO_.isShareable, true)
                        .select(ResourceVO_.uuid)
                        .listValues();

                if (sharedVolumeUuids.isEmpty()) {
                    return null;
                }

                for (String sharedVolumeUuid : sharedVolumeUuids) {
                    // Selects the VM uuids of volume rows that have this volume's uuid but name a
                    // different VM.
                    List<String> vmUuids = q(VolumeVO.class)
                            .eq(ResourceVO_.uuid, sharedVolumeUuid)
                            .notEq(VolumeAO_.vmInstanceUuid, msg.getVmInstanceUuid())
                            .select(VolumeAO_.vmInstanceUuid)
                            .listValues();

                    if (vmUuids.isEmpty()) {
                        continue;
                    }

                    // One such VM outside the cold states is enough to return this volume uuid;
                    // later volumes are not checked.
                    if (q(VmInstanceVO.class)
                            .in(ResourceVO_.uuid, vmUuids)
                            .notIn(VmInstanceAO_.state, coldState)
                            .isExists()) {
                        return sharedVolumeUuid;
                    }
                }

                return null;
            }
        }.execute();

        if (volumeUuid != null) {
            throw new ApiMessageInterceptionException(operr("Shared volume[%s] from VM[%s] is still used by other VMs.", volumeUuid, msg.getVmInstanceUuid()));
        }
    }

    /**
     * The checks run in a fixed order: task exists, task type is VM, limits are set, VM state,
     * backup storage, then conflicting backup jobs. The first failure is the one reported.
     */
    private void validate(APIEnableCdpTaskMsg msg) {
        CdpTaskVO taskVO = dbf.findByUuid(msg.getUuid(), CdpTaskVO.class);
        if (taskVO == null) {
            throw new ApiMessageInterceptionException(operr("Task not found[uuid: %s]", msg.getUuid()));
        }

        if (taskVO.getTaskType() != CdpTaskType.VM) {
            throw new ApiMessageInterceptionException(operr("Unexpected task type[uuid: %s, type: %s]", msg.getUuid(), taskVO.getTaskType()));
        }

        // A zero max capacity or zero max latency counts as unset and blocks enabling until the
        // task is updated.
        if (taskVO.getMaxCapacity() == 0) {
            throw new ApiMessageInterceptionException(operr("Max capacity not found for cdp task[uuid: %s], please update it.", msg.getUuid()));
        }

        if (taskVO.getMaxLatency() == 0) {
            throw new ApiMessageInterceptionException(operr("Max latency not found for cdp task[uuid: %s], please update it.", msg.getUuid()));
        }

        // Takes the first resource ref as the protected VM, so this assumes a VM task has at least
        // one ref.
        CdpTaskResourceRefVO refVO = taskVO.getResourceRefs().iterator().next();
        VmInstanceState state = Q.New(VmInstanceVO.class)
                .eq(ResourceVO_.uuid, refVO.getResourceUuid())
                .select(VmInstanceAO_.state)
                .findValue();
        if (state == null) {
            throw new ApiMessageInterceptionException(operr("VM[uuid: %s] already deleted", refVO.getResourceUuid()));
        }

        // A stopped VM is enabled entirely here: the task is saved as Enabled with status Stopped,
        // an event with the refreshed inventory answers the request, and routing stops before the
        // CDP service sees it.
        if (state == VmInstanceState.Stopped) {
            taskVO.setState(CdpTaskState.Enabled);
            taskVO.setStatus(CdpTaskStatus.Stopped);
            taskVO = dbf.updateAndRefresh(taskVO);

            APIEnableCdpTaskEvent evt = new APIEnableCdpTaskEvent(msg.getId());
            evt.setInventory(taskVO.toInventory());
            bus.publish(evt);
            throw new StopRoutingException();
        }

        // After the Stopped case, only Running and Paused proceed; states such as Starting or
        // Migrating are rejected.
        if (state != VmInstanceState.Running && state != VmInstanceState.Paused) {
            throw new ApiMessageInterceptionException(operr("Unexpected VM state: %s", state));
        }

        Tuple tuple = Q.New(BackupStorageVO.class)
                .eq(ResourceVO_.uuid, taskVO.getBackupStorageUuid())
                .select(BackupStorageAO_.state, BackupStorageAO_.status)
                .findTuple();
        if (tuple == null) {
            throw new ApiMessageInterceptionException(operr("Backup storage not found[uuid: %s]", taskVO.getBackupStorageUuid()));
        }

        // Tuple positions follow the select order: index 0 is the state and index 1 is the status.
        BackupStorageState bstate = tuple.get(0, BackupStorageState.class);
        if (bstate == BackupStorageState.Disabled) {
            throw new ApiMessageInterceptionException(operr("Backup storage[uuid: %s] is disabled", taskVO.getBackupStorageUuid()));
        }

        BackupStorageStatus bstatus = tuple.get(1, BackupStorageStatus.class);
        if (bstatus != BackupStorageStatus.Connected) {
            throw new ApiMessageInterceptionException(operr("Backup storage[uuid: %s] is not connected", taskVO.getBackupStorageUuid()));
        }
        // Collects the VM's volume uuids plus the VM uuid itself, because backup jobs may be
        // scheduled on either.
        List<String> resourceUuids = Q.New(VolumeVO.class)
                .eq(VolumeAO_.vmInstanceUuid, refVO.getResourceUuid())
                .select(ResourceVO_.uuid)
                .listValues();
        resourceUuids.add(refVO.getResourceUuid());
        for (String resourceUuid : resourceUuids) {
            List<String> resourceSchedulerJobTypes = schedulerFacade.getResourceSchedulerJobTypes(resourceUuid);
            if (CollectionUtils.isEmpty(resourceSchedulerJobTypes)) {
                continue;
            }
            // Keeps only the backup job types. For example, jobs ["volumeSnapshot", "vmBackup"]
            // narrow to ["vmBackup"] and the request is rejected, while ["volumeSnapshot"] alone
            // narrows to empty and the loop moves on.
            resourceSchedulerJobTypes.retainAll(Arrays.asList(
                    "vmBackup",
                    "rootVolumeBackup",
                    "volumeBackup"
            ));
            if (!CollectionUtils.isEmpty(resourceSchedulerJobTypes)) {
                throw new ApiMessageInterceptionException(operr("The vm[uuid: %s] has already created a backup job, cannot enable the cdp task at the same time.", refVO.getResourceUuid()));
            }
        }
    }

    /**
     * The task type must match a CdpTaskType constant name exactly, because valueOf is
     * case-sensitive. Only VM tasks have their resources checked here.
     */
    private void validate(APICreateCdpTaskMsg msg) {
        CdpTaskType type;
        try {
            type = CdpTaskType.valueOf(msg.getTaskType());
        } catch (IllegalArgumentException e) {
            throw new ApiMessageInterceptionException(operr("unexpected task type: %s", msg.getTaskType()));
        }

        if (type == CdpTaskType.VM) {
            checkVmResource(msg.getResourceUuids());
        }
    }

    /**
     * Requires first <= second, and equal values pass. A zero on either side skips the pair. For
     * example, (7, "hourlyRpSinceDay", 3, "dailyRpSinceDay") fails with "'dailyRpSinceDay'(3)
     * should be larger than 'hourlyRpSinceDay'(7)", while (7, ..., 0, ...) is skipped.
     */
    private static void checkOrder(int firstValue, String firstName, int secondValue, String secondName) {
        if (firstValue == 0 || secondValue == 0) {
            // skip the check when either value is 0
            return;
        }

        if (firstValue > secondValue) {
            throw new ApiMessageInterceptionException(operr("'%s'(%d) should be larger than '%s'(%d)", secondName, secondValue, firstName, firstValue));
        }
    }

    /**
     * retentionTimePerDay is accepted as a fallback for hourlyRpSinceDay. With neither present,
     * the error names hourlyRpSinceDay.
     */
    private void validate(APICreateCdpPolicyMsg msg) {
        if (msg.getHourlyRpSinceDay() == null && msg.getRetentionTimePerDay() == null) {
            throw new ApiMessageInterceptionException(operr("mandatory args missing: %s", "hourlyRpSinceDay"));
        }
        if (msg.getHourlyRpSinceDay() == null) {
            msg.setHourlyRpSinceDay(msg.getRetentionTimePerDay());
        }
        // Runs after the fallback, so a retentionTimePerDay equal to dailyRpSinceDay is rejected
        // as well.
        if (Objects.equals(msg.getHourlyRpSinceDay(), msg.getDailyRpSinceDay())) {
            throw new ApiMessageInterceptionException(operr("parameter RetentionTimePerDay and DailyRpSinceDay cannot be equal"));
        }

        // The third check covers hourly against expire when daily is zero and the first two are
        // skipped. For example, hourly 3, daily 0, expire 2 passes the first two checks and fails
        // the third.
        checkOrder(msg.getHourlyRpSinceDay(), "hourlyRpSinceDay", msg.getDailyRpSinceDay(), "dailyRpSinceDay");
        checkOrder(msg.getDailyRpSinceDay(), "dailyRpSinceDay", msg.getExpireTimeInDay(), "expireTimeInDay");
        checkOrder(msg.getHourlyRpSinceDay(), "hourlyRpSinceDay", msg.getExpireTimeInDay(), "expireTimeInDay");
    }

    /**
     * Fields missing from the update fall back to the stored policy, so the order is checked on
     * the values the policy will hold afterwards. For example, stored hourly 2, daily 10, expire
     * 30 with a new daily of 1 fails as 2 > 1.
     */
    private void validate(APIUpdateCdpPolicyMsg msg) {
        CdpPolicyVO vo = dbf.findByUuid(msg.getUuid(), CdpPolicyVO.class);
        if (msg.getHourlyRpSinceDay() == null) {
            msg.setHourlyRpSinceDay(msg.getRetentionTimePerDay());
        }

        int hourlyRpSinceDay = msg.getHourlyRpSinceDay() == null ? vo.getRetentionTimePerDay() : msg.getHourlyRpSinceDay();
        int dailyRpSinceDay = msg.getDailyRpSinceDay() == null ? vo.getDailyRPSinceDay() : msg.getDailyRpSinceDay();
        int expireTime = msg.getExpireTimeInDay() == null ? vo.getExpireTime() : msg.getExpireTimeInDay();

        checkOrder(hourlyRpSinceDay, "hourlyRpSinceDay", dailyRpSinceDay, "dailyRpSinceDay");
        checkOrder(dailyRpSinceDay, "dailyRpSinceDay", expireTime, "expireTimeInDay");
        checkOrder(hourlyRpSinceDay, "hourlyRpSinceDay", expireTime, "expireTimeInDay");
    }

    /**
     * A VM task must name exactly one resource, and that uuid must exist as a VM row; any other
     * uuid is reported as "not VM".
     */
    private void checkVmResource(List<String> vmUuids) {
        if (vmUuids.size() != 1) {
            throw new ApiMessageInterceptionException(operr("expected one VM uuid, but given %d", vmUuids.size()));
        }

        if (!dbf.isExist(vmUuids.get(0), VmInstanceVO.class)) {
            throw new ApiMessageInterceptionException(operr("resource [uuid: %s] is not VM", vmUuids.get(0)));
        }
    }

    /**
     * Scheduler jobs without a target are not checked. For the listed backup and snapshot job
     * types, the job is refused when its target, or the VM owning the target volume, already has a
     * CDP task.
     */
    private void validate(APICreateSchedulerJobMsg msg) {
        if (msg.getTargetResourceUuid() == null) {
            return;
        }

        List<String> schedulerTypes = Stream.of(
                "volumeBackup",
                "rootVolumeBackup",
                "vmBackup",
                "volumeSnapshot",
                "volumeSnapshotGroup"
        ).collect(Collectors.toList());
        if (schedulerTypes.contains(msg.getType())) {
            // When the target is a volume, this yields its owning VM uuid. When the target is a
            // VM, no volume row matches, and the target itself, added next, is what gets checked.
            // For example, volume V on VM A gives [A, V].
            List<String> vmUuids = Q.New(VolumeVO.class)
                    .select(VolumeAO_.vmInstanceUuid)
                    .eq(ResourceVO_.uuid, msg.getTargetResourceUuid())
                    .listValues();
            vmUuids.add(msg.getTargetResourceUuid());
            if (Q.New(CdpTaskResourceRefVO.class).in(CdpTaskResourceRefVO_.resourceUuid, vmUuids).isExists()) {
                throw new ApiMessageInterceptionException(operr("The vm[uuid: %s] has already created a cdp task, cannot create the backup job at the same time.", msg.getTargetResourceUuid()));
            }
        }
    }
    /**
     * Maps each snapshot to its volume, so several snapshots of one volume give repeated entries
     * and the same volume is asked about more than once.
     */
    private void validate(APIBatchDeleteVolumeSnapshotMsg msg) {
        final List<String> volumeUuids = Q.New(VolumeSnapshotVO.class)
                .select(VolumeSnapshotAO_.volumeUuid)
                .in(ResourceVO_.uuid, msg.getUuids())
                .listValues();
        askVolumeSnapshotArrangementType(volumeUuids);
    }

    private void validate(APIDeleteVolumeSnapshotMsg msg) {
        final List<String> volumeUuids = Q.New(VolumeSnapshotVO.class)
                .select(VolumeSnapshotAO_.volumeUuid)
                .eq(ResourceVO_.uuid, msg.getUuid())
                .listValues();
        askVolumeSnapshotArrangementType(volumeUuids);
    }

    /**
     * Checks every volume currently attached to the VM that owns the snapshot group, joined by VM
     * uuid rather than by the group's members.
     */
    private void validate(APIDeleteVolumeSnapshotGroupMsg msg) {
        final List<String> volumeUuids = SQL.New("select volvo.uuid from VolumeSnapshotGroupVO gvo, VolumeVO volvo where gvo.uuid = :suuid and gvo.vmInstanceUuid = volvo.vmInstanceUuid", String.class).param("suuid", msg.getUuid()).list();
        askVolumeSnapshotArrangementType(volumeUuids);
    }

    /**
     * For each volume on an Enabled primary storage, sends a blocking capability query to the
     * primary storage service. Only a failed reply has an effect here: it aborts the whole request
     * with OperationFailureException. Volumes with no primary storage, or on a storage that is not
     * Enabled, are skipped.
     */
    private void askVolumeSnapshotArrangementType(List<String> volumeUuids) {
        if (CollectionUtils.isEmpty(volumeUuids)) {
            return;
        }

        for (String volumeUuid : volumeUuids) {
            VolumeVO vol = dbf.findByUuid(volumeUuid, VolumeVO.class);
            String primaryStorageUuid = vol.getPrimaryStorageUuid();
            if (primaryStorageUuid == null) {
                continue;
            }

            PrimaryStorageVO pvo = dbf.findByUuid(primaryStorageUuid, PrimaryStorageVO.class);
            if (pvo.getState() != PrimaryStorageState.Enabled) {
                continue;
            }

            AskVolumeSnapshotCapabilityMsg askMsg = new AskVolumeSnapshotCapabilityMsg();
            askMsg.setPrimaryStorageUuid(primaryStorageUuid);
            askMsg.setVolume(VolumeInventory.valueOf(vol));
            // Routes the query to the local "storage.primary" service, and bus.call waits for its
            // reply before the next volume is handled.
            bus.makeLocalServiceId(askMsg, "storage.primary");
            MessageReply reply = bus.call(askMsg);
            if (!reply.isSuccess()) {
                throw new OperationFailureException(operr("cannot ask primary storage[uuid:%s] for volume snapshot capability, see detail [%s]",
                        primaryStorageUuid, reply.getError()));
            }
        }
    }

    /**
     * Lists the scheduler-job and snapshot-deletion message types claimed through the global
     * interceptor interface. The CDP-specific messages handled in intercept are not in this list.
     */
    @Override
    public List<Class> getMessageClassToIntercept() {
        return list(APICreateSchedulerJobMsg.class,
                APIBatchDeleteVolumeSnapshotMsg.class,
                APIDeleteVolumeSnapshotMsg.class,
                APIDeleteVolumeSnapshotGroupMsg.class);
    }

    /**
     * Asks for the front position, so these checks run ahead of interceptors placed later in the
     * chain.
     */
    @Override
    public InterceptorPosition getPosition() {
        return InterceptorPosition.FRONT;
    }
}

/*
 * One class plays two roles. As a scheduler job it is built from the job description, and run
 * submits a long job. As that long job, start reads the job's parameters, backs the VM up
 * synchronously over the bus, then prunes old backups and copies the new ones to the remote
 * storage. The fields set by the constructor or by execute are shared state that later steps read,
 * so execute must run first on a long-job instance. Several methods are split in two: a thin entry
 * method that builds an AspectJ join point, and a static aroundBody that takes the instance as an
 * argument.
 */
package org.fenlario.storage.backup;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.persistence.Tuple;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;
import org.fenlario.core.aspect.AsyncSafeAspect;
import org.fenlario.core.aspect.ExceptionSafeAspect;
import org.fenlario.core.asyncbatch.While;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.db.Q;
import org.fenlario.core.db.SimpleQuery;
import org.fenlario.core.thread.ThreadFacade;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.longjob.LongJob;
import org.fenlario.header.longjob.LongJobFor;
import org.fenlario.header.longjob.LongJobVO;
import org.fenlario.header.message.APIEvent;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.storage.backup.VolumeBackupInventory;
import org.fenlario.header.storage.backup.VolumeBackupVO;
import org.fenlario.header.storage.backup.VolumeBackupVO_;
import org.fenlario.header.storage.volume.backup.APICreateVmBackupEvent;
import org.fenlario.header.storage.volume.backup.CreateVmBackupMsg;
import org.fenlario.header.storage.volume.backup.CreateVmBackupReply;
import org.fenlario.header.storage.volume.backup.SyncBackupFromImageStoreBackupStorageMsg;
import org.fenlario.header.storage.volume.backup.VolumeBackupDeletionMsg;
import org.fenlario.header.vo.ResourceVO_;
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
 * VmBackupTracker. The long job (this class too) backs the VM up, keeps what the retention policy
 * says and copies the backups to the remote backup storage, which keeps its own. Its pieces are
 * CreateVmBackupJob$N.
 */
@LongJobFor(APICreateVmBackupMsg.class)
@Configurable(preConstruction = true, autowire = Autowire.BY_TYPE)
public class CreateVmBackupJob implements SchedulerJob, LongJob {
    static final CLogger logger = Utils.getLogger(CreateVmBackupJob.class);

    @Autowired
    CloudBus bus;
    @Autowired
    ThreadFacade thdf;

    /**
     * AspectJ factory for this class. It builds the static join-point parts below and, on each
     * call, the join point handed to the advice.
     */
    private static final Factory factory = new Factory("CreateVmBackupJob.java", CreateVmBackupJob.class);
    /**
     * Each static part names one method and its parameter types, so the advice has a signature for
     * the call it wraps.
     */
    private static final JoinPoint.StaticPart tjp_execute = methodPart("execute",
            "org.fenlario.storage.backup.VmBackupLongJobParams:org.fenlario.header.core.ReturnValueCompletion");
    private static final JoinPoint.StaticPart tjp_lambda15 = methodPart("lambda$15",
            "org.fenlario.storage.backup.VmBackupTracker:org.fenlario.header.core.ReturnValueCompletion:org.fenlario.header.message.APIEvent");
    private static final JoinPoint.StaticPart tjp_doSyncToRemote = methodPart("doSyncToRemote",
            "java.lang.String:java.util.List:org.fenlario.header.core.Completion");
    private static final JoinPoint.StaticPart tjp_lambda14 = methodPart("lambda$14",
            "java.lang.String:java.util.List:org.fenlario.header.storage.volume.backup.SyncBackupFromImageStoreBackupStorageMsg:org.fenlario.header.core.WhileCompletion");

    /**
     * Builds a method-execution static part for a method of this class, with the given
     * colon-separated parameter types and a void return. The same helper serves all four parts.
     */
    private static JoinPoint.StaticPart methodPart(String name, String paramTypes) {
        return factory.makeSJP("method-execution",
                factory.makeMethodSig("2", name, "org.fenlario.storage.backup.CreateVmBackupJob", paramTypes, "", "", "void"), 0);
    }

    /** The API id of the long job this object runs. */
    private String apiId;
    /** The account of the long job, if it has one. */
    private String accountUuid;

    private String name;
    private String targetResourceUuid;
    private String backupStorageUuid;
    private BackupRetentionPolicy retentionPolicy;
    String remoteBackupStorageUuid;
    BackupRetentionPolicy remoteRetentionPolicy;

    public CreateVmBackupJob() {
    }

    /**
     * Builds the scheduler side from a saved description. Without parameters, the storage and the
     * policies stay null, so run submits nulls and doRetention later skips the null policy.
     */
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
        // Unlike the database job, the submission carries the root volume uuid as its target
        // resource.
        smsg.setTargetResourceUuid(targetResourceUuid);
        bus.makeLocalServiceId(smsg, "longjob");
        // The reply goes to CreateVmBackupJob$6, along with a tracker keyed by the root volume
        // uuid.
        bus.send(smsg, new CreateVmBackupJob$6(this, null, new AsyncBackup[0], new VmBackupTracker(targetResourceUuid)));
    }

    /** The long job: its data are the job's VmBackupLongJobParams. */
    @Override
    public void start(LongJobVO job, ReturnValueCompletion<APIEvent> completion) {
        // These must be set before execute: the body copies the account into the backup message
        // and the API id into the event.
        apiId = job.getApiId();
        accountUuid = job.getAccountUuid();
        execute(JSONObjectUtil.toObject(job.getJobData(), VmBackupLongJobParams.class), completion);
    }

    /**
     * Passes the arguments and a join point to AsyncSafeAspect's around advice inside closure 9,
     * instead of running the body directly.
     */
    void execute(VmBackupLongJobParams params, ReturnValueCompletion completion) {
        JoinPoint jp = Factory.makeJP(tjp_execute, this, this, params, completion);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new CreateVmBackupJob$AjcClosure9(new Object[]{this, params, completion, jp}), jp);
    }

    /** Backs the VM up through the VM backup service, then goes on with the outcome (lambda$15). */
    static final void execute_aroundBody8(CreateVmBackupJob job, VmBackupLongJobParams params, ReturnValueCompletion completion, JoinPoint jp) {
        // Copies every parameter into fields first, because later steps such as doRetention,
        // doSyncToRemote and needRemoteRetention read the fields. A long-job instance has none of
        // them set until this point.
        job.name = params.getName();
        job.targetResourceUuid = params.getRootVolumeUuid();
        job.backupStorageUuid = params.getBackupStorageUuid();
        job.retentionPolicy = params.getRetentionPolicy();
        job.remoteBackupStorageUuid = params.getRemoteBackupStorageUuid();
        job.remoteRetentionPolicy = params.getRemoteRetentionPolicy();
        CreateVmBackupMsg cmsg = new CreateVmBackupMsg();
        cmsg.setRootVolumeUuid(params.getRootVolumeUuid());
        cmsg.setBackupStorageUuid(params.getBackupStorageUuid());
        cmsg.setName(params.getName());
        cmsg.setAccountUuid(job.accountUuid);
        job.bus.makeTargetServiceIdByResourceUuid(cmsg, "backup.volume", params.getRootVolumeUuid());
        // bus.call blocks until the VM backup service replies, so retention and the remote copy
        // only start after the backup has ended.
        MessageReply reply = job.bus.call(cmsg);
        APICreateVmBackupEvent evt = new APICreateVmBackupEvent(job.apiId);
        // The cast to CreateVmBackupReply happens only on success. A failed reply just passes its
        // error into the event.
        if (reply.isSuccess()) {
            evt.setInventories(((CreateVmBackupReply) reply).getInventories());
        } else {
            evt.setError(reply.getError());
        }
        job.afterBackup(new VmBackupTracker(params.getRootVolumeUuid()), completion, evt);
    }

    /**
     * Like execute, wraps the body of lambda$15 in AsyncSafeAspect's around advice, with its own
     * join point.
     */
    private void afterBackup(VmBackupTracker tracker, ReturnValueCompletion completion, APIEvent evt) {
        JoinPoint jp = Factory.makeJP(tjp_lambda15, this, this, new Object[]{tracker, completion, evt});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new CreateVmBackupJob$AjcClosure15(new Object[]{this, tracker, completion, evt, jp}), jp);
    }

    /**
     * After a backup: retention on the backup storage, then the copy to the remote backup storage
     * (whose retention CreateVmBackupJob$7 runs once the copy is done).
     */
    static final void lambda$15_aroundBody14(CreateVmBackupJob job, VmBackupTracker tracker, ReturnValueCompletion completion, APIEvent evt, JoinPoint jp) {
        // A failed backup stops here, with no retention and no remote copy, and the completion
        // fails with the backup's error.
        if (!evt.isSuccess()) {
            completion.fail(evt.getError());
            return;
        }
        // Local retention is queued first and not waited for. With a null policy it does nothing.
        job.doRetention(job.retentionPolicy, Collections.singletonList(job.backupStorageUuid));
        if (job.remoteBackupStorageUuid != null) {
            // Only the backups just made are copied, since their uuids come from the event's
            // inventories. For example, three inventories give three uuids and so three sync
            // messages.
            List<String> backupUuids = ((APICreateVmBackupEvent) evt).getInventories().stream()
                    .map(VolumeBackupInventory::getUuid).collect(Collectors.toList());
            job.doSyncToRemote(job.backupStorageUuid, backupUuids, new CreateVmBackupJob$7(job, completion));
        }
        completion.success(evt);
    }

    /**
     * True only when both a remote storage and a remote policy are set; if either is null, this is
     * false.
     */
    boolean needRemoteRetention() {
        return remoteBackupStorageUuid != null && remoteRetentionPolicy != null;
    }

    /** Applies the policy to the target's backups on these backup storages, in the target's retention queue. */
    void doRetention(BackupRetentionPolicy policy, List<String> backupStorageUuids) {
        if (policy == null) {
            return;
        }
        thdf.chainSubmit(new CreateVmBackupJob$3(this, null, new AsyncBackup[0], policy, backupStorageUuids));
    }

    /**
     * Runs the day-based cleanup under ExceptionSafeAspect's around advice. The long is boxed so
     * it fits the closure's Object array.
     */
    void cleanBackupByDays(long days, List backupStorageUuids) {
        ExceptionSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_ExceptionSafeAspect$1$e7b02747(
                new CreateVmBackupJob$AjcClosure1(new Object[]{this, Conversions.longObject(days), backupStorageUuids}));
    }

    static final void cleanBackupByDays_aroundBody0(CreateVmBackupJob job, long days, List backupStorageUuids) {
        // The cutoff is the current time minus days; with days = 7 it is seven days before now.
        // The cutoff and the storages go to CreateVmBackupJob$1.
        new CreateVmBackupJob$1(job, LocalDateTime.now().minusDays(days), backupStorageUuids).execute();
    }

    /**
     * Count-based cleanup, wrapped the same way as the day-based one, with both longs boxed for
     * the closure.
     */
    void cleanBackupByCount(long count, long fullCount, List backupStorageUuids) {
        ExceptionSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_ExceptionSafeAspect$1$e7b02747(
                new CreateVmBackupJob$AjcClosure3(new Object[]{this, Conversions.longObject(count), Conversions.longObject(fullCount), backupStorageUuids}));
    }

    static final void cleanBackupByCount_aroundBody2(CreateVmBackupJob job, long count, long fullCount, List backupStorageUuids) {
        // Note the order: $2 takes fullCount before count, the reverse of this method's parameter
        // order.
        new CreateVmBackupJob$2(job, fullCount, count, backupStorageUuids).execute();
    }

    /** Of backups listed oldest first, those beyond the newest count. */
    List<String> getBackupUuidsToDelete(long count, List<String> backupUuids) {
        // When there are no more backups than the count, nothing is deleted. Because size is an
        // int, the cast below only runs when count is smaller than size, so it cannot overflow.
        if (backupUuids.size() <= count) {
            return new ArrayList<>();
        }
        // Keeps the newest count at the tail. With five backups and count 2, subList(0, 3) returns
        // the three oldest. The copy detaches the result from the input list.
        return new ArrayList<>(backupUuids.subList(0, backupUuids.size() - (int) count));
    }

    /** The backups of the groups these backups belong to, oldest first, by volume. */
    Map<String, List<String>> findSameGroupBackupByVolume(List backupUuids) {
        // First query: the group uuids of the given backups.
        List<String> groupUuids = Q.New(VolumeBackupVO.class).select(VolumeBackupVO_.groupUuid).in(ResourceVO_.uuid, backupUuids).listValues();
        // Second query: every backup in those groups, with its volume, sorted oldest first by
        // creation date.
        List<Tuple> ts = Q.New(VolumeBackupVO.class).select(ResourceVO_.uuid, VolumeBackupVO_.volumeUuid).in(VolumeBackupVO_.groupUuid, groupUuids)
                .orderBy(VolumeBackupVO_.createDate, SimpleQuery.Od.ASC).listTuple();
        // A LinkedHashMap keeps the volumes in the order their first backup appears. Each volume's
        // list stays oldest first because the tuples arrive already sorted.
        Map<String, List<String>> res = new LinkedHashMap<>();
        // Tuple index 1 is the volume uuid and index 0 the backup uuid, matching the select order
        // above.
        ts.forEach(t -> res.computeIfAbsent(t.get(1, String.class), k -> new ArrayList<>()).add(t.get(0, String.class)));
        return res;
    }

    /** Deletes whole VM backups: every backup of the groups of these backups. */
    void doDeleteVolumeBackups(List<String> backupUuids, List backupStorageUuids) {
        // An empty list returns before any query is built.
        if (backupUuids.isEmpty()) {
            return;
        }
        // Deleting one backup therefore deletes its whole group. For example, a root backup whose
        // group also holds a data backup gives two volume entries, each deleted under its own
        // volume.
        findSameGroupBackupByVolume(backupUuids).forEach((volumeUuid, groupBackupUuids) -> deleteVolumeBackups(groupBackupUuids, volumeUuid, backupStorageUuids));
    }

    /** Deletes the volume's backups from these backup storages, one after another, in the volume's queue. */
    void deleteVolumeBackups(List<String> backupUuids, String volumeUuid, List backupStorageUuids) {
        for (String backupUuid : backupUuids) {
            VolumeBackupDeletionMsg dmsg = new VolumeBackupDeletionMsg();
            dmsg.setUuid(backupUuid);
            dmsg.setBackupStorageUuids(backupStorageUuids);
            // Routed by the volume uuid, not by the backup uuid.
            bus.makeTargetServiceIdByResourceUuid(dmsg, "backup.volume", volumeUuid);
            // bus.call blocks for each backup. A failure is only logged and the loop moves on to
            // the next backup, so the caller never learns of it.
            MessageReply r = bus.call(dmsg);
            if (!r.isSuccess()) {
                logger.warn(String.format("failed to delete volume backup[uuid:%s]: %s", backupUuid, r.getError()));
            }
        }
    }

    /**
     * Same entry pattern, with AsyncSafeAspect outermost; the body below adds ExceptionSafeAspect
     * inside it.
     */
    void doSyncToRemote(String backupStorageUuid, List backupUuids, Completion completion) {
        JoinPoint jp = Factory.makeJP(tjp_doSyncToRemote, this, this, new Object[]{backupStorageUuid, backupUuids, completion});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new CreateVmBackupJob$AjcClosure7(new Object[]{this, backupStorageUuid, backupUuids, completion, jp}), jp);
    }

    static final void doSyncToRemote_aroundBody6(CreateVmBackupJob job, String backupStorageUuid, List backupUuids, Completion completion, JoinPoint jp) {
        // Second wrapper: closure 5 runs inside ExceptionSafeAspect's advice, nested within the
        // AsyncSafeAspect call.
        ExceptionSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_ExceptionSafeAspect$1$e7b02747(
                new CreateVmBackupJob$AjcClosure5(new Object[]{job, backupStorageUuid, backupUuids, completion, jp}));
    }

    /** Copies the backups, one after another, from the backup storage to the remote one; CreateVmBackupJob$5 reports the first failure. */
    static final void doSyncToRemote_aroundBody4(CreateVmBackupJob job, String backupStorageUuid, List backupUuids, Completion completion, JoinPoint jp) {
        // One message per backup. The source is the given storage and the destination is the job's
        // remote storage field, so remoteBackupStorageUuid must be set before this runs.
        List<SyncBackupFromImageStoreBackupStorageMsg> msgs = new ArrayList<>();
        for (Object backupUuid : backupUuids) {
            SyncBackupFromImageStoreBackupStorageMsg smsg = new SyncBackupFromImageStoreBackupStorageMsg();
            smsg.setUuid((String) backupUuid);
            smsg.setSrcBackupStorageUuid(backupStorageUuid);
            smsg.setDstBackupStorageUuid(job.remoteBackupStorageUuid);
            // Each message is routed by the backup's own uuid, unlike deletion, which routes by
            // volume.
            job.bus.makeTargetServiceIdByResourceUuid(smsg, "backup.volume", (String) backupUuid);
            msgs.add(smsg);
        }
        // Synchronized because it is shared by every per-backup callback and by $5.
        List errorCodes = Collections.synchronizedList(new ArrayList<>());
        new While<>(msgs).each((smsg, compl) -> job.syncBackup(backupStorageUuid, errorCodes, smsg, compl))
                .run(new CreateVmBackupJob$5(job, completion, new AsyncBackup[0], errorCodes, completion));
    }

    /**
     * Wraps each per-backup step in AsyncSafeAspect's advice, like the other entry methods.
     */
    private void syncBackup(String backupStorageUuid, List errorCodes, SyncBackupFromImageStoreBackupStorageMsg smsg, WhileCompletion compl) {
        JoinPoint jp = Factory.makeJP(tjp_lambda14, this, this, new Object[]{backupStorageUuid, errorCodes, smsg, compl});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new CreateVmBackupJob$AjcClosure13(new Object[]{this, backupStorageUuid, errorCodes, smsg, compl, jp}), jp);
    }

    static final void lambda$14_aroundBody12(CreateVmBackupJob job, String backupStorageUuid, List errorCodes, SyncBackupFromImageStoreBackupStorageMsg smsg, WhileCompletion compl, JoinPoint jp) {
        // Asynchronous send. CreateVmBackupJob$4 receives this step's compl, the source storage
        // and the shared error list.
        job.bus.send(smsg, new CreateVmBackupJob$4(job, compl, new AsyncBackup[0], backupStorageUuid, errorCodes, compl));
    }

    /**
     * Only logs; it changes no state and completes nothing.
     */
    private void jobFailed(ErrorCode err) {
        logger.warn(String.format("scheduler job[%s] failed to back up the VM of root volume[uuid:%s]: %s", name, targetResourceUuid, err));
    }

    /**
     * Static bridge that lets code outside this class body call the private jobFailed.
     */
    static void access$9(CreateVmBackupJob job, ErrorCode err) {
        job.jobFailed(err);
    }
}

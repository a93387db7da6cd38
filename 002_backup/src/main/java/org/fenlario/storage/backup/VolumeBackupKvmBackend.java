/*
 * Turns volume and VM backup requests into work on the VM's KVM host and imports on the image
 * store. API messages are copied into internal messages whose target service id is built from
 * "backup.volume" and a volume uuid. These go through chain tasks and handleBackup, then through
 * an inner message whose handler runs a share flow chain: VolumeBackupKvmBackend$24 for one
 * volume, or $17 for every volume of a VM. Steps of those chains call back in through
 * startVolumeBackup, access$14, access$16 and the backup history helpers. Cancel messages go to
 * chain tasks that send CANCEL_BACKUP_JOBS_PATH to the host.
 */
package org.fenlario.storage.backup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.persistence.Tuple;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.fenlario.core.aspect.AsyncSafeAspect;
import org.fenlario.core.aspect.ExceptionSafeAspect;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.componentloader.PluginRegistry;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.db.Q;
import org.fenlario.core.db.SQL;
import org.fenlario.core.thread.ThreadFacade;
import org.fenlario.core.workflow.FlowChainBuilder;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.NoErrorCompletion;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.Flow;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.storage.backup.VolumeBackupMessage;
import org.fenlario.header.storage.volume.backup.APICreateVmBackupMsg;
import org.fenlario.header.storage.volume.backup.APICreateVolumeBackupMsg;
import org.fenlario.header.storage.volume.backup.CancelVmBackupJobMsg;
import org.fenlario.header.storage.volume.backup.CancelVolumeBackupJobMsg;
import org.fenlario.header.storage.volume.backup.CreateVmBackupMsg;
import org.fenlario.header.storage.volume.backup.CreateVmBackupOverlayInnerMsg;
import org.fenlario.header.storage.volume.backup.CreateVmBackupOverlayInnerReply;
import org.fenlario.header.storage.volume.backup.CreateVmBackupReply;
import org.fenlario.header.storage.volume.backup.CreateVolumeBackupInnerMsg;
import org.fenlario.header.storage.volume.backup.CreateVolumeBackupInnerReply;
import org.fenlario.header.storage.volume.backup.CreateVolumeBackupMsg;
import org.fenlario.header.vm.VmInstanceVO;
import org.fenlario.header.vm.devices.VmInstanceResourceMetadataManager;
import org.fenlario.header.vo.ResourceVO_;
import org.fenlario.header.volume.VolumeVO;
import org.fenlario.kvm.KvmCommandSender;
import org.fenlario.resourceconfig.ResourceConfigFacade;
import org.fenlario.storage.backup.imagestore.ImageStoreBackupStorageCommands;
import org.fenlario.storage.backup.imagestore.ImageStoreBackupStorageVO;
import org.fenlario.storage.backup.imagestore.ImageStoreBackupStorageVO_;
import org.fenlario.storage.backup.imagestore.ImportImageMsg;
import org.fenlario.tag.TagManager;
import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * The KVM side of volume and VM backups: the calls to the KVM host agent. Its anonymous classes
 * are the pieces VolumeBackupKvmBackend$N; each woven method runs its body (x_aroundBodyN) through
 * the aspect and the closure VolumeBackupKvmBackend$AjcClosure(N+1).
 */
public class VolumeBackupKvmBackend {
    static final CLogger logger = Utils.getLogger(VolumeBackupKvmBackend.class);

    /**
     * Used both to build target service ids and to send. Chain steps such as
     * VolumeBackupKvmBackend$24$10 reach it through parent.backend.bus, so it must be injected
     * before any flow runs.
     */
    @Autowired
    CloudBus bus;
    /**
     * The rollback of VolumeBackupKvmBackend$24$10 uses it to remove the refVO entity the chain
     * had set.
     */
    @Autowired
    DatabaseFacade dbf;
    /**
     * The executor that the cancel handlers, the VM backup handler, handleBackup and
     * importImageInQueue all submit their tasks to through chainSubmit.
     */
    @Autowired
    ThreadFacade thdf;
    @Autowired
    PluginRegistry pluginRgty;
    @Autowired
    TagManager tagMgr;
    @Autowired
    ResourceConfigFacade rcf;
    @Autowired
    VmInstanceResourceMetadataManager vidm;

    /** The VM a volume is attached to and the host the VM runs on. */
    static class VolumeInfo {
        /**
         * Null when the volume is not attached to a VM.
         */
        String vmUuid;
        /**
         * Looked up from the VM row only when vmUuid is set, and null otherwise.
         * doCreateVolumeBackup sends to this host, and so does doCreateVolumesBackups, through the
         * message that handleVmBackup fills.
         */
        String hostUuid;
    }

    /**
     * Source of every static join point part below; each join point reports the file name and
     * class given here as its origin.
     */
    private static final Factory factory = new Factory("VolumeBackupKvmBackend.java", VolumeBackupKvmBackend.class);
    /**
     * One static part per advised method, made once when the class loads. The name and the
     * colon-separated parameter type list must match the method that passes the part to
     * Factory.makeJP, or the join point describes the wrong method.
     */
    private static final JoinPoint.StaticPart tjp_cancelBackupJobs = methodPart("cancelBackupJobs",
            "java.lang.String:java.lang.String:org.fenlario.header.core.Completion");
    private static final JoinPoint.StaticPart tjp_cancelBackupJob = methodPart("cancelBackupJob",
            "java.lang.String:java.lang.String:java.lang.String:org.fenlario.header.core.Completion");
    /**
     * The handle overloads share one name, so only the parameter type string tells their parts
     * apart.
     */
    private static final JoinPoint.StaticPart tjp_handleCancelVolume = methodPart("handle", "org.fenlario.header.storage.volume.backup.CancelVolumeBackupJobMsg");
    private static final JoinPoint.StaticPart tjp_handleCancelVm = methodPart("handle", "org.fenlario.header.storage.volume.backup.CancelVmBackupJobMsg");
    /**
     * access$23 has its own part, so a call through it is advised once as access$23 and again as
     * cancelBackupJob.
     */
    private static final JoinPoint.StaticPart tjp_access23 = methodPart("access$23",
            "java.lang.String:java.lang.String:java.lang.String:org.fenlario.header.core.Completion");

    private static final JoinPoint.StaticPart tjp_handleApiCreateVolume = methodPart("handle", "org.fenlario.header.storage.volume.backup.APICreateVolumeBackupMsg");
    private static final JoinPoint.StaticPart tjp_getVolumeHostAndVM = methodPart("getVolumeHostAndVM", "org.fenlario.header.volume.VolumeVO");
    private static final JoinPoint.StaticPart tjp_doCreateVolumeBackup = methodPart("doCreateVolumeBackup",
            "org.fenlario.storage.backup.VolumeBackupKvmBackend$VolumeInfo:org.fenlario.storage.backup.VolumeBackupKvmCommands$TakeBackupCmd:org.fenlario.header.core.ReturnValueCompletion");
    private static final JoinPoint.StaticPart tjp_handleInner = methodPart("handle", "org.fenlario.header.storage.volume.backup.CreateVolumeBackupInnerMsg");
    private static final JoinPoint.StaticPart tjp_handleCreateVolume = methodPart("handle", "org.fenlario.header.storage.volume.backup.CreateVolumeBackupMsg");
    private static final JoinPoint.StaticPart tjp_handleBackup = methodPart("handleBackup",
            "org.fenlario.header.storage.backup.VolumeBackupMessage:org.fenlario.header.core.NoErrorCompletion");
    private static final JoinPoint.StaticPart tjp_handleVolumeBackup = methodPart("handleVolumeBackup",
            "org.fenlario.header.storage.volume.backup.CreateVolumeBackupMsg:org.fenlario.header.core.NoErrorCompletion");
    private static final JoinPoint.StaticPart tjp_importImageInQueue = methodPart("importImageInQueue",
            "org.fenlario.storage.backup.imagestore.ImportImageMsg:org.fenlario.header.core.ReturnValueCompletion");
    private static final JoinPoint.StaticPart tjp_runCreateVolumeBackupFlow = methodPart("runCreateVolumeBackupFlow",
            "org.fenlario.header.storage.volume.backup.CreateVolumeBackupInnerMsg:org.fenlario.header.core.ReturnValueCompletion");
    private static final JoinPoint.StaticPart tjp_access16 = methodPart("access$16",
            "org.fenlario.storage.backup.imagestore.ImportImageMsg:org.fenlario.header.core.ReturnValueCompletion");
    private static final JoinPoint.StaticPart tjp_access18 = methodPart("access$18",
            "org.fenlario.header.storage.volume.backup.CreateVolumeBackupMsg:org.fenlario.header.core.NoErrorCompletion");
    private static final JoinPoint.StaticPart tjp_access22 = methodPart("access$22",
            "org.fenlario.storage.backup.VolumeBackupKvmBackend$VolumeInfo:org.fenlario.storage.backup.VolumeBackupKvmCommands$TakeBackupCmd:org.fenlario.header.core.ReturnValueCompletion");

    private static final JoinPoint.StaticPart tjp_handleVmBackup = methodPart("handleVmBackup",
            "org.fenlario.header.storage.volume.backup.CreateVmBackupMsg:org.fenlario.header.core.NoErrorCompletion");
    private static final JoinPoint.StaticPart tjp_access19 = methodPart("access$19",
            "org.fenlario.header.storage.volume.backup.CreateVmBackupMsg:org.fenlario.header.core.NoErrorCompletion");

    private static final JoinPoint.StaticPart tjp_handleApiCreateVm = methodPart("handle", "org.fenlario.header.storage.volume.backup.APICreateVmBackupMsg");
    private static final JoinPoint.StaticPart tjp_handleCreateVm = methodPart("handle", "org.fenlario.header.storage.volume.backup.CreateVmBackupMsg");
    private static final JoinPoint.StaticPart tjp_handleOverlay = methodPart("handle", "org.fenlario.header.storage.volume.backup.CreateVmBackupOverlayInnerMsg");
    private static final JoinPoint.StaticPart tjp_runCreateVolumesBackupsFlow = methodPart("runCreateVolumesBackupsFlow",
            "org.fenlario.header.storage.volume.backup.CreateVmBackupOverlayInnerMsg:org.fenlario.header.core.ReturnValueCompletion");
    private static final JoinPoint.StaticPart tjp_doCreateVolumesBackups = methodPart("doCreateVolumesBackups",
            "org.fenlario.storage.backup.VolumeBackupKvmCommands$TakeBackupsCmd:org.fenlario.header.storage.volume.backup.CreateVmBackupOverlayInnerMsg:org.fenlario.header.core.ReturnValueCompletion");
    private static final JoinPoint.StaticPart tjp_access3 = methodPart("access$3",
            "org.fenlario.header.storage.backup.VolumeBackupMessage:org.fenlario.header.core.NoErrorCompletion");
    private static final JoinPoint.StaticPart tjp_access14 = methodPart("access$14",
            "org.fenlario.storage.backup.VolumeBackupKvmCommands$TakeBackupsCmd:org.fenlario.header.storage.volume.backup.CreateVmBackupOverlayInnerMsg:org.fenlario.header.core.ReturnValueCompletion");

    private static final JoinPoint.StaticPart tjp_access2 = methodPart("access$2",
            "java.lang.String:java.lang.String:org.fenlario.header.core.Completion");

    /**
     * Only the name and the parameter types vary from part to part. The kind is always
     * method-execution and the other signature strings are fixed, so every part names this class
     * as its declaring type.
     */
    private static JoinPoint.StaticPart methodPart(String name, String paramTypes) {
        return factory.makeSJP("method-execution",
                factory.makeMethodSig("2", name, "org.fenlario.storage.backup.VolumeBackupKvmBackend", paramTypes, "", "", "void"), 0);
    }

    /**
     * Builds the join point with this as both this and target and msg as the only argument. It
     * then gives AsyncSafeAspect's around advice a closure holding the same values. The other
     * instance entry points follow this shape, each with its own part and closure.
     */
    void handle(CancelVolumeBackupJobMsg msg) {
        JoinPoint jp = Factory.makeJP(tjp_handleCancelVolume, this, this, msg);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new VolumeBackupKvmBackend$AjcClosure37(new Object[]{this, msg, jp}), jp);
    }

    /**
     * Only queues VolumeBackupKvmBackend$26 and returns. msg goes into the task twice, once before
     * and once after the empty AsyncBackup array.
     */
    static final void handle_aroundBody36(VolumeBackupKvmBackend ajc$this, CancelVolumeBackupJobMsg msg, JoinPoint jp) {
        ajc$this.thdf.chainSubmit(new VolumeBackupKvmBackend$26(ajc$this, msg, new AsyncBackup[0], msg));
    }

    void handle(CancelVmBackupJobMsg msg) {
        JoinPoint jp = Factory.makeJP(tjp_handleCancelVm, this, this, msg);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new VolumeBackupKvmBackend$AjcClosure39(new Object[]{this, msg, jp}), jp);
    }

    /**
     * Queues VolumeBackupKvmBackend$27, which reaches the host through
     * cancelBackupJobOnKvmForVolume and covers the whole VM, not one volume.
     */
    static final void handle_aroundBody38(VolumeBackupKvmBackend ajc$this, CancelVmBackupJobMsg msg, JoinPoint jp) {
        ajc$this.thdf.chainSubmit(new VolumeBackupKvmBackend$27(ajc$this, msg, new AsyncBackup[0], msg));
    }

    /** Cancels every backup job of the VM on its host (VolumeBackupKvmBackend$27). */
    void cancelBackupJobOnKvmForVolume(String vmUuid, String hostUuid, Completion completion) {
        // Calls cancelBackupJobs directly rather than through access$2, so the advice runs once
        // for this cancel instead of twice.
        cancelBackupJobs(vmUuid, hostUuid, completion);
    }

    void cancelBackupJobs(String vmUuid, String hostUuid, Completion completion) {
        JoinPoint jp = Factory.makeJP(tjp_cancelBackupJobs, this, this, new Object[]{vmUuid, hostUuid, completion});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new VolumeBackupKvmBackend$AjcClosure11(new Object[]{this, vmUuid, hostUuid, completion, jp}), jp);
    }

    /**
     * The command carries only the VM uuid and leaves the volume uuid unset; cancelBackupJob uses
     * the same command and path with the volume uuid added. completion is never called here; the
     * outcome reaches it only through VolumeBackupKvmBackend$10.
     */
    static final void cancelBackupJobs_aroundBody10(VolumeBackupKvmBackend ajc$this, String vmUuid, String hostUuid, Completion completion, JoinPoint jp) {
        VolumeBackupKvmCommands.CancelBackupJobsCmd cmd = new VolumeBackupKvmCommands.CancelBackupJobsCmd();
        cmd.setVmUuid(vmUuid);
        new KvmCommandSender(hostUuid).send(cmd, VolumeBackupKvmCommands.CANCEL_BACKUP_JOBS_PATH,
                new VolumeBackupKvmBackend$9(ajc$this), new VolumeBackupKvmBackend$10(ajc$this, completion, new AsyncBackup[0], completion));
    }

    static void access$2(VolumeBackupKvmBackend ajc$this, String vmUuid, String hostUuid, Completion completion) {
        // The static access methods pass null as both this and target to makeJP and put the
        // backend first among the arguments instead.
        JoinPoint jp = Factory.makeJP(tjp_access2, null, null, new Object[]{ajc$this, vmUuid, hostUuid, completion});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new VolumeBackupKvmBackend$AjcClosure41(new Object[]{ajc$this, vmUuid, hostUuid, completion, jp}), jp);
    }

    static final void access$2_aroundBody40(VolumeBackupKvmBackend ajc$this, String vmUuid, String hostUuid, Completion completion, JoinPoint jp) {
        // Calls the advised cancelBackupJobs, so a call through access$2 runs AsyncSafeAspect's
        // advice twice, once for each join point.
        ajc$this.cancelBackupJobs(vmUuid, hostUuid, completion);
    }

    static void access$23(VolumeBackupKvmBackend ajc$this, String vmUuid, String volumeUuid, String hostUuid, Completion completion) {
        JoinPoint jp = Factory.makeJP(tjp_access23, null, null, new Object[]{ajc$this, vmUuid, volumeUuid, hostUuid, completion});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new VolumeBackupKvmBackend$AjcClosure55(new Object[]{ajc$this, vmUuid, volumeUuid, hostUuid, completion, jp}), jp);
    }

    static final void access$23_aroundBody54(VolumeBackupKvmBackend ajc$this, String vmUuid, String volumeUuid, String hostUuid, Completion completion, JoinPoint jp) {
        // Forwards to cancelBackupJob, which is private and so cannot be called directly by other
        // classes. As with access$2, the advice runs for both join points.
        ajc$this.cancelBackupJob(vmUuid, volumeUuid, hostUuid, completion);
    }

    /** Cancels the backup job of one volume of the VM (VolumeBackupKvmBackend$26). */
    private void cancelBackupJob(String vmUuid, String volumeUuid, String hostUuid, Completion completion) {
        JoinPoint jp = Factory.makeJP(tjp_cancelBackupJob, this, this, new Object[]{vmUuid, volumeUuid, hostUuid, completion});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new VolumeBackupKvmBackend$AjcClosure13(new Object[]{this, vmUuid, volumeUuid, hostUuid, completion, jp}), jp);
    }

    /**
     * Differs from cancelBackupJobs only in setting the volume uuid and in its callbacks,
     * VolumeBackupKvmBackend$11 and $12. Only $12 is given the completion.
     */
    static final void cancelBackupJob_aroundBody12(VolumeBackupKvmBackend ajc$this, String vmUuid, String volumeUuid, String hostUuid, Completion completion, JoinPoint jp) {
        VolumeBackupKvmCommands.CancelBackupJobsCmd cmd = new VolumeBackupKvmCommands.CancelBackupJobsCmd();
        cmd.setVmUuid(vmUuid);
        cmd.setVolumeUuid(volumeUuid);
        new KvmCommandSender(hostUuid).send(cmd, VolumeBackupKvmCommands.CANCEL_BACKUP_JOBS_PATH,
                new VolumeBackupKvmBackend$11(ajc$this), new VolumeBackupKvmBackend$12(ajc$this, completion, new AsyncBackup[0], completion));
    }

    /** API: creates a volume backup through the volume's queue (CreateVolumeBackupMsg) and publishes its event. */
    void handle(APICreateVolumeBackupMsg msg) {
        JoinPoint jp = Factory.makeJP(tjp_handleApiCreateVolume, this, this, msg);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new VolumeBackupKvmBackend$AjcClosure1(new Object[]{this, msg, jp}), jp);
    }

    /**
     * Copies the request into an internal CreateVolumeBackupMsg, taking the account from the API
     * message's session and carrying it on as a plain field. The target is built from
     * "backup.volume" and the volume uuid. VolumeBackupKvmBackend$1 keeps the API message for the
     * answer.
     */
    static final void handle_aroundBody0(VolumeBackupKvmBackend ajc$this, APICreateVolumeBackupMsg msg, JoinPoint jp) {
        CreateVolumeBackupMsg cmsg = new CreateVolumeBackupMsg();
        cmsg.setVolumeUuid(msg.getVolumeUuid());
        cmsg.setBackupStorageUuid(msg.getBackupStorageUuid());
        cmsg.setName(msg.getName());
        cmsg.setDescription(msg.getDescription());
        cmsg.setAccountUuid(msg.getSession().getAccountUuid());
        ajc$this.bus.makeTargetServiceIdByResourceUuid(cmsg, "backup.volume", msg.getVolumeUuid());
        ajc$this.bus.send(cmsg, new VolumeBackupKvmBackend$1(ajc$this, msg, new AsyncBackup[0], msg));
    }

    VolumeInfo getVolumeHostAndVM(VolumeVO volume) {
        JoinPoint jp = Factory.makeJP(tjp_getVolumeHostAndVM, this, this, volume);
        // Uses ExceptionSafeAspect instead of AsyncSafeAspect, and is the only advised method here
        // that returns a value, cast back from the advice's result to VolumeInfo. The advice call
        // is given only the closure, without jp, and the body takes no join point.
        return (VolumeInfo) ExceptionSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_ExceptionSafeAspect$1$e7b02747(
                new VolumeBackupKvmBackend$AjcClosure5(new Object[]{this, volume, jp}));
    }

    /**
     * The VM query runs only for an attached volume. A volume whose VM uuid is null yields vmUuid
     * and hostUuid both null. volume must not be null, since its getter is called on it directly.
     */
    static final VolumeInfo getVolumeHostAndVM_aroundBody4(VolumeBackupKvmBackend ajc$this, VolumeVO volume) {
        VolumeInfo info = new VolumeInfo();
        info.vmUuid = volume.getVmInstanceUuid();
        info.hostUuid = info.vmUuid == null ? null : Q.New(VmInstanceVO.class).select(org.fenlario.header.vm.VmInstanceVO_.hostUuid)
                .eq(ResourceVO_.uuid, info.vmUuid).findValue();
        return info;
    }

    /** Where the host writes the backup; null lets the flow export an NBD target on the backup storage. */
    ImageStoreBackupStorageCommands.StorageInfo getStorageInfo(String backupStorageUuid) {
        return null;
    }

    /** The address the KVM host reaches the image store at. */
    static String getBackupAddress(String backupStorageUuid) {
        // Static and uses no injected field, so it can be called without a backend instance.
        return Q.New(ImageStoreBackupStorageVO.class).select(ImageStoreBackupStorageVO_.hostname)
                .eq(ResourceVO_.uuid, backupStorageUuid).findValue();
    }

    /** The last backup of the volume on this backup storage (install path, bitmap), dropping the history row. */
    Tuple getAndClearBackupHistory(String volumeUuid, String backupStorageUuid) {
        // Joins the volume's history row to the storage ref of its last backup on this backup
        // storage. t may be null when no such pair exists, which getAndClearBackupsInfo checks
        // for.
        Tuple t = SQL.New("select r.installPath, h.bitmap from VolumeBackupHistoryVO h, VolumeBackupStorageRefVO r"
                + " where h.uuid = :volumeUuid and r.volumeBackupUuid = h.lastBackupUuid and r.backupStorageUuid = :bsUuid", Tuple.class)
                .param("volumeUuid", volumeUuid).param("bsUuid", backupStorageUuid).find();
        // Must run after the select, because it removes the row the select joins on. It drops the
        // history whatever the select found, and it is keyed by volume only. So even when no ref
        // on this backup storage matched, the volume's history row is gone.
        SQL.New("delete from VolumeBackupHistoryVO h where h.uuid = :volumeUuid").param("volumeUuid", volumeUuid).execute();
        return t;
    }

    Flow syncVolumeSize(Collection volumeUuids) {
        // Builds a new VolumeBackupKvmBackend$25 on each call, holding this backend and the given
        // ids.
        return new VolumeBackupKvmBackend$25(this, volumeUuids);
    }

    Flow buildBackupVmHostFileForVolumeBackupFlow(String vmUuid, String hostUuid, String volumeBackupUuid) {
        // The flow is an inner class, so besides the three uuids it holds this backend.
        return new BackupVmHostFileForVolumeBackupFlow(vmUuid, hostUuid, volumeBackupUuid);
    }

    /**
     * Backs up the files the host keeps for the VM beside its disks. The message it sends to the
     * host is not among the given files, so the flow skips; its reply callback
     * (VolumeBackupKvmBackend$BackupVmHostFileForVolumeBackupFlow$1) stays for when it is.
     */
    class BackupVmHostFileForVolumeBackupFlow extends NoRollbackFlow {
        String __name__ = "backup-vm-host-file";
        final String vmUuid;
        final String hostUuid;
        final String volumeBackupUuid;

        BackupVmHostFileForVolumeBackupFlow(String vmUuid, String hostUuid, String volumeBackupUuid) {
            this.vmUuid = vmUuid;
            this.hostUuid = hostUuid;
            this.volumeBackupUuid = volumeBackupUuid;
        }

        @Override
        public boolean skip(java.util.Map data) {
            return true;
        }

        public void run(FlowTrigger trigger, java.util.Map data) {
            trigger.next();
        }
    }

    /** Sends the take-backup command to the VM's host (VolumeBackupKvmBackend$24$9). */
    void startVolumeBackup(VolumeInfo info, VolumeBackupKvmCommands.TakeBackupCmd cmd, ReturnValueCompletion completion) {
        // Goes through access$22 rather than calling doCreateVolumeBackup, so the advice runs for
        // access$22 and again for doCreateVolumeBackup.
        access$22(this, info, cmd, completion);
    }

    static void access$22(VolumeBackupKvmBackend ajc$this, VolumeInfo info, VolumeBackupKvmCommands.TakeBackupCmd cmd, ReturnValueCompletion completion) {
        JoinPoint jp = Factory.makeJP(tjp_access22, null, null, new Object[]{ajc$this, info, cmd, completion});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new VolumeBackupKvmBackend$AjcClosure53(new Object[]{ajc$this, info, cmd, completion, jp}), jp);
    }

    static final void access$22_aroundBody52(VolumeBackupKvmBackend ajc$this, VolumeInfo info, VolumeBackupKvmCommands.TakeBackupCmd cmd, ReturnValueCompletion completion, JoinPoint jp) {
        ajc$this.doCreateVolumeBackup(info, cmd, completion);
    }

    private void doCreateVolumeBackup(VolumeInfo info, VolumeBackupKvmCommands.TakeBackupCmd cmd, ReturnValueCompletion completion) {
        JoinPoint jp = Factory.makeJP(tjp_doCreateVolumeBackup, this, this, new Object[]{info, cmd, completion});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new VolumeBackupKvmBackend$AjcClosure9(new Object[]{this, info, cmd, completion, jp}), jp);
    }

    /**
     * The host is info.hostUuid, which getVolumeHostAndVM leaves null for a volume with no VM.
     * VolumeBackupKvmBackend$8 receives both the completion and info, while $7 receives only the
     * backend.
     */
    static final void doCreateVolumeBackup_aroundBody8(VolumeBackupKvmBackend ajc$this, VolumeInfo info, VolumeBackupKvmCommands.TakeBackupCmd cmd, ReturnValueCompletion completion, JoinPoint jp) {
        new KvmCommandSender(info.hostUuid).send(cmd, VolumeBackupKvmCommands.TAKE_BACKUP_PATH,
                new VolumeBackupKvmBackend$7(ajc$this), new VolumeBackupKvmBackend$8(ajc$this, completion, new AsyncBackup[0], completion, info));
    }

    /** Internal: one volume backup, in the take-backup queue of its backup storage. */
    void handle(CreateVolumeBackupMsg msg) {
        JoinPoint jp = Factory.makeJP(tjp_handleCreateVolume, this, this, msg);
        // Arrives with the target that handle(APICreateVolumeBackupMsg) built from the volume
        // uuid. Like the API handlers, it runs under AsyncSafeAspect's advice.
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new VolumeBackupKvmBackend$AjcClosure25(new Object[]{this, msg, jp}), jp);
    }

    static final void handle_aroundBody24(VolumeBackupKvmBackend ajc$this, CreateVolumeBackupMsg msg, JoinPoint jp) {
        // Here the message itself is the AsyncBackup given to VolumeBackupKvmBackend$19, unlike
        // the empty arrays used everywhere else in this class.
        ajc$this.handleBackup(msg, new VolumeBackupKvmBackend$19(ajc$this, new AsyncBackup[]{msg}));
    }

    private void handleBackup(VolumeBackupMessage msg, NoErrorCompletion completion) {
        JoinPoint jp = Factory.makeJP(tjp_handleBackup, this, this, new Object[]{msg, completion});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new VolumeBackupKvmBackend$AjcClosure27(new Object[]{this, msg, completion, jp}), jp);
    }

    static final void handleBackup_aroundBody26(VolumeBackupKvmBackend ajc$this, VolumeBackupMessage msg, NoErrorCompletion completion, JoinPoint jp) {
        // Shared by the volume path, through handle(CreateVolumeBackupMsg), and the VM path,
        // through access$3. The queued VolumeBackupKvmBackend$20 then goes on to
        // createVolumeBackup or createVmBackup.
        ajc$this.thdf.chainSubmit(new VolumeBackupKvmBackend$20(ajc$this, completion, new AsyncBackup[0], msg, completion));
    }

    /** Called by the take-backup queue task (VolumeBackupKvmBackend$20). */
    void createVolumeBackup(CreateVolumeBackupMsg msg, NoErrorCompletion completion) {
        // Through access$18 the advice wraps this call twice: once for access$18 and once for
        // handleVolumeBackup.
        access$18(this, msg, completion);
    }

    static void access$18(VolumeBackupKvmBackend ajc$this, CreateVolumeBackupMsg msg, NoErrorCompletion completion) {
        JoinPoint jp = Factory.makeJP(tjp_access18, null, null, new Object[]{ajc$this, msg, completion});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new VolumeBackupKvmBackend$AjcClosure49(new Object[]{ajc$this, msg, completion, jp}), jp);
    }

    static final void access$18_aroundBody48(VolumeBackupKvmBackend ajc$this, CreateVolumeBackupMsg msg, NoErrorCompletion completion, JoinPoint jp) {
        ajc$this.handleVolumeBackup(msg, completion);
    }

    private void handleVolumeBackup(CreateVolumeBackupMsg msg, NoErrorCompletion completion) {
        JoinPoint jp = Factory.makeJP(tjp_handleVolumeBackup, this, this, new Object[]{msg, completion});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new VolumeBackupKvmBackend$AjcClosure29(new Object[]{this, msg, completion, jp}), jp);
    }

    /**
     * Copies the five request fields into CreateVolumeBackupInnerMsg and targets it with the same
     * volume uuid. completion is not called here but passed to VolumeBackupKvmBackend$21 along
     * with msg, so from here on only $21 holds it.
     */
    static final void handleVolumeBackup_aroundBody28(VolumeBackupKvmBackend ajc$this, CreateVolumeBackupMsg msg, NoErrorCompletion completion, JoinPoint jp) {
        CreateVolumeBackupInnerMsg imsg = new CreateVolumeBackupInnerMsg();
        imsg.setVolumeUuid(msg.getVolumeUuid());
        imsg.setBackupStorageUuid(msg.getBackupStorageUuid());
        imsg.setName(msg.getName());
        imsg.setDescription(msg.getDescription());
        imsg.setAccountUuid(msg.getAccountUuid());
        ajc$this.bus.makeTargetServiceIdByResourceUuid(imsg, "backup.volume", msg.getVolumeUuid());
        ajc$this.bus.send(imsg, new VolumeBackupKvmBackend$21(ajc$this, completion, new AsyncBackup[0], msg, completion));
    }

    /** Internal: runs the volume backup flow and answers with the new backup. */
    void handle(CreateVolumeBackupInnerMsg msg) {
        JoinPoint jp = Factory.makeJP(tjp_handleInner, this, this, msg);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new VolumeBackupKvmBackend$AjcClosure23(new Object[]{this, msg, jp}), jp);
    }

    /**
     * The reply object and the start time are made before the flow runs. Both go to
     * VolumeBackupKvmBackend$18, which is the completion the chain's $24 receives. Nothing is
     * answered in this method.
     */
    static final void handle_aroundBody22(VolumeBackupKvmBackend ajc$this, CreateVolumeBackupInnerMsg msg, JoinPoint jp) {
        CreateVolumeBackupInnerReply reply = new CreateVolumeBackupInnerReply();
        ajc$this.runCreateVolumeBackupFlow(msg, new VolumeBackupKvmBackend$18(ajc$this, msg, new AsyncBackup[0], reply, System.currentTimeMillis(), msg));
    }

    private void runCreateVolumeBackupFlow(CreateVolumeBackupInnerMsg msg, ReturnValueCompletion completion) {
        JoinPoint jp = Factory.makeJP(tjp_runCreateVolumeBackupFlow, this, this, new Object[]{msg, completion});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new VolumeBackupKvmBackend$AjcClosure35(new Object[]{this, msg, completion, jp}), jp);
    }

    /**
     * The chain holds one shared flow, VolumeBackupKvmBackend$24, whose nested steps such as
     * $24$10 and $24$11 read and write its fields. The chain name carries the volume uuid, for
     * example create-volume-backup-v1 for volume v1.
     */
    static final void runCreateVolumeBackupFlow_aroundBody34(VolumeBackupKvmBackend ajc$this, CreateVolumeBackupInnerMsg msg, ReturnValueCompletion completion, JoinPoint jp) {
        FlowChainBuilder.newShareFlowChain()
                .setName(String.format("create-volume-backup-%s", msg.getVolumeUuid()))
                .then(new VolumeBackupKvmBackend$24(ajc$this, msg, completion))
                .start();
    }

    /** Imports an uploaded backup file on the image store, one at a time per parent image. */
    static void access$16(VolumeBackupKvmBackend ajc$this, ImportImageMsg msg, ReturnValueCompletion completion) {
        JoinPoint jp = Factory.makeJP(tjp_access16, null, null, new Object[]{ajc$this, msg, completion});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new VolumeBackupKvmBackend$AjcClosure47(new Object[]{ajc$this, msg, completion, jp}), jp);
    }

    /**
     * A second advice pass follows in importImageInQueue. Both VolumeBackupKvmBackend$24$11 and
     * sendMessage enter here.
     */
    static final void access$16_aroundBody46(VolumeBackupKvmBackend ajc$this, ImportImageMsg msg, ReturnValueCompletion completion, JoinPoint jp) {
        ajc$this.importImageInQueue(msg, completion);
    }

    private void importImageInQueue(ImportImageMsg msg, ReturnValueCompletion completion) {
        JoinPoint jp = Factory.makeJP(tjp_importImageInQueue, this, this, new Object[]{msg, completion});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new VolumeBackupKvmBackend$AjcClosure31(new Object[]{this, msg, completion, jp}), jp);
    }

    /**
     * completion is only handed to VolumeBackupKvmBackend$22, which is queued with the message;
     * this method never calls it.
     */
    static final void importImageInQueue_aroundBody30(VolumeBackupKvmBackend ajc$this, ImportImageMsg msg, ReturnValueCompletion completion, JoinPoint jp) {
        ajc$this.thdf.chainSubmit(new VolumeBackupKvmBackend$22(ajc$this, completion, new AsyncBackup[0], msg, completion));
    }

    /** Called by the take-backup queue task (VolumeBackupKvmBackend$20). */
    void createVmBackup(CreateVmBackupMsg msg, NoErrorCompletion completion) {
        // Like createVolumeBackup, it adds an advice pass through access$19 before handleVmBackup
        // runs.
        access$19(this, msg, completion);
    }

    static void access$19(VolumeBackupKvmBackend ajc$this, CreateVmBackupMsg msg, NoErrorCompletion completion) {
        JoinPoint jp = Factory.makeJP(tjp_access19, null, null, new Object[]{ajc$this, msg, completion});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new VolumeBackupKvmBackend$AjcClosure51(new Object[]{ajc$this, msg, completion, jp}), jp);
    }

    static final void access$19_aroundBody50(VolumeBackupKvmBackend ajc$this, CreateVmBackupMsg msg, NoErrorCompletion completion, JoinPoint jp) {
        ajc$this.handleVmBackup(msg, completion);
    }

    private void handleVmBackup(CreateVmBackupMsg msg, NoErrorCompletion completion) {
        JoinPoint jp = Factory.makeJP(tjp_handleVmBackup, this, this, new Object[]{msg, completion});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new VolumeBackupKvmBackend$AjcClosure17(new Object[]{this, msg, completion, jp}), jp);
    }

    /** Backs up all volumes of the root volume's VM at once (CreateVmBackupOverlayInnerMsg). */
    static final void handleVmBackup_aroundBody16(VolumeBackupKvmBackend ajc$this, CreateVmBackupMsg msg, NoErrorCompletion completion, JoinPoint jp) {
        // The root volume serves only to find the VM and its host. The list below is every volume
        // whose vmInstanceUuid is that VM, so it includes the root volume itself.
        VolumeVO root = Q.New(VolumeVO.class).eq(ResourceVO_.uuid, msg.getRootVolumeUuid()).find();
        VolumeInfo info = ajc$this.getVolumeHostAndVM(root);
        CreateVmBackupOverlayInnerMsg imsg = new CreateVmBackupOverlayInnerMsg();
        imsg.setVmInstanceUuid(info.vmUuid);
        imsg.setHostUuid(info.hostUuid);
        imsg.setVolumeUuids(Q.New(VolumeVO.class).select(ResourceVO_.uuid)
                .eq(org.fenlario.header.volume.VolumeVO_.vmInstanceUuid, info.vmUuid).listValues());
        imsg.setBackupStorageUuid(msg.getBackupStorageUuid());
        imsg.setDescription(msg.getDescription());
        imsg.setAccountUuid(msg.getAccountUuid());
        // Targeted with the root volume uuid, the same key handle(CreateVmBackupMsg) arrived with,
        // while the overlay message carries the VM and host itself. VolumeBackupKvmBackend$14 gets
        // a fresh CreateVmBackupReply, msg and completion; completion is not called here.
        ajc$this.bus.makeTargetServiceIdByResourceUuid(imsg, "backup.volume", msg.getRootVolumeUuid());
        ajc$this.bus.send(imsg, new VolumeBackupKvmBackend$14(ajc$this, completion, new AsyncBackup[0], new CreateVmBackupReply(), msg, completion));
    }

    /** API: backs up all volumes of the root volume's VM (CreateVmBackupMsg) and publishes its event. */
    void handle(APICreateVmBackupMsg msg) {
        JoinPoint jp = Factory.makeJP(tjp_handleApiCreateVm, this, this, msg);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new VolumeBackupKvmBackend$AjcClosure3(new Object[]{this, msg, jp}), jp);
    }

    /**
     * Mirrors the volume API handler. The account comes from the session, the target is built from
     * "backup.volume" and the root volume uuid, and VolumeBackupKvmBackend$2 keeps the API
     * message.
     */
    static final void handle_aroundBody2(VolumeBackupKvmBackend ajc$this, APICreateVmBackupMsg msg, JoinPoint jp) {
        CreateVmBackupMsg cmsg = new CreateVmBackupMsg();
        cmsg.setRootVolumeUuid(msg.getRootVolumeUuid());
        cmsg.setBackupStorageUuid(msg.getBackupStorageUuid());
        cmsg.setName(msg.getName());
        cmsg.setDescription(msg.getDescription());
        cmsg.setAccountUuid(msg.getSession().getAccountUuid());
        ajc$this.bus.makeTargetServiceIdByResourceUuid(cmsg, "backup.volume", msg.getRootVolumeUuid());
        ajc$this.bus.send(cmsg, new VolumeBackupKvmBackend$2(ajc$this, msg, new AsyncBackup[0], msg));
    }

    /** Internal: one VM backup at a time per root volume, then in the take-backup queue of the backup storage. */
    void handle(CreateVmBackupMsg msg) {
        JoinPoint jp = Factory.makeJP(tjp_handleCreateVm, this, this, msg);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new VolumeBackupKvmBackend$AjcClosure15(new Object[]{this, msg, jp}), jp);
    }

    static final void handle_aroundBody14(VolumeBackupKvmBackend ajc$this, CreateVmBackupMsg msg, JoinPoint jp) {
        // Queues VolumeBackupKvmBackend$13, which reaches handleBackup through createBackups. A VM
        // backup therefore passes two queued tasks, $13 and then $20, before handleVmBackup runs.
        ajc$this.thdf.chainSubmit(new VolumeBackupKvmBackend$13(ajc$this, msg, new AsyncBackup[0], msg));
    }

    /** Called by the VM backup task (VolumeBackupKvmBackend$13). */
    void createBackups(VolumeBackupMessage msg, NoErrorCompletion completion) {
        access$3(this, msg, completion);
    }

    static void access$3(VolumeBackupKvmBackend ajc$this, VolumeBackupMessage msg, NoErrorCompletion completion) {
        JoinPoint jp = Factory.makeJP(tjp_access3, null, null, new Object[]{ajc$this, msg, completion});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new VolumeBackupKvmBackend$AjcClosure43(new Object[]{ajc$this, msg, completion, jp}), jp);
    }

    static final void access$3_aroundBody42(VolumeBackupKvmBackend ajc$this, VolumeBackupMessage msg, NoErrorCompletion completion, JoinPoint jp) {
        // The same handleBackup as the volume path, but with the completion from
        // VolumeBackupKvmBackend$13 instead of $19.
        ajc$this.handleBackup(msg, completion);
    }

    /** Internal: runs the VM backup flow and answers with the new backups. */
    void handle(CreateVmBackupOverlayInnerMsg msg) {
        JoinPoint jp = Factory.makeJP(tjp_handleOverlay, this, this, msg);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new VolumeBackupKvmBackend$AjcClosure19(new Object[]{this, msg, jp}), jp);
    }

    static final void handle_aroundBody18(VolumeBackupKvmBackend ajc$this, CreateVmBackupOverlayInnerMsg msg, JoinPoint jp) {
        CreateVmBackupOverlayInnerReply reply = new CreateVmBackupOverlayInnerReply();
        // As in the volume case, the reply and start time are fixed before the chain runs and go
        // to VolumeBackupKvmBackend$16, the completion that chain $17 receives.
        ajc$this.runCreateVolumesBackupsFlow(msg, new VolumeBackupKvmBackend$16(ajc$this, msg, new AsyncBackup[0], reply, System.currentTimeMillis(), msg));
    }

    private void runCreateVolumesBackupsFlow(CreateVmBackupOverlayInnerMsg msg, ReturnValueCompletion completion) {
        JoinPoint jp = Factory.makeJP(tjp_runCreateVolumesBackupsFlow, this, this, new Object[]{msg, completion});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new VolumeBackupKvmBackend$AjcClosure21(new Object[]{this, msg, completion, jp}), jp);
    }

    static final void runCreateVolumesBackupsFlow_aroundBody20(VolumeBackupKvmBackend ajc$this, CreateVmBackupOverlayInnerMsg msg, ReturnValueCompletion completion, JoinPoint jp) {
        // Named by VM uuid, for example create-vm-backup-vm1. Its one shared flow,
        // VolumeBackupKvmBackend$17, gets the message and the completion.
        FlowChainBuilder.newShareFlowChain()
                .setName(String.format("create-vm-backup-%s", msg.getVmInstanceUuid()))
                .then(new VolumeBackupKvmBackend$17(ajc$this, msg, completion))
                .start();
    }

    /** Sends the take-backups command to the VM's host (GeneratingVmBackupsFlow). */
    static void access$14(VolumeBackupKvmBackend ajc$this, VolumeBackupKvmCommands.TakeBackupsCmd cmd, CreateVmBackupOverlayInnerMsg msg, ReturnValueCompletion completion) {
        JoinPoint jp = Factory.makeJP(tjp_access14, null, null, new Object[]{ajc$this, cmd, msg, completion});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new VolumeBackupKvmBackend$AjcClosure45(new Object[]{ajc$this, cmd, msg, completion, jp}), jp);
    }

    static final void access$14_aroundBody44(VolumeBackupKvmBackend ajc$this, VolumeBackupKvmCommands.TakeBackupsCmd cmd, CreateVmBackupOverlayInnerMsg msg, ReturnValueCompletion completion, JoinPoint jp) {
        // Adds the access$14 pass of the advice before the pass of doCreateVolumesBackups itself.
        ajc$this.doCreateVolumesBackups(cmd, msg, completion);
    }

    private void doCreateVolumesBackups(VolumeBackupKvmCommands.TakeBackupsCmd cmd, CreateVmBackupOverlayInnerMsg msg, ReturnValueCompletion completion) {
        JoinPoint jp = Factory.makeJP(tjp_doCreateVolumesBackups, this, this, new Object[]{cmd, msg, completion});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new VolumeBackupKvmBackend$AjcClosure7(new Object[]{this, cmd, msg, completion, jp}), jp);
    }

    static final void doCreateVolumesBackups_aroundBody6(VolumeBackupKvmBackend ajc$this, VolumeBackupKvmCommands.TakeBackupsCmd cmd, CreateVmBackupOverlayInnerMsg msg, ReturnValueCompletion completion, JoinPoint jp) {
        // The host comes from the message, which handleVmBackup filled from getVolumeHostAndVM;
        // nothing is looked up here. VolumeBackupKvmBackend$6 gets completion and msg.
        new KvmCommandSender(msg.getHostUuid()).send(cmd, VolumeBackupKvmCommands.TAKE_BACKUPS_PATH,
                new VolumeBackupKvmBackend$5(ajc$this), new VolumeBackupKvmBackend$6(ajc$this, completion, new AsyncBackup[0], completion, msg));
    }

    /** Imports one backup file of a VM backup (ImportVmBackupFlow), in the import queue of its parent. */
    void sendMessage(ImportImageMsg msg, ReturnValueCompletion completion) {
        // Shares access$16 with VolumeBackupKvmBackend$24$11, so VM and volume imports both enter
        // importImageInQueue.
        access$16(this, msg, completion);
    }

    /** Per volume: its last backup on this backup storage and the bitmap since then; the history rows are dropped. */
    List<VolumeBackupKvmCommands.BackupInfo> getAndClearBackupsInfo(List<String> volumeUuids, String backupStorageUuid) {
        // One entry per input uuid, in input order; an empty list gives an empty result and runs
        // no queries.
        List<VolumeBackupKvmCommands.BackupInfo> infos = new ArrayList<>();
        for (String volumeUuid : volumeUuids) {
            // Each call also deletes that volume's history row, so a uuid listed twice gets its
            // history only the first time: for [v1, v1] the second entry has lastBackup and bitmap
            // unset.
            Tuple t = getAndClearBackupHistory(volumeUuid, backupStorageUuid);
            VolumeBackupKvmCommands.BackupInfo info = new VolumeBackupKvmCommands.BackupInfo();
            info.volumeUuid = volumeUuid;
            // With no matching history, lastBackup and bitmap stay unset and the entry carries
            // only the volume uuid.
            if (t != null) {
                // Column 0 is r.installPath and column 1 is h.bitmap, in the order of the select
                // clause.
                info.lastBackup = t.get(0, String.class);
                info.bitmap = t.get(1, String.class);
            }
            infos.add(info);
        }
        return infos;
    }

    /** The bitmap the host left on the volume of this device for the next backup. */
    static String findBitmap(VolumeBackupKvmCommands.TakeBackupsResponse rsp, Integer deviceId) {
        // Compares with deviceId.equals, which matches boxed values such as 1 and 1 whatever their
        // instances, so deviceId itself must not be null. With infos for devices 0 and 1 and
        // deviceId 1, the bitmap of the device 1 entry is returned; with deviceId 2 the result is
        // null. Only the first match counts.
        return rsp.getBackupInfos().stream().filter(i -> deviceId.equals(i.getDeviceId()))
                .map(VolumeBackupKvmCommands.VolumeBackupInfo::getBitmap).findFirst().orElse(null);
    }
}

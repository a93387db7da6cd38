package org.fenlario.storage.backup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.fenlario.core.aspect.AsyncSafeAspect;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.thread.ThreadFacade;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.storage.volume.backup.CancelVmBackupJobMsg;
import org.fenlario.header.storage.volume.backup.CancelVolumeBackupJobMsg;
import org.fenlario.kvm.KvmCommandSender;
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

    @Autowired
    CloudBus bus;
    @Autowired
    DatabaseFacade dbf;
    @Autowired
    ThreadFacade thdf;

    private static final Factory factory = new Factory("VolumeBackupKvmBackend.java", VolumeBackupKvmBackend.class);
    private static final JoinPoint.StaticPart tjp_cancelBackupJobs = methodPart("cancelBackupJobs",
            "java.lang.String:java.lang.String:org.fenlario.header.core.Completion");
    private static final JoinPoint.StaticPart tjp_cancelBackupJob = methodPart("cancelBackupJob",
            "java.lang.String:java.lang.String:java.lang.String:org.fenlario.header.core.Completion");
    private static final JoinPoint.StaticPart tjp_handleCancelVolume = methodPart("handle", "org.fenlario.header.storage.volume.backup.CancelVolumeBackupJobMsg");
    private static final JoinPoint.StaticPart tjp_handleCancelVm = methodPart("handle", "org.fenlario.header.storage.volume.backup.CancelVmBackupJobMsg");
    private static final JoinPoint.StaticPart tjp_access23 = methodPart("access$23",
            "java.lang.String:java.lang.String:java.lang.String:org.fenlario.header.core.Completion");

    private static JoinPoint.StaticPart methodPart(String name, String paramTypes) {
        return factory.makeSJP("method-execution",
                factory.makeMethodSig("2", name, "org.fenlario.storage.backup.VolumeBackupKvmBackend", paramTypes, "", "", "void"), 0);
    }

    void handle(CancelVolumeBackupJobMsg msg) {
        JoinPoint jp = Factory.makeJP(tjp_handleCancelVolume, this, this, msg);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new VolumeBackupKvmBackend$AjcClosure37(new Object[]{this, msg, jp}), jp);
    }

    static final void handle_aroundBody36(VolumeBackupKvmBackend ajc$this, CancelVolumeBackupJobMsg msg, JoinPoint jp) {
        ajc$this.thdf.chainSubmit(new VolumeBackupKvmBackend$26(ajc$this, msg, new AsyncBackup[0], msg));
    }

    void handle(CancelVmBackupJobMsg msg) {
        JoinPoint jp = Factory.makeJP(tjp_handleCancelVm, this, this, msg);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new VolumeBackupKvmBackend$AjcClosure39(new Object[]{this, msg, jp}), jp);
    }

    static final void handle_aroundBody38(VolumeBackupKvmBackend ajc$this, CancelVmBackupJobMsg msg, JoinPoint jp) {
        ajc$this.thdf.chainSubmit(new VolumeBackupKvmBackend$27(ajc$this, msg, new AsyncBackup[0], msg));
    }

    /** Cancels every backup job of the VM on its host (VolumeBackupKvmBackend$27). */
    void cancelBackupJobOnKvmForVolume(String vmUuid, String hostUuid, Completion completion) {
        cancelBackupJobs(vmUuid, hostUuid, completion);
    }

    void cancelBackupJobs(String vmUuid, String hostUuid, Completion completion) {
        JoinPoint jp = Factory.makeJP(tjp_cancelBackupJobs, this, this, new Object[]{vmUuid, hostUuid, completion});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new VolumeBackupKvmBackend$AjcClosure11(new Object[]{this, vmUuid, hostUuid, completion, jp}), jp);
    }

    static final void cancelBackupJobs_aroundBody10(VolumeBackupKvmBackend ajc$this, String vmUuid, String hostUuid, Completion completion, JoinPoint jp) {
        VolumeBackupKvmCommands.CancelBackupJobsCmd cmd = new VolumeBackupKvmCommands.CancelBackupJobsCmd();
        cmd.setVmUuid(vmUuid);
        new KvmCommandSender(hostUuid).send(cmd, VolumeBackupKvmCommands.CANCEL_BACKUP_JOBS_PATH,
                new VolumeBackupKvmBackend$9(ajc$this), new VolumeBackupKvmBackend$10(ajc$this, completion, new AsyncBackup[0], completion));
    }

    static void access$23(VolumeBackupKvmBackend ajc$this, String vmUuid, String volumeUuid, String hostUuid, Completion completion) {
        JoinPoint jp = Factory.makeJP(tjp_access23, null, null, new Object[]{ajc$this, vmUuid, volumeUuid, hostUuid, completion});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new VolumeBackupKvmBackend$AjcClosure55(new Object[]{ajc$this, vmUuid, volumeUuid, hostUuid, completion, jp}), jp);
    }

    static final void access$23_aroundBody54(VolumeBackupKvmBackend ajc$this, String vmUuid, String volumeUuid, String hostUuid, Completion completion, JoinPoint jp) {
        ajc$this.cancelBackupJob(vmUuid, volumeUuid, hostUuid, completion);
    }

    /** Cancels the backup job of one volume of the VM (VolumeBackupKvmBackend$26). */
    private void cancelBackupJob(String vmUuid, String volumeUuid, String hostUuid, Completion completion) {
        JoinPoint jp = Factory.makeJP(tjp_cancelBackupJob, this, this, new Object[]{vmUuid, volumeUuid, hostUuid, completion});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new VolumeBackupKvmBackend$AjcClosure13(new Object[]{this, vmUuid, volumeUuid, hostUuid, completion, jp}), jp);
    }

    static final void cancelBackupJob_aroundBody12(VolumeBackupKvmBackend ajc$this, String vmUuid, String volumeUuid, String hostUuid, Completion completion, JoinPoint jp) {
        VolumeBackupKvmCommands.CancelBackupJobsCmd cmd = new VolumeBackupKvmCommands.CancelBackupJobsCmd();
        cmd.setVmUuid(vmUuid);
        cmd.setVolumeUuid(volumeUuid);
        new KvmCommandSender(hostUuid).send(cmd, VolumeBackupKvmCommands.CANCEL_BACKUP_JOBS_PATH,
                new VolumeBackupKvmBackend$11(ajc$this), new VolumeBackupKvmBackend$12(ajc$this, completion, new AsyncBackup[0], completion));
    }
}

/*
 * Handles the reply to the backup-storage credential request. On failure it fails the flow;
 * otherwise it fills the shared backup command and advances. run sends the reply through the
 * async-backup aspect to run_aroundBody0, which calls prepareCmd. prepareCmd goes through the
 * transaction aspect to prepareCmd_aroundBody2, where the command fields are set. trigger.next
 * runs only after prepareCmd returns, so the next step sees a filled command.
 */
package org.fenlario.storage.backup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.transaction.aspectj.AbstractTransactionAspect;
import org.springframework.transaction.aspectj.AnnotationTransactionAspect;
import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.core.db.Q;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.storage.volume.backup.CreateVolumeBackupInnerMsg;
import org.fenlario.header.vo.ResourceVO_;
import org.fenlario.header.volume.VolumeInventory;
import org.fenlario.kvm.KVMHostInventory;
import org.fenlario.kvm.KVMHostVO;
import org.fenlario.kvm.VolumeTO;
import org.fenlario.resourceconfig.ResourceConfig;
import org.fenlario.storage.backup.imagestore.GetImageStoreBackupStorageDownloadCredentialReply;
import org.fenlario.storage.backup.imagestore.ImageStoreGlobalConfig;

class VolumeBackupKvmBackend$24$7$1 extends CloudBusCallBack {
    VolumeBackupKvmBackend$24$7$1(VolumeBackupKvmBackend$24$7 flow, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger trigger, CreateVolumeBackupInnerMsg msg) {
        super(backup, backups);
        this.flow = flow;
        this.trigger = trigger;
        this.msg = msg;
        // The thread-context after-advice runs only after flow, trigger and msg are all assigned.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    private final FlowTrigger trigger;

    private final CreateVolumeBackupInnerMsg msg;

    /**
     * Static descriptor of prepareCmd's execution, handed to the transaction aspect on every
     * prepareCmd call.
     */
    private static JoinPoint.StaticPart prepareCmdJoinPoint;

    static {
        // Running in the static initializer guarantees prepareCmdJoinPoint is set before any
        // prepareCmd call.
        initJoinPoints();
    }

    // the callback body runs through the thread-context and async-backup aspects
    @Override
    public void run(MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[]{this, reply};
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this,
                new VolumeBackupKvmBackend$24$7$1$AjcClosure1(args));
    }

    // the command is filled inside a transaction opened by the transaction aspect
    @Transactional
    private void prepareCmd(GetImageStoreBackupStorageDownloadCredentialReply greply) {
        AbstractTransactionAspect aspect = AnnotationTransactionAspect.aspectOf();
        Object[] args = new Object[]{this, greply};
        aspect.ajc$around$org_springframework_transaction_aspectj_AbstractTransactionAspect$1$2a73e96c(this,
                new VolumeBackupKvmBackend$24$7$1$AjcClosure3(args), prepareCmdJoinPoint);
    }

    static final void run_aroundBody0(VolumeBackupKvmBackend$24$7$1 callback, MessageReply reply) {
        if (!reply.isSuccess()) {
            callback.trigger.fail(reply.getError());
            return;
        }

        // If prepareCmd throws, trigger.next on the following line is never reached.
        callback.prepareCmd(reply.castReply());
        callback.trigger.next();
    }

    static final void prepareCmd_aroundBody2(VolumeBackupKvmBackend$24$7$1 callback, GetImageStoreBackupStorageDownloadCredentialReply greply) {
        VolumeBackupKvmBackend$24 outer = callback.flow.outer;
        KVMHostVO host = Q.New(KVMHostVO.class).eq(ResourceVO_.uuid, outer.info.hostUuid).find();
        // The hostname comes from the backup storage address, not the credential reply; $24$8$1
        // reads it back through getHostname to build the nbd URL.
        outer.cmd.setHostname(VolumeBackupKvmBackend.getBackupAddress(callback.msg.getBackupStorageUuid()));
        outer.cmd.setUsername(greply.getUsername());
        outer.cmd.setPassword(greply.getPassword());
        outer.cmd.setSshPort(greply.getSshPort());
        // outer.uploadDir is also the workspace the NBD export step sends to the backup storage.
        outer.cmd.setUploadDir(outer.uploadDir);
        outer.cmd.setVmUuid(outer.info.vmUuid);
        // The host record matched on outer.info.hostUuid is used only here, to build the VolumeTO
        // together with the volume inventory.
        outer.cmd.setVolume(VolumeTO.valueOf(VolumeInventory.valueOf(outer.volume), KVMHostInventory.valueOf(host)));
        // Sends the same MAX_INCREMENTAL_BACKUP limit that the compute-backup-mode step compared
        // the chain length against.
        outer.cmd.setMaxIncremental(VolumeBackupGlobalConfig.MAX_INCREMENTAL_BACKUP.value(Integer.class));
        // The mode chosen by compute-backup-mode, as its string form, e.g. auto or full.
        outer.cmd.setMode(outer.backupMode.toString());
        outer.cmd.setStorageInfo(outer.storageInfo);

        BackupQosStruct struct = callback.msg.getBackupQosStruct();
        // Without a QoS struct, neither bandwidth setter is called, so those command fields keep
        // their prior values.
        if (struct != null) {
            outer.cmd.setVolumeWriteBandwidth(struct.getVolumeWriteBandwidth());
            outer.cmd.setNetworkWriteBandwidth(struct.getNetworkWriteBandwidth());
        }

        // Upload concurrency is resolved for this backup storage UUID from the
        // BLOB_UPLOAD_CONCURRENCY resource config.
        ResourceConfig rc = outer.backend.rcf.getResourceConfig(ImageStoreGlobalConfig.BLOB_UPLOAD_CONCURRENCY.getIdentity());
        outer.cmd.setUploadConcurrency(rc.getResourceConfigValue(callback.msg.getBackupStorageUuid(), Integer.class));
    }

    /**
     * The name, declaring class and parameter type strings must match prepareCmd, so renaming it
     * or changing its parameter requires updating them here.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("VolumeBackupKvmBackend.java", VolumeBackupKvmBackend$24$7$1.class);
        prepareCmdJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "prepareCmd", "org.fenlario.storage.backup.VolumeBackupKvmBackend$24$7$1",
                        "org.fenlario.storage.backup.imagestore.GetImageStoreBackupStorageDownloadCredentialReply", "greply", "",
                        "void"), 1558);
    }

    /**
     * Enclosing step; the shared state is reached through flow.outer.
     */
    final VolumeBackupKvmBackend$24$7 flow;
}

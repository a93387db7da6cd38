/*
 * Bus callback for GetCredentialFlow's backup storage credential request. On success it fills
 * shareFlow.cmd with the connection, volume, mode and throttling settings for the backup command.
 * On failure it fails the flow with the reply's error. run passes through the
 * SetThreadContextAspect before advice and the AsyncBackupAspect around advice, which reaches
 * run_aroundBody0 through CredentialReplyCallBackAjcClosure1. It reads res and backupMode from the
 * shared flow object, so it depends on the mode having been computed first.
 */
package org.fenlario.storage.backup;

import java.util.Comparator;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.core.db.Q;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.storage.volume.backup.CreateVmBackupOverlayInnerMsg;
import org.fenlario.header.vo.ResourceVO_;
import org.fenlario.header.volume.VolumeInventory;
import org.fenlario.header.volume.VolumeVO;
import org.fenlario.kvm.KVMHostInventory;
import org.fenlario.kvm.KVMHostVO;
import org.fenlario.kvm.VolumeTO;
import org.fenlario.resourceconfig.ResourceConfig;
import org.fenlario.storage.backup.imagestore.GetImageStoreBackupStorageDownloadCredentialReply;
import org.fenlario.storage.backup.imagestore.ImageStoreGlobalConfig;

class CredentialReplyCallBack extends CloudBusCallBack {
    final GetCredentialFlow flow;
    private final FlowTrigger trigger;
    private final CreateVmBackupOverlayInnerMsg msg;

    CredentialReplyCallBack(GetCredentialFlow flow, AsyncBackup asyncBackup, AsyncBackup[] asyncBackups, FlowTrigger trigger, CreateVmBackupOverlayInnerMsg msg) {
        super(asyncBackup, asyncBackups);
        this.flow = flow;
        this.trigger = trigger;
        this.msg = msg;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void run(MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = reply;
        // the reply is handled inside the AsyncBackupAspect around advice
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this,
                new CredentialReplyCallBackAjcClosure1(args));
    }

    static final void run_aroundBody0(CredentialReplyCallBack self, MessageReply reply) {
        FlowTrigger trigger = self.trigger;
        CreateVmBackupOverlayInnerMsg msg = self.msg;
        VolumeBackupKvmBackend$17 shareFlow = self.flow.shareFlow;
        // On failure cmd is left untouched and the trigger fails with the reply's own error.
        if (!reply.isSuccess()) {
            trigger.fail(reply.getError());
            return;
        }

        GetImageStoreBackupStorageDownloadCredentialReply greply = reply.castReply();
        // The host record for msg.getHostUuid() is used only to convert the volumes into VolumeTO
        // objects further down.
        final KVMHostVO host = Q.New(KVMHostVO.class).eq(ResourceVO_.uuid, msg.getHostUuid()).find();
        // The target address comes from the backup storage UUID through getBackupAddress, while
        // the login details come from the reply.
        shareFlow.cmd.setHostname(VolumeBackupKvmBackend.getBackupAddress(msg.getBackupStorageUuid()));
        shareFlow.cmd.setUsername(greply.getUsername());
        shareFlow.cmd.setPassword(greply.getPassword());
        shareFlow.cmd.setSshPort(greply.getSshPort());
        shareFlow.cmd.setUploadDir(shareFlow.uploadDir);
        shareFlow.cmd.setVmUuid(msg.getVmInstanceUuid());
        // res carries the device ids that ComputeBackupModeFlow filled in.
        shareFlow.cmd.setBackupInfos(shareFlow.res);
        // The command gets the same MAX_INCREMENTAL_BACKUP value that was used when choosing the
        // mode.
        shareFlow.cmd.setMaxIncremental(VolumeBackupGlobalConfig.MAX_INCREMENTAL_BACKUP.value(Integer.class));
        // backupMode must already be set, since calling toString on a null value would throw here.
        shareFlow.cmd.setMode(shareFlow.backupMode.toString());
        // Reloads the volumes named in the message and sorts them by device id, so the command
        // lists them in device order. For example, device ids 2, 0, 1 become 0, 1, 2.
        shareFlow.volumes = VolumeInventory.valueOf(shareFlow.backend.dbf.listByPrimaryKeys(msg.getVolumeUuids(), VolumeVO.class));
        shareFlow.volumes.sort(Comparator.comparingInt(VolumeInventory::getDeviceId));
        shareFlow.cmd.setVolumes(VolumeTO.valueOf(shareFlow.volumes, KVMHostInventory.valueOf(host)));
        // Adds the shared extension context's addons to the command's existing addons, replacing
        // any entry with the same key.
        shareFlow.cmd.getAddons().putAll(shareFlow.commandExtensionContext.getAddons());
        // When forceFileTarget is set, storage info is sent as null instead of
        // shareFlow.storageInfo.
        shareFlow.cmd.setStorageInfo(shareFlow.forceFileTarget ? null : shareFlow.storageInfo);
        // Bandwidth limits are set only when the message carries a QoS struct; otherwise these
        // command fields are left as they were.
        if (msg.getBackupQosStruct() != null) {
            shareFlow.cmd.setNetworkWriteBandwidth(msg.getBackupQosStruct().getNetworkWriteBandwidth());
            shareFlow.cmd.setVolumeWriteBandwidth(msg.getBackupQosStruct().getVolumeWriteBandwidth());
        }
        // Upload concurrency is read for this backup storage UUID from the BLOB_UPLOAD_CONCURRENCY
        // resource config.
        ResourceConfig rc = shareFlow.backend.rcf.getResourceConfig(ImageStoreGlobalConfig.BLOB_UPLOAD_CONCURRENCY.getIdentity());
        shareFlow.cmd.setUploadConcurrency(rc.getResourceConfigValue(msg.getBackupStorageUuid(), Integer.class));
        // Advances only after every field above is set, so later steps see a fully built command.
        trigger.next();
    }
}

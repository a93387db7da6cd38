/*
 * Reply handler for the credential request. On success it fills the shared backup command with
 * what the host needs for the upload, then advances the flow; on failure it fails the flow with
 * the reply's error. prepareCmd reads state that earlier steps left on the shared object:
 * uploadDir from the workspace allocation, backupMode from compute-backup-mode, plus info, volume
 * and storageInfo.
 */
package org.fenlario.storage.backup;

import org.springframework.transaction.annotation.Transactional;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.core.db.Q;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.storage.volume.backup.CreateVolumeBackupInnerMsg;
import org.fenlario.header.volume.VolumeInventory;
import org.fenlario.kvm.KVMHostInventory;
import org.fenlario.kvm.KVMHostVO;
import org.fenlario.kvm.KVMHostVO_;
import org.fenlario.kvm.VolumeTO;
import org.fenlario.resourceconfig.ResourceConfig;
import org.fenlario.storage.backup.imagestore.GetImageStoreBackupStorageDownloadCredentialReply;
import org.fenlario.storage.backup.imagestore.ImageStoreGlobalConfig;

class VolumeBackupKvmBackend$25$7$1 extends CloudBusCallBack {
    private final FlowTrigger trigger;
    private final CreateVolumeBackupInnerMsg msg;
    final VolumeBackupKvmBackend$25$7 outer;

    VolumeBackupKvmBackend$25$7$1(VolumeBackupKvmBackend$25$7 outer, AsyncBackup backup, AsyncBackup[] otherBackups, FlowTrigger trigger, CreateVolumeBackupInnerMsg msg) {
        super(backup, otherBackups);
        this.outer = outer;
        this.trigger = trigger;
        this.msg = msg;
    }

    @Override
    public void run(MessageReply reply) {
        if (reply.isSuccess()) {
            // prepareCmd finishes before trigger.next, so the next step sees a filled command; if
            // it throws, next is never called.
            prepareCmd((GetImageStoreBackupStorageDownloadCredentialReply) reply.castReply());
            this.trigger.next();
            return;
        }
        this.trigger.fail(reply.getError());
    }

    @Transactional
    private void prepareCmd(GetImageStoreBackupStorageDownloadCredentialReply greply) {
        // The host row is found by info.hostUuid, so the volume can be described for the KVM host
        // that runs it.
        KVMHostVO host = (KVMHostVO) Q.New(KVMHostVO.class).eq(KVMHostVO_.uuid, this.outer.outer.info.hostUuid).find();
        // The hostname comes from getBackupAddress for the backup storage, while the username,
        // password and SSH port come from the credential reply.
        this.outer.outer.cmd.setHostname(VolumeBackupKvmBackend.getBackupAddress(this.msg.getBackupStorageUuid()));
        this.outer.outer.cmd.setUsername(greply.getUsername());
        this.outer.outer.cmd.setPassword(greply.getPassword());
        this.outer.outer.cmd.setSshPort(greply.getSshPort());
        this.outer.outer.cmd.setUploadDir(this.outer.outer.uploadDir);
        this.outer.outer.cmd.setVmUuid(this.outer.outer.info.vmUuid);
        this.outer.outer.cmd.setVolume(VolumeTO.valueOf(VolumeInventory.valueOf(this.outer.outer.volume), KVMHostInventory.valueOf(host)));
        // The command gets the same MAX_INCREMENTAL_BACKUP limit that the chain length was
        // compared with in compute-backup-mode.
        this.outer.outer.cmd.setMaxIncremental((Integer) VolumeBackupGlobalConfig.MAX_INCREMENTAL_BACKUP.value(Integer.class));
        // The mode goes over as its string form, for example auto or full after the chain check.
        this.outer.outer.cmd.setMode(this.outer.outer.backupMode.toString());
        this.outer.outer.cmd.setStorageInfo(this.outer.outer.storageInfo);
        BackupQosStruct struct = this.msg.getBackupQosStruct();
        // Bandwidth limits are set only when the message carries a BackupQosStruct; otherwise
        // those command fields are left untouched.
        if (struct != null) {
            this.outer.outer.cmd.setVolumeWriteBandwidth(struct.getVolumeWriteBandwidth());
            this.outer.outer.cmd.setNetworkWriteBandwidth(struct.getNetworkWriteBandwidth());
        }
        ResourceConfig rc = VolumeBackupKvmBackend._access$14(VolumeBackupKvmBackend$25._access$1(this.outer.outer)).getResourceConfig(ImageStoreGlobalConfig.BLOB_UPLOAD_CONCURRENCY.getIdentity());
        // Upload concurrency is the BLOB_UPLOAD_CONCURRENCY resource config value read as an
        // Integer for this backup storage uuid.
        this.outer.outer.cmd.setUploadConcurrency((Integer) rc.getResourceConfigValue(this.msg.getBackupStorageUuid(), Integer.class));
    }
}

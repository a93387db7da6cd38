/*
 * Fetches download credentials for the target backup storage, then fills owner.cmd with everything
 * the agent needs for the backup. This covers the storage address and login, upload directory, VM
 * uuid, backup infos, incremental limit and mode, the volumes, addons, storage info, optional
 * bandwidth limits and upload concurrency. The mode comes from owner.backupMode, so the
 * compute-backup-mode step has to run first. If the credential request fails, the flow fails and
 * the command is left untouched.
 */
package org.fenlario.storage.backup;

import java.util.Comparator;
import java.util.Map;

import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.core.db.Q;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.storage.volume.backup.CreateVmBackupOverlayInnerMsg;
import org.fenlario.header.volume.VolumeInventory;
import org.fenlario.header.volume.VolumeVO;
import org.fenlario.kvm.KVMHostInventory;
import org.fenlario.kvm.KVMHostVO;
import org.fenlario.kvm.KVMHostVO_;
import org.fenlario.kvm.VolumeTO;
import org.fenlario.resourceconfig.ResourceConfig;
import org.fenlario.storage.backup.imagestore.GetImageStoreBackupStorageDownloadCredentialMsg;
import org.fenlario.storage.backup.imagestore.GetImageStoreBackupStorageDownloadCredentialReply;
import org.fenlario.storage.backup.imagestore.ImageStoreGlobalConfig;

class VolumeBackupKvmBackend$1$11 extends NoRollbackFlow {

    String __name__ = "get-imagestore-backupstorage-cred";
    final VolumeBackupKvmBackend$1 owner;
    private final CreateVmBackupOverlayInnerMsg msg;

    VolumeBackupKvmBackend$1$11(VolumeBackupKvmBackend$1 owner, CreateVmBackupOverlayInnerMsg msg) {
        this.owner = owner;
        this.msg = msg;
    }

    @Override
    public void run(FlowTrigger trigger, Map data) {
        GetImageStoreBackupStorageDownloadCredentialMsg gmsg = new GetImageStoreBackupStorageDownloadCredentialMsg();
        gmsg.setBackupStorageUuid(msg.getBackupStorageUuid());
        VolumeBackupKvmBackend$1._access$3(owner).bus.makeTargetServiceIdByResourceUuid(gmsg, "storage.backup", msg.getBackupStorageUuid());
        VolumeBackupKvmBackend$1._access$3(owner).bus.send(gmsg, new CloudBusCallBack(trigger) {
            @Override
            public void run(MessageReply reply) {
                if (!reply.isSuccess()) {
                    trigger.fail(reply.getError());
                    return;
                }
                GetImageStoreBackupStorageDownloadCredentialReply greply = (GetImageStoreBackupStorageDownloadCredentialReply) reply.castReply();
                // The host record is needed only to convert the volumes into VolumeTO objects for
                // this KVM host.
                KVMHostVO host = Q.New(KVMHostVO.class).eq(KVMHostVO_.uuid, msg.getHostUuid()).find();
                // The hostname is the backup storage address, not the KVM host's address.
                owner.cmd.setHostname(VolumeBackupKvmBackend.getBackupAddress(msg.getBackupStorageUuid()));
                owner.cmd.setUsername(greply.getUsername());
                owner.cmd.setPassword(greply.getPassword());
                owner.cmd.setSshPort(greply.getSshPort());
                owner.cmd.setUploadDir(owner.uploadDir);
                owner.cmd.setVmUuid(msg.getVmInstanceUuid());
                owner.cmd.setBackupInfos(owner.res);
                // Uses the same global limit as the mode check, so the agent and the mode decision
                // agree on the chain length.
                owner.cmd.setMaxIncremental(VolumeBackupGlobalConfig.MAX_INCREMENTAL_BACKUP.value(Integer.class));
                owner.cmd.setMode(owner.backupMode.toString());
                // Replaces owner.volumes with fresh inventories loaded by the message's volume
                // uuids.
                owner.volumes = VolumeInventory.valueOf(VolumeBackupKvmBackend._access$7(VolumeBackupKvmBackend$1._access$3(owner)).listByPrimaryKeys(msg.getVolumeUuids(), VolumeVO.class));
                // Sorted by ascending device id, so volumes with ids 2, 0 and 1 are sent as 0, 1,
                // 2, whatever order the database returned.
                owner.volumes.sort(Comparator.comparingInt(VolumeInventory::getDeviceId));
                owner.cmd.setVolumes(VolumeTO.valueOf(owner.volumes, KVMHostInventory.valueOf(host)));
                owner.cmd.getAddons().putAll(owner.commandExtensionContext.getAddons());
                // When forceFileTarget is set, the command carries no storage info; otherwise it
                // gets owner.storageInfo.
                owner.cmd.setStorageInfo(owner.forceFileTarget ? null : owner.storageInfo);
                // Without a QoS struct, both bandwidth fields keep whatever the command already
                // held.
                if (msg.getBackupQosStruct() != null) {
                    owner.cmd.setNetworkWriteBandwidth(msg.getBackupQosStruct().getNetworkWriteBandwidth());
                    owner.cmd.setVolumeWriteBandwidth(msg.getBackupQosStruct().getVolumeWriteBandwidth());
                }

                ResourceConfig rc = VolumeBackupKvmBackend._access$14(VolumeBackupKvmBackend$1._access$3(owner)).getResourceConfig(ImageStoreGlobalConfig.BLOB_UPLOAD_CONCURRENCY.getIdentity());
                // The concurrency is resolved for this backup storage uuid, so a setting on that
                // storage takes effect rather than only the global value.
                owner.cmd.setUploadConcurrency(rc.getResourceConfigValue(msg.getBackupStorageUuid(), Integer.class));

                trigger.next();
            }
        });
    }
}

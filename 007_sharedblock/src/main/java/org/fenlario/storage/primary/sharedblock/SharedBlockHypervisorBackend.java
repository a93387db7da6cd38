package org.fenlario.storage.primary.sharedblock;

import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.errorcode.ErrorFacade;
import org.fenlario.core.thread.ThreadFacade;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.storage.primary.PrimaryStorageInventory;
import org.fenlario.header.storage.primary.PrimaryStorageVO;
import org.fenlario.storage.primary.PrimaryStorageBase;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Configurable;

/**
 * The part of a shared-block group that runs on the hosts of one hypervisor type. The group's base
 * hands it the work of the primary-storage messages.
 */
@Configurable(preConstruction = true, autowire = org.springframework.beans.factory.annotation.Autowire.BY_TYPE)
public abstract class SharedBlockHypervisorBackend {
    protected PrimaryStorageVO self;

    @Autowired
    protected CloudBus bus;
    @Autowired
    protected DatabaseFacade dbf;
    @Autowired
    protected ThreadFacade thdf;
    @Autowired
    protected ErrorFacade errf;
    @Autowired
    protected SharedBlockGroupPrimaryStorageFactory sharedBlockGroupFactory;
    @Autowired
    protected org.fenlario.resourceconfig.ResourceConfigFacade rcf;
    @Autowired
    protected org.fenlario.core.componentloader.PluginRegistry pluginRgty;
    @Autowired
    protected SharedBlockGroupPrimaryStorageFactory primaryStorageFactory;
    protected org.fenlario.storage.snapshot.SnapshotEncryptionHelper snapshotEncryptionHelper = new org.fenlario.storage.snapshot.SnapshotEncryptionHelper();

    public SharedBlockHypervisorBackend(PrimaryStorageVO self) {
        this.self = self;
    }

    public PrimaryStorageInventory getSelfInventory() {
        return PrimaryStorageInventory.valueOf(self);
    }

    abstract void attachHook(String clusterUuid, Completion completion);

    abstract void detachHook(String clusterUuid, Completion completion);

    abstract void connectByClusterUuid(String clusterUuid, boolean rescan, ReturnValueCompletion<org.fenlario.header.cluster.ClusterConnectionStatus> completion);

    abstract void addSharedBlockToSharedBlockGroup(String sharedBlockGroupUuid, String diskUuid, Completion completion);

    abstract void handle(APIRefreshSharedblockDeviceCapacityMsg msg, Completion completion);

    abstract void getPhysicalCapacity(PrimaryStorageInventory inv, ReturnValueCompletion<PrimaryStorageBase.PhysicalCapacityUsage> completion);

    abstract void ping(String hostUuid, Completion completion);

    abstract void handle(InitKvmHostMsg msg);

    abstract void handle(PingHostAttachedPrimaryStoragesMsg msg);

    abstract void handle(org.fenlario.header.storage.primary.MergeVolumeSnapshotOnPrimaryStorageMsg msg, Completion completion);

    abstract void handle(DisconnectSharedBlockGroupPrimaryStorageOnHostMsg msg);

    abstract void handle(org.fenlario.header.storage.primary.GetVolumeBackingChainFromPrimaryStorageMsg msg, ReturnValueCompletion<org.fenlario.header.storage.primary.GetVolumeBackingChainFromPrimaryStorageReply> completion);

    abstract void handle(org.fenlario.header.storage.primary.SyncVolumeSizeOnPrimaryStorageMsg msg, ReturnValueCompletion<org.fenlario.header.storage.primary.SyncVolumeSizeOnPrimaryStorageReply> completion);

    abstract void handle(org.fenlario.storage.primary.EstimateVolumeTemplateSizeOnPrimaryStorageMsg msg, ReturnValueCompletion<org.fenlario.storage.primary.EstimateVolumeTemplateSizeOnPrimaryStorageReply> completion);

    abstract void handle(org.fenlario.header.storage.primary.DownloadBitsFromKVMHostToPrimaryStorageMsg msg, ReturnValueCompletion<org.fenlario.header.storage.primary.DownloadBitsFromKVMHostToPrimaryStorageReply> completion);

    abstract void handle(org.fenlario.header.storage.primary.CancelDownloadBitsFromKVMHostToPrimaryStorageMsg msg, ReturnValueCompletion<org.fenlario.header.storage.primary.CancelDownloadBitsFromKVMHostToPrimaryStorageReply> completion);

    abstract void handle(org.fenlario.header.storage.primary.GetDownloadBitsFromKVMHostProgressMsg msg, ReturnValueCompletion<org.fenlario.header.storage.primary.GetDownloadBitsFromKVMHostProgressReply> completion);

    abstract void handle(ConfigureFilterMsg msg, Completion completion);

    abstract void handle(org.fenlario.header.storage.primary.EncryptVolumeBitsOnPrimaryStorageMsg msg, ReturnValueCompletion<org.fenlario.header.storage.primary.EncryptVolumeBitsOnPrimaryStorageReply> completion);

    abstract void handle(org.fenlario.header.storage.primary.ConvertVolumeEncryptionOnPrimaryStorageMsg msg, ReturnValueCompletion<org.fenlario.header.storage.primary.ConvertVolumeEncryptionOnPrimaryStorageReply> completion);

    abstract void handle(org.fenlario.header.storage.primary.DeleteVolumeBitsOnPrimaryStorageMsg msg, ReturnValueCompletion<org.fenlario.header.storage.primary.DeleteVolumeBitsOnPrimaryStorageReply> completion);

    abstract void handle(ActivateVolumeOnPrimaryStorageMsg msg, Completion completion);

    abstract void handle(org.fenlario.header.storage.primary.CleanupAllVmMetadataOnPrimaryStorageMsg msg, ReturnValueCompletion<org.fenlario.header.storage.primary.CleanupAllVmMetadataOnPrimaryStorageReply> completion);

    abstract void takeover(String hostUuid, ReturnValueCompletion<SharedBlockKvmCommands.TakeoverRsp> completion);

    abstract void handle(org.fenlario.header.storage.primary.InstantiateVolumeOnPrimaryStorageMsg msg, ReturnValueCompletion<org.fenlario.header.storage.primary.InstantiateVolumeOnPrimaryStorageReply> completion);

    abstract void handle(org.fenlario.header.storage.primary.DeleteVolumeOnPrimaryStorageMsg msg, ReturnValueCompletion<org.fenlario.header.storage.primary.DeleteVolumeOnPrimaryStorageReply> completion);

    abstract void handle(org.fenlario.header.storage.primary.ResizeVolumeOnPrimaryStorageMsg msg);

    abstract void handle(org.fenlario.header.storage.primary.RevertVolumeFromSnapshotOnPrimaryStorageMsg msg, ReturnValueCompletion<org.fenlario.header.storage.primary.RevertVolumeFromSnapshotOnPrimaryStorageReply> completion);

    abstract void handle(org.fenlario.header.storage.snapshot.ShrinkVolumeSnapshotOnPrimaryStorageMsg msg, ReturnValueCompletion<org.fenlario.header.storage.snapshot.ShrinkVolumeSnapshotOnPrimaryStorageReply> completion);

    abstract void handle(org.fenlario.header.storage.primary.GetVolumeSnapshotEncryptedOnPrimaryStorageMsg msg, ReturnValueCompletion<org.fenlario.header.storage.primary.GetVolumeSnapshotEncryptedOnPrimaryStorageReply> completion);

    abstract void handle(org.fenlario.header.storage.primary.CreateVolumeFromVolumeSnapshotOnPrimaryStorageMsg msg, ReturnValueCompletion<org.fenlario.header.storage.primary.CreateVolumeFromVolumeSnapshotOnPrimaryStorageReply> completion);

    abstract void handle(org.fenlario.header.storage.primary.AskInstallPathForNewSnapshotMsg msg, ReturnValueCompletion<org.fenlario.header.storage.primary.AskInstallPathForNewSnapshotReply> completion);

    abstract void handle(org.fenlario.header.vm.metadata.UpdateVmInstanceMetadataOnPrimaryStorageMsg msg, ReturnValueCompletion<org.fenlario.header.vm.metadata.UpdateVmInstanceMetadataOnPrimaryStorageReply> completion);

    abstract void handle(org.fenlario.header.storage.primary.GetVmInstanceMetadataFromPrimaryStorageMsg msg, ReturnValueCompletion<org.fenlario.header.storage.primary.GetVmInstanceMetadataFromPrimaryStorageReply> completion);

    abstract void handle(org.fenlario.header.storage.primary.ScanVmInstanceMetadataFromPrimaryStorageMsg msg, ReturnValueCompletion<org.fenlario.header.storage.primary.ScanVmInstanceMetadataFromPrimaryStorageReply> completion);

    abstract void handle(org.fenlario.header.storage.primary.CleanupVmInstanceMetadataOnPrimaryStorageMsg msg, ReturnValueCompletion<org.fenlario.header.storage.primary.CleanupVmInstanceMetadataOnPrimaryStorageReply> completion);

    abstract void handle(org.fenlario.header.volume.BatchSyncVolumeSizeOnPrimaryStorageMsg msg, ReturnValueCompletion<org.fenlario.header.volume.BatchSyncVolumeSizeOnPrimaryStorageReply> completion);

    abstract void handle(SharedBlockConvertVolumeProvisioningMsg msg);

    abstract void handle(org.fenlario.header.storage.primary.DeleteBitsOnPrimaryStorageMsg msg, Completion completion);

    abstract void handle(CreateTemporaryVolumeFromSnapshotMsg msg, ReturnValueCompletion<CreateTemporaryVolumeFromSnapshotReply> completion);

    abstract void handle(org.fenlario.header.storage.primary.DeleteSnapshotOnPrimaryStorageMsg msg, ReturnValueCompletion<org.fenlario.header.storage.primary.DeleteSnapshotOnPrimaryStorageReply> completion);

    abstract void handle(org.fenlario.header.storage.primary.DownloadVolumeTemplateToPrimaryStorageMsg msg, ReturnValueCompletion<org.fenlario.header.storage.primary.DownloadVolumeTemplateToPrimaryStorageReply> completion);

    abstract void handle(org.fenlario.header.storage.primary.CreateImageCacheFromVolumeOnPrimaryStorageMsg msg, ReturnValueCompletion<org.fenlario.header.storage.primary.CreateImageCacheFromVolumeOnPrimaryStorageReply> completion);

    abstract void handle(org.fenlario.header.storage.primary.CreateImageCacheFromVolumeSnapshotOnPrimaryStorageMsg msg, ReturnValueCompletion<org.fenlario.header.storage.primary.CreateImageCacheFromVolumeSnapshotOnPrimaryStorageReply> completion);

    abstract void handle(org.fenlario.header.storage.primary.CreateTemplateFromVolumeOnPrimaryStorageMsg msg, ReturnValueCompletion<org.fenlario.header.storage.primary.CreateTemplateFromVolumeOnPrimaryStorageReply> completion);

    abstract void handle(org.fenlario.header.storage.primary.BackupVolumeSnapshotFromPrimaryStorageToBackupStorageMsg msg, ReturnValueCompletion<org.fenlario.header.storage.primary.BackupVolumeSnapshotFromPrimaryStorageToBackupStorageReply> completion);

    abstract void handle(org.fenlario.header.storage.primary.CommitVolumeSnapshotOnPrimaryStorageMsg msg, ReturnValueCompletion<org.fenlario.header.storage.primary.CommitVolumeSnapshotOnPrimaryStorageReply> completion);

    abstract void handle(org.fenlario.header.storage.primary.PullVolumeSnapshotOnPrimaryStorageMsg msg, ReturnValueCompletion<org.fenlario.header.storage.primary.PullVolumeSnapshotOnPrimaryStorageReply> completion);

    abstract void flatten(org.fenlario.header.volume.VolumeInventory volume, Completion completion);

    abstract void handle(org.fenlario.header.storage.primary.ReInitRootVolumeFromTemplateOnPrimaryStorageMsg msg, ReturnValueCompletion<org.fenlario.header.storage.primary.ReInitRootVolumeFromTemplateOnPrimaryStorageReply> completion);

    abstract void handle(org.fenlario.header.storage.primary.TakeSnapshotMsg msg, ReturnValueCompletion<org.fenlario.header.storage.primary.TakeSnapshotReply> completion);

    abstract void handle(UploadBitsToBackupStorageMsg msg, ReturnValueCompletion<UploadBitsToBackupStorageReply> completion);

    abstract void handle(org.fenlario.header.storage.primary.DownloadIsoToPrimaryStorageMsg msg, ReturnValueCompletion<org.fenlario.header.storage.primary.DownloadIsoToPrimaryStorageReply> completion);

    abstract void handle(org.fenlario.header.storage.primary.DeleteIsoFromPrimaryStorageMsg msg, ReturnValueCompletion<org.fenlario.header.storage.primary.DeleteIsoFromPrimaryStorageReply> completion);
}

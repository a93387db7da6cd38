/*
 * Declares the hypervisor-specific half of a shared-block group primary storage. A subclass
 * receives the group's entity, gets its collaborators injected by type, and implements one handler
 * for each primary-storage message or cluster and host operation. Most operations deliver their
 * outcome through a Completion or through a ReturnValueCompletion typed to the matching reply,
 * while a few handlers take only the message. Every operation other than getSelfInventory is
 * abstract and package-private. So concrete backends must live in this package, and only code in
 * this package can call them.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.componentloader.PluginRegistry;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.errorcode.ErrorFacade;
import org.fenlario.core.thread.ThreadFacade;
import org.fenlario.header.cluster.ClusterConnectionStatus;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.storage.primary.AskInstallPathForNewSnapshotMsg;
import org.fenlario.header.storage.primary.AskInstallPathForNewSnapshotReply;
import org.fenlario.header.storage.primary.BackupVolumeSnapshotFromPrimaryStorageToBackupStorageMsg;
import org.fenlario.header.storage.primary.BackupVolumeSnapshotFromPrimaryStorageToBackupStorageReply;
import org.fenlario.header.storage.primary.CancelDownloadBitsFromKVMHostToPrimaryStorageMsg;
import org.fenlario.header.storage.primary.CancelDownloadBitsFromKVMHostToPrimaryStorageReply;
import org.fenlario.header.storage.primary.CleanupAllVmMetadataOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.CleanupAllVmMetadataOnPrimaryStorageReply;
import org.fenlario.header.storage.primary.CleanupVmInstanceMetadataOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.CleanupVmInstanceMetadataOnPrimaryStorageReply;
import org.fenlario.header.storage.primary.CommitVolumeSnapshotOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.CommitVolumeSnapshotOnPrimaryStorageReply;
import org.fenlario.header.storage.primary.ConvertVolumeEncryptionOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.ConvertVolumeEncryptionOnPrimaryStorageReply;
import org.fenlario.header.storage.primary.CreateImageCacheFromVolumeOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.CreateImageCacheFromVolumeOnPrimaryStorageReply;
import org.fenlario.header.storage.primary.CreateImageCacheFromVolumeSnapshotOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.CreateImageCacheFromVolumeSnapshotOnPrimaryStorageReply;
import org.fenlario.header.storage.primary.CreateTemplateFromVolumeOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.CreateTemplateFromVolumeOnPrimaryStorageReply;
import org.fenlario.header.storage.primary.CreateVolumeFromVolumeSnapshotOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.CreateVolumeFromVolumeSnapshotOnPrimaryStorageReply;
import org.fenlario.header.storage.primary.DeleteBitsOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.DeleteIsoFromPrimaryStorageMsg;
import org.fenlario.header.storage.primary.DeleteIsoFromPrimaryStorageReply;
import org.fenlario.header.storage.primary.DeleteSnapshotOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.DeleteSnapshotOnPrimaryStorageReply;
import org.fenlario.header.storage.primary.DeleteVolumeBitsOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.DeleteVolumeBitsOnPrimaryStorageReply;
import org.fenlario.header.storage.primary.DeleteVolumeOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.DeleteVolumeOnPrimaryStorageReply;
import org.fenlario.header.storage.primary.DownloadBitsFromKVMHostToPrimaryStorageMsg;
import org.fenlario.header.storage.primary.DownloadBitsFromKVMHostToPrimaryStorageReply;
import org.fenlario.header.storage.primary.DownloadIsoToPrimaryStorageMsg;
import org.fenlario.header.storage.primary.DownloadIsoToPrimaryStorageReply;
import org.fenlario.header.storage.primary.DownloadVolumeTemplateToPrimaryStorageMsg;
import org.fenlario.header.storage.primary.DownloadVolumeTemplateToPrimaryStorageReply;
import org.fenlario.header.storage.primary.EncryptVolumeBitsOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.EncryptVolumeBitsOnPrimaryStorageReply;
import org.fenlario.header.storage.primary.GetDownloadBitsFromKVMHostProgressMsg;
import org.fenlario.header.storage.primary.GetDownloadBitsFromKVMHostProgressReply;
import org.fenlario.header.storage.primary.GetVmInstanceMetadataFromPrimaryStorageMsg;
import org.fenlario.header.storage.primary.GetVmInstanceMetadataFromPrimaryStorageReply;
import org.fenlario.header.storage.primary.GetVolumeBackingChainFromPrimaryStorageMsg;
import org.fenlario.header.storage.primary.GetVolumeBackingChainFromPrimaryStorageReply;
import org.fenlario.header.storage.primary.GetVolumeSnapshotEncryptedOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.GetVolumeSnapshotEncryptedOnPrimaryStorageReply;
import org.fenlario.header.storage.primary.InstantiateVolumeOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.InstantiateVolumeOnPrimaryStorageReply;
import org.fenlario.header.storage.primary.MergeVolumeSnapshotOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.PrimaryStorageInventory;
import org.fenlario.header.storage.primary.PrimaryStorageVO;
import org.fenlario.header.storage.primary.PullVolumeSnapshotOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.PullVolumeSnapshotOnPrimaryStorageReply;
import org.fenlario.header.storage.primary.ReInitRootVolumeFromTemplateOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.ReInitRootVolumeFromTemplateOnPrimaryStorageReply;
import org.fenlario.header.storage.primary.ResizeVolumeOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.RevertVolumeFromSnapshotOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.RevertVolumeFromSnapshotOnPrimaryStorageReply;
import org.fenlario.header.storage.primary.ScanVmInstanceMetadataFromPrimaryStorageMsg;
import org.fenlario.header.storage.primary.ScanVmInstanceMetadataFromPrimaryStorageReply;
import org.fenlario.header.storage.primary.SyncVolumeSizeOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.SyncVolumeSizeOnPrimaryStorageReply;
import org.fenlario.header.storage.primary.TakeSnapshotMsg;
import org.fenlario.header.storage.primary.TakeSnapshotReply;
import org.fenlario.header.storage.snapshot.ShrinkVolumeSnapshotOnPrimaryStorageMsg;
import org.fenlario.header.storage.snapshot.ShrinkVolumeSnapshotOnPrimaryStorageReply;
import org.fenlario.header.vm.metadata.UpdateVmInstanceMetadataOnPrimaryStorageMsg;
import org.fenlario.header.vm.metadata.UpdateVmInstanceMetadataOnPrimaryStorageReply;
import org.fenlario.header.volume.BatchSyncVolumeSizeOnPrimaryStorageMsg;
import org.fenlario.header.volume.BatchSyncVolumeSizeOnPrimaryStorageReply;
import org.fenlario.header.volume.VolumeInventory;
import org.fenlario.resourceconfig.ResourceConfigFacade;
import org.fenlario.storage.primary.EstimateVolumeTemplateSizeOnPrimaryStorageMsg;
import org.fenlario.storage.primary.EstimateVolumeTemplateSizeOnPrimaryStorageReply;
import org.fenlario.storage.primary.PrimaryStorageBase;
import org.fenlario.storage.snapshot.SnapshotEncryptionHelper;
import org.springframework.beans.factory.annotation.Autowire;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Configurable;

/**
 * The part of a shared-block group that runs on the hosts of one hypervisor type. The group's base
 * hands it the work of the primary-storage messages.
 */
@Configurable(preConstruction = true, autowire = Autowire.BY_TYPE)
public abstract class SharedBlockHypervisorBackend {
    /**
     * The entity this backend serves, set by the constructor. It is protected and not final, so
     * subclasses may replace it, and getSelfInventory reads whatever it refers to at call time.
     */
    protected PrimaryStorageVO self;

    /**
     * With preConstruction set on the class, Spring's configurable support fills these fields
     * before the constructor body runs, so subclass constructors can use them. Without that
     * weaving they stay null.
     */
    @Autowired
    protected CloudBus bus;
    @Autowired
    protected DatabaseFacade dbf;
    @Autowired
    protected ThreadFacade thdf;
    @Autowired
    protected ErrorFacade errf;
    /**
     * This field and primaryStorageFactory share one declared type and are both filled by type, so
     * subclasses may use either name.
     */
    @Autowired
    protected SharedBlockGroupPrimaryStorageFactory sharedBlockGroupFactory;
    @Autowired
    protected ResourceConfigFacade rcf;
    @Autowired
    protected PluginRegistry pluginRgty;
    @Autowired
    protected SharedBlockGroupPrimaryStorageFactory primaryStorageFactory;
    /**
     * Created with new for each backend rather than injected.
     */
    protected SnapshotEncryptionHelper snapshotEncryptionHelper = new SnapshotEncryptionHelper();

    /**
     * Stores the given entity reference as is. The injected fields are filled around this
     * constructor, not by it.
     */
    public SharedBlockHypervisorBackend(PrimaryStorageVO self) {
        this.self = self;
    }

    /**
     * Builds the generic primary-storage inventory, not SharedBlockGroupPrimaryStorageInventory,
     * so the group type and shared-block list are not added here. It is rebuilt from self on every
     * call.
     */
    public PrimaryStorageInventory getSelfInventory() {
        return PrimaryStorageInventory.valueOf(self);
    }

    /**
     * attachHook and detachHook take a cluster uuid and return nothing, so their outcome is known
     * only once the completion is called.
     */
    abstract void attachHook(String clusterUuid, Completion completion);

    abstract void detachHook(String clusterUuid, Completion completion);

    /**
     * The rescan flag is passed straight to the implementation. The cluster's resulting
     * ClusterConnectionStatus comes back through the completion, not as a return value.
     */
    abstract void connectByClusterUuid(String clusterUuid, boolean rescan, ReturnValueCompletion<ClusterConnectionStatus> completion);

    /**
     * The group uuid arrives as its own argument instead of being read from self.
     */
    abstract void addSharedBlockToSharedBlockGroup(String sharedBlockGroupUuid, String diskUuid, Completion completion);

    /**
     * handle is overloaded by message type, and Java picks the overload from the argument's
     * declared type at compile time, so callers must pass the concrete message type to reach the
     * intended handler. Message types used here without an import, such as
     * APIRefreshSharedblockDeviceCapacityMsg, resolve from this package.
     */
    abstract void handle(APIRefreshSharedblockDeviceCapacityMsg msg, Completion completion);

    /**
     * Capacity is requested for the inventory passed in, not for self, and the answer comes back
     * as PrimaryStorageBase.PhysicalCapacityUsage through the completion.
     */
    abstract void getPhysicalCapacity(PrimaryStorageInventory inv, ReturnValueCompletion<PrimaryStorageBase.PhysicalCapacityUsage> completion);

    /**
     * Pings one host by uuid, and any outcome can only be reported through the completion.
     */
    abstract void ping(String hostUuid, Completion completion);

    /**
     * This handler, like those for PingHostAttachedPrimaryStoragesMsg,
     * DisconnectSharedBlockGroupPrimaryStorageOnHostMsg, ResizeVolumeOnPrimaryStorageMsg and
     * SharedBlockConvertVolumeProvisioningMsg, gets no completion, so any reply has to go out from
     * the implementation itself.
     */
    abstract void handle(InitKvmHostMsg msg);

    abstract void handle(PingHostAttachedPrimaryStoragesMsg msg);

    /**
     * Uses a plain Completion, so the caller gets no reply object from the backend for the merge.
     */
    abstract void handle(MergeVolumeSnapshotOnPrimaryStorageMsg msg, Completion completion);

    abstract void handle(DisconnectSharedBlockGroupPrimaryStorageOnHostMsg msg);

    /**
     * From here on most handlers take a ReturnValueCompletion typed to the reply class of the same
     * message, and the implementation hands back a reply of that class.
     */
    abstract void handle(GetVolumeBackingChainFromPrimaryStorageMsg msg, ReturnValueCompletion<GetVolumeBackingChainFromPrimaryStorageReply> completion);

    abstract void handle(SyncVolumeSizeOnPrimaryStorageMsg msg, ReturnValueCompletion<SyncVolumeSizeOnPrimaryStorageReply> completion);

    abstract void handle(EstimateVolumeTemplateSizeOnPrimaryStorageMsg msg, ReturnValueCompletion<EstimateVolumeTemplateSizeOnPrimaryStorageReply> completion);

    abstract void handle(DownloadBitsFromKVMHostToPrimaryStorageMsg msg, ReturnValueCompletion<DownloadBitsFromKVMHostToPrimaryStorageReply> completion);

    abstract void handle(CancelDownloadBitsFromKVMHostToPrimaryStorageMsg msg, ReturnValueCompletion<CancelDownloadBitsFromKVMHostToPrimaryStorageReply> completion);

    abstract void handle(GetDownloadBitsFromKVMHostProgressMsg msg, ReturnValueCompletion<GetDownloadBitsFromKVMHostProgressReply> completion);

    /**
     * Takes only a Completion, as do the handlers for ActivateVolumeOnPrimaryStorageMsg and
     * DeleteBitsOnPrimaryStorageMsg further down.
     */
    abstract void handle(ConfigureFilterMsg msg, Completion completion);

    abstract void handle(EncryptVolumeBitsOnPrimaryStorageMsg msg, ReturnValueCompletion<EncryptVolumeBitsOnPrimaryStorageReply> completion);

    abstract void handle(ConvertVolumeEncryptionOnPrimaryStorageMsg msg, ReturnValueCompletion<ConvertVolumeEncryptionOnPrimaryStorageReply> completion);

    abstract void handle(DeleteVolumeBitsOnPrimaryStorageMsg msg, ReturnValueCompletion<DeleteVolumeBitsOnPrimaryStorageReply> completion);

    abstract void handle(ActivateVolumeOnPrimaryStorageMsg msg, Completion completion);

    abstract void handle(CleanupAllVmMetadataOnPrimaryStorageMsg msg, ReturnValueCompletion<CleanupAllVmMetadataOnPrimaryStorageReply> completion);

    /**
     * takeover is not a message handler. It takes a host uuid and answers through the completion
     * with the nested TakeoverRsp of SharedBlockKvmCommands.
     */
    abstract void takeover(String hostUuid, ReturnValueCompletion<SharedBlockKvmCommands.TakeoverRsp> completion);

    abstract void handle(InstantiateVolumeOnPrimaryStorageMsg msg, ReturnValueCompletion<InstantiateVolumeOnPrimaryStorageReply> completion);

    abstract void handle(DeleteVolumeOnPrimaryStorageMsg msg, ReturnValueCompletion<DeleteVolumeOnPrimaryStorageReply> completion);

    /**
     * Unlike the volume handlers around it, resize takes no completion.
     */
    abstract void handle(ResizeVolumeOnPrimaryStorageMsg msg);

    abstract void handle(RevertVolumeFromSnapshotOnPrimaryStorageMsg msg, ReturnValueCompletion<RevertVolumeFromSnapshotOnPrimaryStorageReply> completion);

    abstract void handle(ShrinkVolumeSnapshotOnPrimaryStorageMsg msg, ReturnValueCompletion<ShrinkVolumeSnapshotOnPrimaryStorageReply> completion);

    abstract void handle(GetVolumeSnapshotEncryptedOnPrimaryStorageMsg msg, ReturnValueCompletion<GetVolumeSnapshotEncryptedOnPrimaryStorageReply> completion);

    abstract void handle(CreateVolumeFromVolumeSnapshotOnPrimaryStorageMsg msg, ReturnValueCompletion<CreateVolumeFromVolumeSnapshotOnPrimaryStorageReply> completion);

    abstract void handle(AskInstallPathForNewSnapshotMsg msg, ReturnValueCompletion<AskInstallPathForNewSnapshotReply> completion);

    abstract void handle(UpdateVmInstanceMetadataOnPrimaryStorageMsg msg, ReturnValueCompletion<UpdateVmInstanceMetadataOnPrimaryStorageReply> completion);

    abstract void handle(GetVmInstanceMetadataFromPrimaryStorageMsg msg, ReturnValueCompletion<GetVmInstanceMetadataFromPrimaryStorageReply> completion);

    abstract void handle(ScanVmInstanceMetadataFromPrimaryStorageMsg msg, ReturnValueCompletion<ScanVmInstanceMetadataFromPrimaryStorageReply> completion);

    abstract void handle(CleanupVmInstanceMetadataOnPrimaryStorageMsg msg, ReturnValueCompletion<CleanupVmInstanceMetadataOnPrimaryStorageReply> completion);

    /**
     * The batch counterpart of the SyncVolumeSizeOnPrimaryStorageMsg handler, with its own reply
     * type.
     */
    abstract void handle(BatchSyncVolumeSizeOnPrimaryStorageMsg msg, ReturnValueCompletion<BatchSyncVolumeSizeOnPrimaryStorageReply> completion);

    abstract void handle(SharedBlockConvertVolumeProvisioningMsg msg);

    abstract void handle(DeleteBitsOnPrimaryStorageMsg msg, Completion completion);

    /**
     * CreateTemporaryVolumeFromSnapshotMsg and its reply come from this package rather than the
     * shared primary-storage headers.
     */
    abstract void handle(CreateTemporaryVolumeFromSnapshotMsg msg, ReturnValueCompletion<CreateTemporaryVolumeFromSnapshotReply> completion);

    abstract void handle(DeleteSnapshotOnPrimaryStorageMsg msg, ReturnValueCompletion<DeleteSnapshotOnPrimaryStorageReply> completion);

    abstract void handle(DownloadVolumeTemplateToPrimaryStorageMsg msg, ReturnValueCompletion<DownloadVolumeTemplateToPrimaryStorageReply> completion);

    abstract void handle(CreateImageCacheFromVolumeOnPrimaryStorageMsg msg, ReturnValueCompletion<CreateImageCacheFromVolumeOnPrimaryStorageReply> completion);

    abstract void handle(CreateImageCacheFromVolumeSnapshotOnPrimaryStorageMsg msg, ReturnValueCompletion<CreateImageCacheFromVolumeSnapshotOnPrimaryStorageReply> completion);

    abstract void handle(CreateTemplateFromVolumeOnPrimaryStorageMsg msg, ReturnValueCompletion<CreateTemplateFromVolumeOnPrimaryStorageReply> completion);

    abstract void handle(BackupVolumeSnapshotFromPrimaryStorageToBackupStorageMsg msg, ReturnValueCompletion<BackupVolumeSnapshotFromPrimaryStorageToBackupStorageReply> completion);

    abstract void handle(CommitVolumeSnapshotOnPrimaryStorageMsg msg, ReturnValueCompletion<CommitVolumeSnapshotOnPrimaryStorageReply> completion);

    abstract void handle(PullVolumeSnapshotOnPrimaryStorageMsg msg, ReturnValueCompletion<PullVolumeSnapshotOnPrimaryStorageReply> completion);

    /**
     * Works on a VolumeInventory directly instead of on a message, and reports only through the
     * completion.
     */
    abstract void flatten(VolumeInventory volume, Completion completion);

    abstract void handle(ReInitRootVolumeFromTemplateOnPrimaryStorageMsg msg, ReturnValueCompletion<ReInitRootVolumeFromTemplateOnPrimaryStorageReply> completion);

    abstract void handle(TakeSnapshotMsg msg, ReturnValueCompletion<TakeSnapshotReply> completion);

    /**
     * UploadBitsToBackupStorageMsg and its reply also resolve from this package, next to the
     * primary-storage handlers.
     */
    abstract void handle(UploadBitsToBackupStorageMsg msg, ReturnValueCompletion<UploadBitsToBackupStorageReply> completion);

    abstract void handle(DownloadIsoToPrimaryStorageMsg msg, ReturnValueCompletion<DownloadIsoToPrimaryStorageReply> completion);

    /**
     * Any abstract method added to this class must be implemented by every concrete subclass in
     * this package before those subclasses compile.
     */
    abstract void handle(DeleteIsoFromPrimaryStorageMsg msg, ReturnValueCompletion<DeleteIsoFromPrimaryStorageReply> completion);
}

package org.fenlario.storage.primary.sharedblock;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.fenlario.core.Platform;
import org.fenlario.core.asyncbatch.While;
import org.fenlario.core.aspect.AsyncSafeAspect;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.db.Q;
import org.fenlario.core.db.SQL;
import org.fenlario.core.workflow.FlowChainBuilder;
import org.fenlario.header.cluster.ClusterConnectionStatus;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.AsyncLatch;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.FutureCompletion;
import org.fenlario.header.core.FutureReturnValueCompletion;
import org.fenlario.header.core.NoErrorCompletion;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.core.workflow.FlowChain;
import org.fenlario.header.core.workflow.FlowDoneHandler;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.errorcode.ErrorCodeList;
import org.fenlario.header.errorcode.OperationFailureException;
import org.fenlario.header.host.CommitVolumeSnapshotOnHypervisorMsg;
import org.fenlario.header.host.CommitVolumeSnapshotOnHypervisorReply;
import org.fenlario.header.host.HostAO_;
import org.fenlario.header.host.HostInventory;
import org.fenlario.header.host.HostStatus;
import org.fenlario.header.host.HostVO;
import org.fenlario.header.host.PullVolumeSnapshotOnHypervisorMsg;
import org.fenlario.header.host.TakeSnapshotOnHypervisorMsg;
import org.fenlario.header.image.ImageInventory;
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
import org.fenlario.header.storage.primary.DownloadBitsFromKVMHostToPrimaryStorageMsg;
import org.fenlario.header.storage.primary.DownloadBitsFromKVMHostToPrimaryStorageReply;
import org.fenlario.header.storage.primary.DownloadDataVolumeToPrimaryStorageMsg;
import org.fenlario.header.storage.primary.DownloadDataVolumeToPrimaryStorageReply;
import org.fenlario.header.storage.primary.DownloadIsoToPrimaryStorageMsg;
import org.fenlario.header.storage.primary.DownloadIsoToPrimaryStorageReply;
import org.fenlario.header.storage.primary.DownloadVolumeTemplateToPrimaryStorageMsg;
import org.fenlario.header.storage.primary.DownloadVolumeTemplateToPrimaryStorageReply;
import org.fenlario.header.storage.primary.EncryptVolumeBitsOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.EncryptVolumeBitsOnPrimaryStorageReply;
import org.fenlario.header.storage.primary.GetDownloadBitsFromKVMHostProgressMsg;
import org.fenlario.header.storage.primary.GetDownloadBitsFromKVMHostProgressReply;
import org.fenlario.header.storage.primary.DeleteVolumeOnPrimaryStorageReply;
import org.fenlario.header.storage.primary.GetVmInstanceMetadataFromPrimaryStorageMsg;
import org.fenlario.header.storage.primary.GetVmInstanceMetadataFromPrimaryStorageReply;
import org.fenlario.header.storage.primary.GetVolumeBackingChainFromPrimaryStorageMsg;
import org.fenlario.header.storage.primary.GetVolumeBackingChainFromPrimaryStorageReply;
import org.fenlario.header.storage.primary.GetVolumeSnapshotEncryptedOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.GetVolumeSnapshotEncryptedOnPrimaryStorageReply;
import org.fenlario.header.storage.primary.ImageCacheInventory;
import org.fenlario.header.storage.primary.InstantiateMemoryVolumeOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.InstantiateRootVolumeFromTemplateOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.InstantiateVolumeOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.MergeVolumeSnapshotOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.PullVolumeSnapshotOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.PullVolumeSnapshotOnPrimaryStorageReply;
import org.fenlario.header.storage.primary.ReInitRootVolumeFromTemplateOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.ReInitRootVolumeFromTemplateOnPrimaryStorageReply;
import org.fenlario.header.storage.primary.RebaseVolumeBackingFileOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.RebaseVolumeBackingFileOnPrimaryStorageReply;
import org.fenlario.header.storage.primary.RevertVolumeFromSnapshotOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.RevertVolumeFromSnapshotOnPrimaryStorageReply;
import org.fenlario.header.storage.primary.ScanVmInstanceMetadataFromPrimaryStorageMsg;
import org.fenlario.header.storage.primary.ScanVmInstanceMetadataFromPrimaryStorageReply;
import org.fenlario.header.storage.primary.SyncVolumeSizeOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.SyncVolumeSizeOnPrimaryStorageReply;
import org.fenlario.header.storage.primary.TakeSnapshotMsg;
import org.fenlario.header.storage.primary.TakeSnapshotReply;
import org.fenlario.header.storage.snapshot.CreateVolumesSnapshotOverlayInnerMsg;
import org.fenlario.header.storage.snapshot.CreateVolumesSnapshotsJobStruct;
import org.fenlario.header.storage.snapshot.ShrinkResult;
import org.fenlario.header.storage.snapshot.ShrinkVolumeSnapshotOnPrimaryStorageMsg;
import org.fenlario.header.storage.snapshot.ShrinkVolumeSnapshotOnPrimaryStorageReply;
import org.fenlario.header.storage.snapshot.TakeVolumesSnapshotOnKvmMsg;
import org.fenlario.header.storage.snapshot.VolumeSnapshotInventory;
import org.fenlario.header.storage.snapshot.VolumeSnapshotStruct;
import org.fenlario.header.storage.snapshot.VolumeSnapshotVO;
import org.fenlario.header.vm.VmInstanceAO_;
import org.fenlario.header.vm.VmInstanceInventory;
import org.fenlario.header.vm.VmInstanceSpec;
import org.fenlario.header.vm.VmInstanceState;
import org.fenlario.header.vm.VmInstanceVO;
import org.fenlario.header.vm.metadata.UpdateVmInstanceMetadataOnPrimaryStorageMsg;
import org.fenlario.header.vm.metadata.UpdateVmInstanceMetadataOnPrimaryStorageReply;
import org.fenlario.header.volume.BatchSyncVolumeSizeOnPrimaryStorageMsg;
import org.fenlario.header.volume.BatchSyncVolumeSizeOnPrimaryStorageReply;
import org.fenlario.header.volume.ResizeVolumeStruct;
import org.fenlario.header.volume.VolumeAO_;
import org.fenlario.header.volume.VolumeProvisioningStrategy;
import org.fenlario.header.volume.VolumeVO;
import org.fenlario.kvm.GetKVMHostDownloadCredentialMsg;
import org.fenlario.kvm.KVMAgentCommands;
import org.fenlario.kvm.KVMHostInventory;
import org.fenlario.storage.primary.EstimateVolumeTemplateSizeOnPrimaryStorageMsg;
import org.fenlario.storage.primary.EstimateVolumeTemplateSizeOnPrimaryStorageReply;
import org.fenlario.header.storage.primary.InstantiateVolumeOnPrimaryStorageReply;
import org.fenlario.header.storage.primary.PrimaryStorageClusterRefVO;
import org.fenlario.header.storage.primary.PrimaryStorageClusterRefVO_;
import org.fenlario.header.storage.primary.PrimaryStorageHostRefVO_;
import org.fenlario.header.storage.primary.PrimaryStorageHostStatus;
import org.fenlario.header.storage.primary.PrimaryStorageInventory;
import org.fenlario.header.storage.primary.PrimaryStorageStatus;
import org.fenlario.header.storage.primary.PrimaryStorageVO;
import org.fenlario.header.vo.ResourceVO_;
import org.fenlario.header.volume.VolumeInventory;
import org.fenlario.header.volume.VolumeType;
import org.fenlario.kvm.KVMHostAsyncHttpCallMsg;
import org.fenlario.storage.primary.PrimaryStorageBase;
import org.fenlario.storage.volume.VolumeEncryptedSecretHelper;
import org.fenlario.storage.volume.VolumeUtils;
import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;

/**
 * The KVM backend of a shared-block group: it sends the group's work to the shared-block agent on
 * the KVM hosts of the attached clusters.
 */
public abstract class SharedBlockKvmBackend extends SharedBlockHypervisorBackend {
    static final CLogger logger = Utils.getLogger(SharedBlockKvmBackend.class);

    /**
     * Source of every join-point static part in this file. The file name and class it holds are
     * what an advice sees as the location of each join point.
     */
    private static final Factory FACTORY = new Factory("SharedBlockKvmBackend.java", SharedBlockKvmBackend.class);
    /**
     * Each STATIC_PART_N describes one method's execution and pairs with the body method numbered
     * N: STATIC_PART_10 with takeover_aroundBody10, STATIC_PART_16 with
     * addSharedBlockToSharedBlockGroup_aroundBody16. Where the closure is numbered, it is N+1,
     * e.g. SharedBlockKvmBackend$AjcClosure17. The colon-separated string lists the parameter
     * types in declaration order.
     */
    private static final JoinPoint.StaticPart STATIC_PART_0 = sjp("connect", "java.lang.String:java.lang.String:org.fenlario.header.core.ReturnValueCompletion");
    private static final JoinPoint.StaticPart STATIC_PART_10 = sjp("takeover", "java.lang.String:org.fenlario.header.core.ReturnValueCompletion");
    private static final JoinPoint.StaticPart STATIC_PART_16 = sjp("addSharedBlockToSharedBlockGroup", "java.lang.String:java.lang.String:org.fenlario.header.core.Completion");
    private static final JoinPoint.StaticPart STATIC_PART_18 = sjp("handle", "org.fenlario.header.storage.primary.InstantiateVolumeOnPrimaryStorageMsg:org.fenlario.header.core.ReturnValueCompletion");
    private static final JoinPoint.StaticPart STATIC_PART_188 = sjp("handle", "org.fenlario.header.storage.primary.GetVolumeBackingChainFromPrimaryStorageMsg:org.fenlario.header.core.ReturnValueCompletion");
    private static final JoinPoint.StaticPart STATIC_PART_102 = sjp("handle", "org.fenlario.header.storage.primary.SyncVolumeSizeOnPrimaryStorageMsg:org.fenlario.header.core.ReturnValueCompletion");
    private static final JoinPoint.StaticPart STATIC_PART_104 = sjp("handle", "org.fenlario.storage.primary.EstimateVolumeTemplateSizeOnPrimaryStorageMsg:org.fenlario.header.core.ReturnValueCompletion");
    private static final JoinPoint.StaticPart STATIC_PART_182 = sjp("handle", "org.fenlario.header.storage.primary.DownloadBitsFromKVMHostToPrimaryStorageMsg:org.fenlario.header.core.ReturnValueCompletion");
    private static final JoinPoint.StaticPart STATIC_PART_184 = sjp("handle", "org.fenlario.header.storage.primary.CancelDownloadBitsFromKVMHostToPrimaryStorageMsg:org.fenlario.header.core.ReturnValueCompletion");
    private static final JoinPoint.StaticPart STATIC_PART_186 = sjp("handle", "org.fenlario.header.storage.primary.GetDownloadBitsFromKVMHostProgressMsg:org.fenlario.header.core.ReturnValueCompletion");
    private static final JoinPoint.StaticPart STATIC_PART_190 = sjp("handle", "org.fenlario.storage.primary.sharedblock.ConfigureFilterMsg:org.fenlario.header.core.Completion");
    private static final JoinPoint.StaticPart STATIC_PART_192 = sjp("doConfigFilter", "java.util.List:java.lang.String:java.util.List:org.fenlario.header.core.Completion");
    private static final JoinPoint.StaticPart STATIC_PART_198 = sjp("handle", "org.fenlario.storage.primary.sharedblock.ActivateVolumeOnPrimaryStorageMsg:org.fenlario.header.core.Completion");
    private static final JoinPoint.StaticPart STATIC_PART_100 = sjp("checkDisk", "java.lang.String:java.lang.String:java.util.List:boolean:org.fenlario.header.core.ReturnValueCompletion");
    private static final JoinPoint.StaticPart STATIC_PART_110 = sjp("getPhysicalCapacity", "org.fenlario.header.storage.primary.PrimaryStorageInventory:org.fenlario.header.core.ReturnValueCompletion");
    private static final JoinPoint.StaticPart STATIC_PART_112 = sjp("handle", "org.fenlario.storage.primary.sharedblock.PingHostAttachedPrimaryStoragesMsg");
    private static final JoinPoint.StaticPart STATIC_PART_114 = sjp("handle", "org.fenlario.storage.primary.sharedblock.DisconnectSharedBlockGroupPrimaryStorageOnHostMsg");
    private static final JoinPoint.StaticPart STATIC_PART_118 = sjp("handle", "org.fenlario.storage.primary.sharedblock.InitKvmHostMsg");
    private static final JoinPoint.StaticPart STATIC_PART_180 = sjp("handle", "org.fenlario.storage.primary.sharedblock.APIRefreshSharedblockDeviceCapacityMsg:org.fenlario.header.core.Completion");
    private static final JoinPoint.StaticPart STATIC_PART_202 = sjp("ping", "java.lang.String:org.fenlario.header.core.Completion");
    private static final JoinPoint.StaticPart STATIC_PART_194 = sjp("shrinkVolumeSnapShot", "org.fenlario.header.storage.snapshot.VolumeSnapshotVO:org.fenlario.header.volume.VolumeVO:org.fenlario.header.core.ReturnValueCompletion");
    private static final JoinPoint.StaticPart STATIC_PART_196 = sjp("handle", "org.fenlario.header.storage.snapshot.ShrinkVolumeSnapshotOnPrimaryStorageMsg:org.fenlario.header.core.ReturnValueCompletion");
    private static final JoinPoint.StaticPart STATIC_PART_200 = sjp("handle", "org.fenlario.header.storage.primary.GetVolumeSnapshotEncryptedOnPrimaryStorageMsg:org.fenlario.header.core.ReturnValueCompletion");
    private static final JoinPoint.StaticPart STATIC_PART_174 = sjp("handle", "org.fenlario.header.storage.primary.AskInstallPathForNewSnapshotMsg:org.fenlario.header.core.ReturnValueCompletion");
    private static final JoinPoint.StaticPart STATIC_PART_108 = sjp("handle", "org.fenlario.header.storage.primary.BackupVolumeSnapshotFromPrimaryStorageToBackupStorageMsg:org.fenlario.header.core.ReturnValueCompletion");
    private static final JoinPoint.StaticPart STATIC_PART_210 = sjp("doBeforeBlockCommit", "org.fenlario.storage.primary.sharedblock.SharedBlockKvmBackend$BlockCommitStruct:org.fenlario.header.core.Completion");
    private static final JoinPoint.StaticPart STATIC_PART_176 = sjp("handle", "org.fenlario.storage.primary.sharedblock.TakeSnapshotOnSharedBlockGroupPrimaryStorageMsg:org.fenlario.header.core.ReturnValueCompletion");
    private static final JoinPoint.StaticPart STATIC_PART_178 = sjp("handle", "org.fenlario.storage.primary.sharedblock.MigrateVolumesBetweenSharedBlockGroupPrimaryStorageMsg:org.fenlario.header.core.ReturnValueCompletion");
    private static final JoinPoint.StaticPart STATIC_PART_208 = sjp("beforeBlockCommit", "org.fenlario.kvm.KVMHostInventory:org.fenlario.header.host.CommitVolumeSnapshotOnHypervisorMsg:org.fenlario.kvm.KVMAgentCommands$BlockCommitCmd:org.fenlario.header.core.Completion");
    private static final JoinPoint.StaticPart STATIC_PART_212 = sjp("afterBlockCommit", "org.fenlario.kvm.KVMHostInventory:org.fenlario.header.host.CommitVolumeSnapshotOnHypervisorMsg:org.fenlario.kvm.KVMAgentCommands$BlockCommitCmd:org.fenlario.header.host.CommitVolumeSnapshotOnHypervisorReply:org.fenlario.header.core.Completion");
    private static final JoinPoint.StaticPart STATIC_PART_214 = sjp("beforeBlockPull", "org.fenlario.kvm.KVMHostInventory:org.fenlario.header.host.PullVolumeSnapshotOnHypervisorMsg:org.fenlario.kvm.KVMAgentCommands$BlockPullCmd:org.fenlario.header.core.Completion");
    private static final JoinPoint.StaticPart STATIC_PART_204 = sjp("beforeTakeLiveSnapshotsOnVolumes", "org.fenlario.header.storage.snapshot.CreateVolumesSnapshotOverlayInnerMsg:org.fenlario.header.storage.snapshot.TakeVolumesSnapshotOnKvmMsg:java.util.Map:org.fenlario.header.core.Completion");
    private static final JoinPoint.StaticPart STATIC_PART_20 = sjp("createMemoryVolume", "org.fenlario.header.storage.primary.InstantiateMemoryVolumeOnPrimaryStorageMsg:org.fenlario.header.core.ReturnValueCompletion");
    private static final JoinPoint.StaticPart STATIC_PART_106 = sjp("handle", "org.fenlario.header.volume.BatchSyncVolumeSizeOnPrimaryStorageMsg:org.fenlario.header.core.ReturnValueCompletion");
    private static final JoinPoint.StaticPart STATIC_PART_116 = sjp("handle", "org.fenlario.storage.primary.sharedblock.SharedBlockConvertVolumeProvisioningMsg");
    private static final JoinPoint.StaticPart STATIC_PART_172 = sjp("beforeResizeVolume", "org.fenlario.header.volume.VolumeVO:long:org.fenlario.header.volume.VolumeType:org.fenlario.header.volume.ResizeVolumeStruct:org.fenlario.header.core.Completion");

    private static final JoinPoint.StaticPart STATIC_PART_170 = sjp("beforeSnapshotTake", "org.fenlario.kvm.KVMHostInventory:org.fenlario.header.host.TakeSnapshotOnHypervisorMsg:org.fenlario.kvm.KVMAgentCommands$TakeSnapshotCmd:org.fenlario.header.core.Completion");

    /**
     * Every part made here has kind method-execution, SharedBlockKvmBackend as declaring type,
     * empty parameter names and exception types, and a void return. Only the method name and the
     * parameter-type string differ between parts.
     */
    private static JoinPoint.StaticPart sjp(String name, String paramTypes) {
        return FACTORY.makeSJP("method-execution", FACTORY.makeMethodSig("1", name,
                "org.fenlario.storage.primary.sharedblock.SharedBlockKvmBackend", paramTypes, "", "", "void"), 0);
    }

    protected VolumeEncryptedSecretHelper volumeEncryptedSecretHelper = new VolumeEncryptedSecretHelper();

    public SharedBlockKvmBackend(PrimaryStorageVO self) {
        super(self);
    }

    /**
     * getLogger and _access$1 both return the one static logger of this class.
     */
    static CLogger getLogger() {
        return logger;
    }

    static CLogger _access$1() {
        return logger;
    }

    /**
     * Returns the self field as it is at the moment of the call. changeStatus replaces self with a
     * reloaded or refreshed copy, so a value read earlier can be older than the stored row.
     */
    static PrimaryStorageVO getSelf(SharedBlockKvmBackend backend) {
        return backend.self;
    }

    /**
     * Same field as getSelf, under a second name.
     */
    static PrimaryStorageVO _access$8(SharedBlockKvmBackend backend) {
        return backend.self;
    }

    static DatabaseFacade _access$10(SharedBlockKvmBackend backend) {
        return backend.dbf;
    }

    /**
     * Static route to changeSharedBlockGroupPrimaryStorageHostRefStatus, with every argument
     * passed through unchanged.
     */
    static void _access$13(SharedBlockKvmBackend backend, String primaryStorageUuid, String hostUuid, PrimaryStorageHostStatus status) {
        backend.changeSharedBlockGroupPrimaryStorageHostRefStatus(primaryStorageUuid, hostUuid, status);
    }

    /**
     * access$13 and _access$17 are two static names for one httpCall. Every argument is passed
     * through, noCheckStatus included.
     */
    static <T extends SharedBlockKvmCommands.AgentRsp> void access$13(SharedBlockKvmBackend backend, String path, String hostUuid, SharedBlockKvmCommands.AgentCmd cmd, boolean noCheckStatus, Class<T> rspType, ReturnValueCompletion<T> completion) {
        backend.httpCall(path, hostUuid, cmd, noCheckStatus, rspType, completion);
    }

    static <T extends SharedBlockKvmCommands.AgentRsp> void _access$17(SharedBlockKvmBackend backend, String path, String hostUuid, SharedBlockKvmCommands.AgentCmd cmd, boolean noCheckStatus, Class<T> rspType, ReturnValueCompletion<T> completion) {
        backend.httpCall(path, hostUuid, cmd, noCheckStatus, rspType, completion);
    }

    static PrimaryStorageInventory _access$14(SharedBlockKvmBackend backend) {
        return backend.getSelfInventory();
    }

    /**
     * Static route to getDataVolumeFormat.
     */
    static String _access$20(VolumeInventory volume) {
        return getDataVolumeFormat(volume);
    }

    /** A new data volume is a qcow2 file on its logical volume. */
    static String getDataVolumeFormat(VolumeInventory volume) {
        // The volume is not read. Root, data and memory volumes made through handle_aroundBody18
        // and createMemoryVolume_aroundBody20 therefore all get qcow2, whatever the volume holds.
        return "qcow2";
    }

    /** The install path of a resource on a group: sharedblock://{group uuid}/{resource uuid}. */
    String makeInstallPath(String primaryStorageUuid, String resourceUuid) {
        return String.format("sharedblock://%s/%s", primaryStorageUuid, resourceUuid);
    }

    String makeSblkInstallUrl(String absolutePath) {
        return convertAbsolutePathToInstall(absolutePath);
    }

    /**
     * The root, data, cached-image and template builders all place the resource directly under
     * this backend's group (self). They differ only in which uuid they take, so a group named in a
     * message never changes their result.
     */
    String makeRootVolumeInstallUrl(VolumeInventory volume) {
        return makeInstallPath(self.getUuid(), volume.getUuid());
    }

    String makeDataVolumeInstallUrl(String volumeUuid) {
        return makeInstallPath(self.getUuid(), volumeUuid);
    }

    String makeCachedImageInstallUrl(ImageInventory image) {
        return makeInstallPath(self.getUuid(), image.getUuid());
    }

    String makeTemplateFromVolumeInWorkspacePath(String imageUuid) {
        return makeInstallPath(self.getUuid(), imageUuid);
    }

    /** The group uuid of an install path (sharedblock://{group}/...) or a device path (/dev/{group}/...). */
    static String getPrimaryStorageUuidByPath(String path) {
        String p = path.startsWith("/dev/") ? path.substring("/dev/".length()) : path.replaceFirst("^sharedblock://", "");
        return p.split("/")[0];
    }

    /**
     * Same as getPrimaryStorageUuidByPath, so both the install form and the device form give the
     * group uuid.
     */
    static String getPrimaryStorageUuidByInstallPath(String installPath) {
        return getPrimaryStorageUuidByPath(installPath);
    }

    static String convertInstallPathToAbsolute(String installPath) {
        return installPath == null ? null : installPath.replaceFirst("^sharedblock://", "/dev/");
    }

    static String convertAbsolutePathToInstall(String absolutePath) {
        return absolutePath == null ? null : absolutePath.replaceFirst("^/dev/", "sharedblock://");
    }

    /** Sends cmd to the agent on hostUuid; a response that reports failure fails the completion. */
    <T extends SharedBlockKvmCommands.AgentRsp> void httpCall(String path, String hostUuid, SharedBlockKvmCommands.AgentCmd cmd, boolean noCheckStatus, Class<T> rspType, ReturnValueCompletion<T> completion) {
        // The message carries the agent path and the command. It is addressed by host uuid to the
        // host service for hostUuid. httpCall returns at once, and the outcome arrives later in
        // CapacityCallBack.
        KVMHostAsyncHttpCallMsg msg = new KVMHostAsyncHttpCallMsg();
        msg.setHostUuid(hostUuid);
        msg.setPath(path);
        msg.setCommand(cmd);
        // connectKvmHost, checkDisk and the disconnect handler pass true here. Every call made
        // through the five-argument overload passes false.
        msg.setNoStatusCheck(noCheckStatus);
        // Routing uses the host's resource uuid under the service name host, so each call goes to
        // the service that owns that host.
        bus.makeTargetServiceIdByResourceUuid(msg, "host", hostUuid);
        // Besides the completion, the callback receives cmd, path and rspType, so it can read the
        // reply as rspType and knows which command and path it answers. completion is also given
        // as its AsyncBackup.
        bus.send(msg, new CapacityCallBack(this, completion, new AsyncBackup[0], cmd, path, completion, rspType));
    }

    <T extends SharedBlockKvmCommands.AgentRsp> void httpCall(String path, String hostUuid, SharedBlockKvmCommands.AgentCmd cmd, Class<T> rspType, ReturnValueCompletion<T> completion) {
        // Same call with noCheckStatus false.
        httpCall(path, hostUuid, cmd, false, rspType, completion);
    }

    <T extends SharedBlockKvmCommands.AgentRsp> void sendCommandToHost(String path, String hostUuid, SharedBlockKvmCommands.AgentCmd cmd, boolean noCheckStatus, Class<T> rspType, ReturnValueCompletion<T> completion) {
        // Another name for httpCall, with arguments unchanged.
        httpCall(path, hostUuid, cmd, noCheckStatus, rspType, completion);
    }

    /** Applies the disk sizes an agent reported to the group's disks. */
    static void updateCapacity(SharedBlockKvmCommands.AgentRsp rsp) {
        // Only disks whose uuid is a key of lunCapacities are read. Disks the agent did not report
        // keep their stored size.
        List<SharedBlockVO> vos = Q.New(SharedBlockVO.class).in(SharedBlockVO_.diskUuid, rsp.lunCapacities.keySet()).list();
        for (SharedBlockVO vo : vos) {
            Long size = rsp.lunCapacities.get(vo.getDiskUuid());
            // A null entry, or a size equal to the stored one, writes nothing. Example: reported
            // {d1: 100, d2: 200} against stored d1 = 100 and d2 = 150 updates only d2, to 200.
            if (size != null && size != vo.getSize()) {
                vo.setSize(size);
                // The new size is written by uuid, one statement per changed disk. setSize above
                // changes only the loaded object, which the loop then compares against.
                SQL.New(SharedBlockVO.class).eq(ResourceVO_.uuid, vo.getUuid()).set(SharedBlockVO_.size, size).update();
            }
        }
    }

    /** An agent call on a volume group is over: nothing of it stays held on the host. */
    static void discardVgInExclusiveLockIfNeed(SharedBlockKvmCommands.AgentCmd cmd, String path) {
        // Only a debug line is written; no command is sent to the host.
        logger.debug(String.format("agent call %s on volume group[uuid:%s] is over", path, cmd.vgUuid));
    }

    void changeStatus(PrimaryStorageStatus status) {
        // Reloads first, so the comparison is made against the stored status rather than a stale
        // self.
        self = dbf.reload(self);
        if (self.getStatus() == status) {
            // The status is already the requested one: nothing is written, and self stays the
            // reloaded copy.
            return;
        }
        self.setStatus(status);
        // updateAndRefresh returns the saved row, which replaces self for every later reader.
        self = dbf.updateAndRefresh(self);
    }

    void changeSharedBlockGroupPrimaryStorageHostRefStatus(String primaryStorageUuid, String hostUuid, PrimaryStorageHostStatus status) {
        SharedBlockGroupPrimaryStorageHostRefVO ref = Q.New(SharedBlockGroupPrimaryStorageHostRefVO.class)
                .eq(PrimaryStorageHostRefVO_.primaryStorageUuid, primaryStorageUuid)
                .eq(PrimaryStorageHostRefVO_.hostUuid, hostUuid)
                .find();
        // No ref row for this host and group yet. SharedBlockHostIdGetter.allocateAndSetHostId is
        // given the host, the group, null and the status, instead of a plain insert.
        if (ref == null) {
            new SharedBlockHostIdGetter().allocateAndSetHostId(hostUuid, primaryStorageUuid, null, status);
        } else if (ref.getStatus() != status) {
            ref.setStatus(status);
            dbf.update(ref);
        }
    }

    void hookToKVMHostConnectedEventToChangeStatusToConnected() {
        // Only logs. This method registers nothing and changes no status.
        logger.debug(String.format("shared block group primary storage[uuid:%s] waits for a host of its clusters to connect", self.getUuid()));
    }

    /** The disks of every shared-block group that the host's cluster is attached to. */
    List<String> getAllSharedBlockUuidsOnHost(String hostUuid) {
        // The lookup runs as a chain task of the thread facility while this thread waits for its
        // completion.
        FutureReturnValueCompletion completion = new FutureReturnValueCompletion(null);
        thdf.chainSubmit(new GetSharedBlockUuidsTask(this, completion, hostUuid, completion));
        // Waits at most 60 seconds (60000 ms) and blocks the calling thread meanwhile.
        // connectKvmHost calls this, and so does each host step of doConfigFilter.
        completion.await(TimeUnit.SECONDS.toMillis(60));
        if (!completion.isSuccess()) {
            // A lookup that failed, or has not succeeded when the wait ends, is thrown as
            // OperationFailureException with the completion's error instead of being passed to a
            // callback.
            throw new OperationFailureException(completion.getErrorCode());
        }
        return completion.getResult();
    }

    List<String> doGetAllSharedBlockUuidsOnHost(String hostUuid) {
        // The host's cluster first, then every group attached to that cluster.
        String clusterUuid = Q.New(HostVO.class).select(HostAO_.clusterUuid).eq(ResourceVO_.uuid, hostUuid).findValue();
        List<String> psUuids = Q.New(PrimaryStorageClusterRefVO.class).select(PrimaryStorageClusterRefVO_.primaryStorageUuid)
                .eq(PrimaryStorageClusterRefVO_.clusterUuid, clusterUuid).listValues();
        // This group is added even when the cluster's refs do not list it. Example: cluster
        // attached to g1 and g2, self g3 not among them: the disks of g1, g2 and g3 are returned.
        if (!psUuids.contains(self.getUuid())) {
            psUuids.add(self.getUuid());
        }
        return Q.New(SharedBlockVO.class).select(SharedBlockVO_.diskUuid).in(SharedBlockVO_.sharedBlockGroupUuid, psUuids).listValues();
    }

    /**
     * Disk uuids of this group only, unlike doGetAllSharedBlockUuidsOnHost, which covers every
     * group of the host's cluster.
     */
    private List<String> getSharedBlockDiskUuids() {
        return Q.New(SharedBlockVO.class).select(SharedBlockVO_.diskUuid).eq(SharedBlockVO_.sharedBlockGroupUuid, self.getUuid()).listValues();
    }

    private List<HostInventory> getConnectedHostsOfCluster(String clusterUuid) {
        // Only hosts in Connected status count. Hosts in any other status are left out of the disk
        // checks, the filter setup and the cluster connection that use this list.
        List<HostVO> hosts = Q.New(HostVO.class).eq(HostAO_.clusterUuid, clusterUuid).eq(HostAO_.status, HostStatus.Connected).list();
        return HostInventory.valueOf(hosts);
    }

    // --- connect a host to the group

    void connect(String hostUuid, String primaryStorageUuid, ReturnValueCompletion<SharedBlockKvmCommands.ConnectRsp> completion) {
        // Pattern shared by the advised methods of this file. The join point records this and the
        // arguments; the closure gets this, the same arguments and the join point in the body's
        // parameter order; AsyncSafeAspect's around advice is given both.
        JoinPoint jp = Factory.makeJP(STATIC_PART_0, this, this, new Object[]{hostUuid, primaryStorageUuid, completion});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new ConnectClosure(new Object[]{this, hostUuid, primaryStorageUuid, completion, jp}), jp);
    }

    static final void connect_aroundBody0(SharedBlockKvmBackend ajc$this, String hostUuid, String primaryStorageUuid, ReturnValueCompletion completion, JoinPoint jp) {
        // The connection runs as a task on the thread facility's chain. $1 receives the completion
        // as backup and as callback, with the group and host uuids.
        ajc$this.thdf.chainSubmit(new SharedBlockKvmBackend$1(ajc$this, completion, new AsyncBackup[0], primaryStorageUuid, hostUuid, completion));
    }

    void connectKvmHost(String hostUuid, String primaryStorageUuid, ReturnValueCompletion<SharedBlockKvmCommands.ConnectRsp> completion) {
        SharedBlockKvmCommands.ConnectCmd cmd = new SharedBlockKvmCommands.ConnectCmd();
        cmd.vgUuid = primaryStorageUuid;
        cmd.hostUuid = hostUuid;
        // Reads the host id stored for this host and group. A missing ref or id ends in
        // NullPointerException here, before any command is sent.
        cmd.hostId = new SharedBlockHostIdGetter().getHostIdRef(hostUuid, primaryStorageUuid).getHostId().toString();
        // Disks of the group being connected (primaryStorageUuid), which need not be self.
        cmd.sharedBlockUuids = Q.New(SharedBlockVO.class).select(SharedBlockVO_.diskUuid)
                .eq(SharedBlockVO_.sharedBlockGroupUuid, primaryStorageUuid).listValues();
        // Disks of every group on the host's cluster, plus this group's, for the host's device
        // filter. This call blocks for up to 60 seconds.
        cmd.allSharedBlockUuids = getAllSharedBlockUuidsOnHost(hostUuid);
        // Both flags come from system tags on the group at the moment the command is built.
        cmd.forceWipe = SharedBlockSystemTags.SHARED_BLOCK_FORCE_WIPE.hasTag(primaryStorageUuid);
        cmd.isFirst = SharedBlockSystemTags.SHARED_BLOCK_NOT_INITIALIZED.hasTag(primaryStorageUuid);
        // Global config values are read on each call, so a changed value applies from the next
        // connect.
        cmd.enableLvmetad = SharedBlockGlobalConfig.ENABLE_LVMETAD.value(Boolean.class);
        cmd.ioTimeout = SharedBlockGlobalConfig.HEARTBEAT_IO_TIMEOUT.value(Long.class);
        // noCheckStatus is true so the command is sent while the connection is being set up. $3
        // also receives cmd and both uuids to use with the ConnectRsp.
        httpCall(SharedBlockKvmCommands.CONNECT_PATH, hostUuid, cmd, true, SharedBlockKvmCommands.ConnectRsp.class,
                new SharedBlockKvmBackend$3(this, completion, new AsyncBackup[0], primaryStorageUuid, hostUuid, cmd, completion));
    }

    void connectVgJob(String hostUuid, String primaryStorageUuid, ReturnValueCompletion<SharedBlockKvmCommands.ConnectRsp> completion) {
        // Connect job entry: the same as connect, so it runs under the advice as a chain task.
        connect(hostUuid, primaryStorageUuid, completion);
    }

    void connectDiskJob(String hostUuid, String primaryStorageUuid, List sharedBlockDiskUuids, boolean rescan, ReturnValueCompletion<Boolean> completion) {
        // Disk-check job entry: the same as checkDisk.
        checkDisk(hostUuid, primaryStorageUuid, sharedBlockDiskUuids, rescan, completion);
    }

    /** Prepares a volume's snapshot on the host before the agent takes it: the volume shares its lock, the
     * new top file is made and locked (a full snapshot's new volume too); then the command's paths are absolute. */
    public void beforeSnapshotTake(KVMHostInventory host, TakeSnapshotOnHypervisorMsg msg, KVMAgentCommands.TakeSnapshotCmd cmd, Completion completion) {
        JoinPoint jp = Factory.makeJP(STATIC_PART_170, this, this, new Object[]{host, msg, cmd, completion});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new SharedBlockKvmBackend$AjcClosure171(new Object[]{this, host, msg, cmd, completion, jp}), jp);
    }

    static final void beforeSnapshotTake_aroundBody170(SharedBlockKvmBackend ajc$this, KVMHostInventory host, TakeSnapshotOnHypervisorMsg msg, KVMAgentCommands.TakeSnapshotCmd cmd, Completion completion, JoinPoint jp) {
        // A simple chain: the flows run one after another, and the first error goes to $133.
        FlowChain chain = FlowChainBuilder.newSimpleFlowChain();
        chain.setName(String.format("before-take-snapshot-on-volume-%s", msg.getVolume().getUuid()));
        // Flows run in the order they are added, so $129 runs before $128. The class numbers say
        // nothing about the order.
        chain.then(new SharedBlockKvmBackend$129(ajc$this, msg, completion));
        chain.then(new SharedBlockKvmBackend$128(ajc$this, cmd, msg, completion));
        chain.then(new SharedBlockKvmBackend$130(ajc$this, msg, cmd, completion));
        chain.then(new SharedBlockKvmBackend$131(ajc$this, msg, cmd, completion));
        // $132 gets cmd and msg for the success path; $133 gets only the completion for the
        // failure path.
        chain.done(new SharedBlockKvmBackend$132(ajc$this, completion, new AsyncBackup[0], cmd, msg, completion));
        chain.error(new SharedBlockKvmBackend$133(ajc$this, completion, new AsyncBackup[0], completion));
        chain.start();
    }

    /** After the agent took a snapshot: the snapshot is shrunk to what it holds, and the new top is released
     * on the host unless its VM still runs. */
    public void afterSnapshotTaken(KVMHostInventory host, TakeSnapshotOnHypervisorMsg msg, KVMAgentCommands.TakeSnapshotCmd cmd, KVMAgentCommands.TakeSnapshotResponse rsp) {
        // This method returns nothing and has no completion parameter, so it waits for its own
        // chain through a FutureCompletion.
        FutureCompletion completion = new FutureCompletion(null);
        FlowChain chain = FlowChainBuilder.newSimpleFlowChain();
        chain.setName(String.format("after-take-snapshot-on-volume-%s", msg.getVolume().getUuid()));
        // $134 receives the agent's response and runs first; $135 runs after it.
        chain.then(new SharedBlockKvmBackend$134(this, cmd, msg, completion, rsp));
        chain.then(new SharedBlockKvmBackend$135(this, msg, rsp, completion));
        chain.done(new SharedBlockKvmBackend$137(this, completion, new AsyncBackup[0], completion));
        chain.error(new SharedBlockKvmBackend$136(this, completion, new AsyncBackup[0], completion));
        chain.start();
        // Blocks the caller for up to 5 minutes (300000 ms). A failure, or a chain not finished in
        // time, is thrown as OperationFailureException.
        completion.await(TimeUnit.MINUTES.toMillis(5));
        if (!completion.isSuccess()) {
            throw new OperationFailureException(completion.getErrorCode());
        }
    }

    /** Grows the volume's logical volume before the volume is resized: live on the host of its running VM. */
    public void beforeResizeVolume(VolumeVO vo, long resize, VolumeType type, ResizeVolumeStruct struct, Completion completion) {
        JoinPoint jp = Factory.makeJP(STATIC_PART_172, this, this, new Object[]{vo, resize, type, struct, completion});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new SharedBlockKvmBackend$AjcClosure173(new Object[]{this, vo, resize, type, struct, completion, jp}), jp);
    }

    static final void beforeResizeVolume_aroundBody172(SharedBlockKvmBackend ajc$this, VolumeVO vo, long resize, VolumeType type, ResizeVolumeStruct struct, Completion completion, JoinPoint jp) {
        SharedBlockKvmCommands.ResizeVolumeCmd cmd = new SharedBlockKvmCommands.ResizeVolumeCmd();
        cmd.installPath = vo.getInstallPath();
        // live follows whether the VM runs, the same test that chooses the route below.
        cmd.live = struct.isVmRunning();
        // size is the requested new size, passed unchanged.
        cmd.size = resize;
        cmd.vgUuid = ajc$this.self.getUuid();
        cmd.volumeUuid = vo.getUuid();
        // One callback serves both routes. It drops the ResizeVolumeRsp and ends completion.
        SharedBlockKvmBackend$139 done = new SharedBlockKvmBackend$139(ajc$this, completion, new AsyncBackup[0], completion);
        if (struct.isVmRunning()) {
            // A running VM: the call goes to the host named in the VM's record.
            String hostUuid = Q.New(VmInstanceVO.class).select(VmInstanceAO_.hostUuid)
                    .eq(ResourceVO_.uuid, struct.getVmInstanceUuid()).findValue();
            ajc$this.httpCall("/sharedblock/volume/resize", hostUuid, cmd, SharedBlockKvmCommands.ResizeVolumeRsp.class, done);
        } else {
            // No running VM: KvmAgentCommandDispatcher for this group sends the command and
            // chooses the host itself.
            new KvmAgentCommandDispatcher(ajc$this.self.getUuid()).go("/sharedblock/volume/resize", cmd, SharedBlockKvmCommands.ResizeVolumeRsp.class, done);
        }
    }

    @Override
    void handle(InitKvmHostMsg msg) {
        JoinPoint jp = Factory.makeJP(STATIC_PART_118, this, this, msg);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new HandleInitKvmHostClosure(new Object[]{this, msg, jp}), jp);
    }

    static final void handle_aroundBody118(SharedBlockKvmBackend ajc$this, InitKvmHostMsg msg, JoinPoint jp) {
        InitKvmHostReply reply = new InitKvmHostReply();
        // Disks come from this backend's group and are read once, before the chain starts. The
        // chain name uses the uuids from the message.
        List<String> sharedBlockDiskUuids = ajc$this.getSharedBlockDiskUuids();
        FlowChain chain = FlowChainBuilder.newSimpleFlowChain();
        chain.setName(String.format("init-kvm-host-%s-for-shared-block-group-%s", msg.getHostUuid(), msg.getPrimaryStorageUuid()));
        // The disks are connected before the group. ConnectKvmSharedBlockFlow then gets the reply
        // to fill.
        chain.then(new ConnectSharedBlockDisksFlow(ajc$this, msg, sharedBlockDiskUuids));
        chain.then(new ConnectKvmSharedBlockFlow(ajc$this, msg, reply));
        chain.done(new ReplyInitKvmHostDoneHandler(ajc$this, msg, new AsyncBackup[0], msg, reply));
        // Both handlers hold msg and reply; DisconnectHostErrorHandler runs on the first failing
        // flow.
        chain.error(new DisconnectHostErrorHandler(ajc$this, msg, new AsyncBackup[0], msg, reply));
        chain.start();
    }

    // --- take over the group

    @Override
    void takeover(String hostUuid, ReturnValueCompletion<SharedBlockKvmCommands.TakeoverRsp> completion) {
        // makeJP takes one or two arguments directly and more as an array. Either way the join
        // point holds the method's arguments in order.
        JoinPoint jp = Factory.makeJP(STATIC_PART_10, this, this, hostUuid, completion);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new TakeoverClosure(new Object[]{this, hostUuid, completion, jp}), jp);
    }

    static final void takeover_aroundBody10(SharedBlockKvmBackend ajc$this, String hostUuid, ReturnValueCompletion completion, JoinPoint jp) {
        // Takes over this backend's own group (self). $5 runs as a chain task with the completion
        // as backup and callback.
        ajc$this.thdf.chainSubmit(new SharedBlockKvmBackend$5(ajc$this, completion, new AsyncBackup[0], ajc$this.self.getUuid(), hostUuid, completion));
    }

    // --- attach to a cluster

    @Override
    void attachHook(String clusterUuid, Completion completion) {
        // Attach connects every connected host of the cluster without rescanning disks. $6
        // receives the cluster connection status and the cluster uuid.
        connectByClusterUuid(clusterUuid, false, new SharedBlockKvmBackend$6(this, completion, new AsyncBackup[0], completion, clusterUuid));
    }

    @Override
    void detachHook(String clusterUuid, Completion completion) {
        List<String> hostUuids = Q.New(HostVO.class).select(ResourceVO_.uuid).eq(HostAO_.clusterUuid, clusterUuid).listValues();
        // Skipped for a cluster without hosts, so the IN list is never empty.
        if (!hostUuids.isEmpty()) {
            // Host refs of this group for the cluster's hosts are removed directly, and no command
            // goes to the agents.
            SQL.New("delete from PrimaryStorageHostRefVO r where r.primaryStorageUuid = :puuid and r.hostUuid in (:huuids)")
                    .param("puuid", self.getUuid()).param("huuids", hostUuids).execute();
        }
        // Detach succeeds in every case once the delete has run.
        completion.success();
    }

    @Override
    void connectByClusterUuid(String clusterUuid, boolean rescan, ReturnValueCompletion<ClusterConnectionStatus> completion) {
        List<HostInventory> hosts = getConnectedHostsOfCluster(clusterUuid);
        // A cluster with no connected host is not an error: the caller gets Disconnected.
        if (hosts.isEmpty()) {
            completion.success(ClusterConnectionStatus.Disconnected);
            return;
        }
        // The same host list goes to both flows, so the connect flow targets exactly the hosts
        // that were checked.
        List<String> hostUuids = hosts.stream().map(HostInventory::getUuid).collect(Collectors.toList());
        FlowChain chain = FlowChainBuilder.newSimpleFlowChain();
        chain.setName(String.format("connect-shared-block-group-%s-to-cluster-%s", self.getUuid(), clusterUuid));
        // rescan affects only the disk check.
        chain.then(new SharedBlockKvmBackendDoCheckFlow(this, clusterUuid, hostUuids, rescan));
        chain.then(new SharedBlockKvmBackendConnectFlow(this, clusterUuid, hostUuids));
        chain.done(new SharedBlockKvmBackendDoneHandler(this, completion, new AsyncBackup[0], completion));
        chain.error(new SharedBlockKvmBackendErrorHandler(this, completion, new AsyncBackup[0], completion));
        chain.start();
    }

    void doCheckByClusterUuid(String clusterUuid, List hostUuids, boolean rescan, Completion completion) {
        // Disks of this group, read once and sent to every host.
        List<String> diskUuids = getSharedBlockDiskUuids();
        SharedBlockKvmBackend$3Result ret = new SharedBlockKvmBackend$3Result(this);
        // The latch expects one ack per host, and CheckDoneCompletion runs after the last one.
        // connectByClusterUuid returns before building its flows when the host list is empty.
        // Example: 3 hosts with h2 failing give 3 acks, then a failure naming [h2].
        AsyncLatch latch = new AsyncLatch(hostUuids.size(), new CheckDoneCompletion(this, ret, clusterUuid, completion));
        for (Object h : hostUuids) {
            String huuid = (String) h;
            // Checks are issued back to back without waiting for replies. A host's failure is
            // recorded and never stops the other checks.
            checkDisk(huuid, self.getUuid(), diskUuids, rescan, new HostCheckCompletion(completion, latch, ret, huuid));
        }
    }

    void doCheckByClusterUuid(String clusterUuid, String groupUuid, String diskUuid, Completion completion) {
        // This overload checks one disk of groupUuid on the connected hosts of the cluster, with
        // rescan on.
        List<HostInventory> hosts = getConnectedHostsOfCluster(clusterUuid);
        if (hosts.isEmpty()) {
            // No connected host in the cluster: the check passes without any command.
            completion.success();
            return;
        }
        SharedBlockKvmBackend$4Result ret = new SharedBlockKvmBackend$4Result(this);
        // $64 runs after every host has acked. It gets the shared result, the disk and the
        // cluster.
        AsyncLatch latch = new AsyncLatch(hosts.size(), new SharedBlockKvmBackend$64(this, new AsyncBackup[]{completion}, ret, diskUuid, completion, clusterUuid));
        List<String> diskUuids = new ArrayList<>();
        // A new mutable list holding just the one disk, as checkDisk expects a list.
        diskUuids.add(diskUuid);
        for (HostInventory h : hosts) {
            checkDisk(h.getUuid(), groupUuid, diskUuids, true, new SharedBlockKvmBackend$65(this, completion, new AsyncBackup[0], latch, ret, h));
        }
    }

    void doConnectByClusterUuid(String clusterUuid, List hostUuids, Completion completion) {
        // $2Result collects each host's outcome, and $60 decides after the last of
        // hostUuids.size() acks.
        SharedBlockKvmBackend$2Result ret = new SharedBlockKvmBackend$2Result(this);
        AsyncLatch latch = new AsyncLatch(hostUuids.size(), new SharedBlockKvmBackend$60(this, new AsyncBackup[]{completion}, ret, completion, clusterUuid));
        for (Object h : hostUuids) {
            String huuid = (String) h;
            // Goes through connect, so each host's connection runs as a chain task under the
            // advice. $61 records the host's outcome and acks the latch.
            connect(huuid, self.getUuid(), new SharedBlockKvmBackend$61(this, completion, new AsyncBackup[0], huuid, ret, latch));
        }
    }

    void checkDisk(String hostUuid, String primaryStorageUuid, List diskUuids, boolean rescan, ReturnValueCompletion<Boolean> completion) {
        JoinPoint jp = Factory.makeJP(STATIC_PART_100, this, this, new Object[]{hostUuid, primaryStorageUuid, diskUuids, rescan, completion});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new CheckDiskClosure(new Object[]{this, hostUuid, primaryStorageUuid, diskUuids, rescan, completion, jp}), jp);
    }

    static final void checkDisk_aroundBody100(SharedBlockKvmBackend ajc$this, String hostUuid, String primaryStorageUuid, List diskUuids, boolean rescan, ReturnValueCompletion completion, JoinPoint jp) {
        SharedBlockKvmCommands.CheckDisksCmd cmd = new SharedBlockKvmCommands.CheckDisksCmd();
        cmd.vgUuid = primaryStorageUuid;
        cmd.hostUuid = hostUuid;
        cmd.sharedBlockUuids = diskUuids;
        cmd.rescan = rescan;
        // noCheckStatus is true. TrueCompletion turns any agent success into true, so the Boolean
        // the caller sees is never false.
        ajc$this.httpCall(SharedBlockKvmCommands.CHECK_DISKS_PATH, hostUuid, cmd, true, SharedBlockKvmCommands.AgentRsp.class,
                new TrueCompletion(completion));
    }

    // --- disks

    @Override
    void addSharedBlockToSharedBlockGroup(String sharedBlockGroupUuid, String diskUuid, Completion completion) {
        JoinPoint jp = Factory.makeJP(STATIC_PART_16, this, this, new Object[]{sharedBlockGroupUuid, diskUuid, completion});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new SharedBlockKvmBackend$AjcClosure17(new Object[]{this, sharedBlockGroupUuid, diskUuid, completion, jp}), jp);
    }

    static final void addSharedBlockToSharedBlockGroup_aroundBody16(SharedBlockKvmBackend ajc$this, String sharedBlockGroupUuid, String diskUuid, Completion completion, JoinPoint jp) {
        // The group's cluster refs are read once, and the first two flows get that same list.
        List<PrimaryStorageClusterRefVO> refVOS = Q.New(PrimaryStorageClusterRefVO.class)
                .eq(PrimaryStorageClusterRefVO_.primaryStorageUuid, sharedBlockGroupUuid).list();
        FlowChain chain = FlowChainBuilder.newSimpleFlowChain();
        chain.setName(String.format("add-shared-block-%s-to-group-%s", diskUuid, sharedBlockGroupUuid));
        // Order: $8, then the device filter on those clusters, then $10 with the group and disk.
        chain.then(new SharedBlockKvmBackend$8(ajc$this, refVOS, sharedBlockGroupUuid, diskUuid));
        chain.then(new ConfigFilterFlow(ajc$this, refVOS, sharedBlockGroupUuid, diskUuid));
        chain.then(new SharedBlockKvmBackend$10(ajc$this, sharedBlockGroupUuid, diskUuid));
        chain.done(new SharedBlockKvmBackend$11(ajc$this, completion, new AsyncBackup[0], completion));
        // completion is both the backup and the target of fail, so a chain error reaches the
        // caller as its fail.
        chain.error(new FailCompletionHandler(completion, completion::fail));
        chain.start();
    }

    @Override
    void handle(APIRefreshSharedblockDeviceCapacityMsg msg, Completion completion) {
        JoinPoint jp = Factory.makeJP(STATIC_PART_180, this, this, msg, completion);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new SharedBlockKvmBackend$AjcClosure181(new Object[]{this, msg, completion, jp}), jp);
    }

    static final void handle_aroundBody180(SharedBlockKvmBackend ajc$this, APIRefreshSharedblockDeviceCapacityMsg msg, Completion completion, JoinPoint jp) {
        // Hosts that can run operations on the group named in the message.
        List<HostInventory> hosts = ajc$this.sharedBlockGroupFactory.getConnectedHostsForOperation(msg.getSharedBlockGroupUuid());
        // The disk uuids come from this backend's group, while vgUuid comes from the message. They
        // match only when the message targets this backend.
        List<String> diskUuids = ajc$this.getSharedBlockDiskUuids();
        // Shared by every host step: $142 adds failures to it, and $143 reads it once the loop
        // ends.
        ErrorCodeList errList = new ErrorCodeList();
        // The loop body builds one RefreshDisksCmd per host; 10 is passed to While.step together
        // with that body.
        new While<>(hosts).step((host, whileCompletion) -> {
            SharedBlockKvmCommands.RefreshDisksCmd cmd = new SharedBlockKvmCommands.RefreshDisksCmd();
            cmd.vgUuid = msg.getSharedBlockGroupUuid();
            cmd.hostUuid = host.getUuid();
            cmd.sharedBlockUuids = diskUuids;
            ajc$this.httpCall(SharedBlockKvmCommands.REFRESH_DISKS_PATH, host.getUuid(), cmd, SharedBlockKvmCommands.AgentRsp.class,
                    new SharedBlockKvmBackend$142(ajc$this, whileCompletion, new AsyncBackup[0], whileCompletion, errList));
        }, 10).run(new SharedBlockKvmBackend$143(ajc$this, completion, new AsyncBackup[0], errList, completion));
    }

    // --- the device filter of the hosts: which disks LVM may use

    @Override
    void handle(ConfigureFilterMsg msg, Completion completion) {
        JoinPoint jp = Factory.makeJP(STATIC_PART_190, this, this, msg, completion);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new SharedBlockKvmBackend$AjcClosure191(new Object[]{this, msg, completion, jp}), jp);
    }

    static final void handle_aroundBody190(SharedBlockKvmBackend ajc$this, ConfigureFilterMsg msg, Completion completion, JoinPoint jp) {
        // Every cluster attached to the group. The filter is applied with no disks excluded.
        List<String> clusterUuids = Q.New(PrimaryStorageClusterRefVO.class).select(PrimaryStorageClusterRefVO_.clusterUuid)
                .eq(PrimaryStorageClusterRefVO_.primaryStorageUuid, msg.getPrimaryStorageUuid()).listValues();
        ajc$this.doConfigFilter(clusterUuids, msg.getPrimaryStorageUuid(), new ArrayList<>(), completion);
    }

    /** Sets on every connected host of the clusters the disks LVM may use: all of the host's shared disks but the excluded ones. */
    void doConfigFilter(List<String> clusterUuids, String sharedBlockGroupUuid, List<String> excludedDiskUuids, Completion completion) {
        JoinPoint jp = Factory.makeJP(STATIC_PART_192, this, this, new Object[]{clusterUuids, sharedBlockGroupUuid, excludedDiskUuids, completion});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new SharedBlockKvmBackend$AjcClosure193(new Object[]{this, clusterUuids, sharedBlockGroupUuid, excludedDiskUuids, completion, jp}), jp);
    }

    static final void doConfigFilter_aroundBody192(SharedBlockKvmBackend ajc$this, List clusterUuids, String sharedBlockGroupUuid, List excludedDiskUuids, Completion completion, JoinPoint jp) {
        List<HostInventory> hosts = new ArrayList<>();
        // Hosts of all the clusters are gathered before the loop starts. Only hosts connected at
        // that moment get the command.
        for (Object c : clusterUuids) {
            hosts.addAll(ajc$this.getConnectedHostsOfCluster((String) c));
        }
        new While<>(hosts).step((host, whileCompletion) -> {
            SharedBlockKvmCommands.ConfigFilterCmd cmd = new SharedBlockKvmCommands.ConfigFilterCmd();
            cmd.vgUuid = sharedBlockGroupUuid;
            // Blocks the loop step for up to 60 seconds while the host's disk list is looked up.
            cmd.allSharedBlockUuids = ajc$this.getAllSharedBlockUuidsOnHost(host.getUuid());
            // Example: the host sees d1, d2 and d3 and d2 is excluded, so the agent is told d1 and
            // d3.
            cmd.allSharedBlockUuids.removeAll(excludedDiskUuids);
            ajc$this.httpCall(SharedBlockKvmCommands.CONFIG_FILTER_PATH, host.getUuid(), cmd, SharedBlockKvmCommands.AgentRsp.class,
                    new SharedBlockKvmBackend$149(ajc$this, whileCompletion, new AsyncBackup[0], whileCompletion));
        }, 10).run(new SharedBlockKvmBackend$150(ajc$this, completion, new AsyncBackup[0], completion));
    }

    // --- capacity and ping

    @Override
    void getPhysicalCapacity(PrimaryStorageInventory inv, ReturnValueCompletion<PrimaryStorageBase.PhysicalCapacityUsage> completion) {
        JoinPoint jp = Factory.makeJP(STATIC_PART_110, this, this, inv, completion);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new GetPhysicalCapacityClosure(new Object[]{this, inv, completion, jp}), jp);
    }

    static final void getPhysicalCapacity_aroundBody110(SharedBlockKvmBackend ajc$this, PrimaryStorageInventory inv, ReturnValueCompletion completion, JoinPoint jp) {
        List<HostInventory> hosts = ajc$this.sharedBlockGroupFactory.getConnectedHostsForOperation(inv.getUuid());
        SharedBlockKvmCommands.AgentCmd cmd = new SharedBlockKvmCommands.AgentCmd();
        cmd.vgUuid = inv.getUuid();
        // Only the first connected host is asked. With no connected host, get(0) throws
        // IndexOutOfBoundsException before any call is made.
        ajc$this.httpCall(SharedBlockKvmCommands.GET_VOLUME_GROUP_CAPACITY_PATH, hosts.get(0).getUuid(), cmd, SharedBlockKvmCommands.AgentRsp.class,
                new SharedBlockKvmBackend$71(ajc$this, completion, new AsyncBackup[0], completion));
    }

    @Override
    void ping(String hostUuid, Completion completion) {
        JoinPoint jp = Factory.makeJP(STATIC_PART_202, this, this, hostUuid, completion);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new SharedBlockKvmBackend$AjcClosure203(new Object[]{this, hostUuid, completion, jp}), jp);
    }

    static final void ping_aroundBody202(SharedBlockKvmBackend ajc$this, String hostUuid, Completion completion, JoinPoint jp) {
        SharedBlockKvmCommands.AgentCmd cmd = new SharedBlockKvmCommands.AgentCmd();
        cmd.vgUuid = ajc$this.self.getUuid();
        // $158 gets this group's uuid, read at the moment the ping is sent.
        ajc$this.httpCall(SharedBlockKvmCommands.PING_PATH, hostUuid, cmd, SharedBlockKvmCommands.AgentRsp.class,
                new SharedBlockKvmBackend$158(ajc$this, completion, new AsyncBackup[0], completion, ajc$this.self.getUuid()));
    }

    @Override
    void handle(PingHostAttachedPrimaryStoragesMsg msg) {
        JoinPoint jp = Factory.makeJP(STATIC_PART_112, this, this, msg);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new HandlePingHostAttachedPrimaryStoragesClosure(new Object[]{this, msg, jp}), jp);
    }

    static final void handle_aroundBody112(SharedBlockKvmBackend ajc$this, PingHostAttachedPrimaryStoragesMsg msg, JoinPoint jp) {
        PingHostAttachedPrimaryStoragesReply reply = new PingHostAttachedPrimaryStoragesReply();
        // One command covers every group uuid of the message on that host.
        SharedBlockKvmCommands.CheckLockCmd cmd = new SharedBlockKvmCommands.CheckLockCmd();
        cmd.vgUuids = msg.getPrimaryStorageUuids();
        // $72 is given PingReplyCompletion, which answers msg with the failed group uuids or with
        // the error.
        ajc$this.httpCall(SharedBlockKvmCommands.CHECK_LOCK_PATH, msg.getHostUuid(), cmd, SharedBlockKvmCommands.CheckLockRsp.class,
                new SharedBlockKvmBackend$72(ajc$this, msg, new AsyncBackup[0], new PingReplyCompletion(ajc$this, msg, reply), msg));
    }

    @Override
    void handle(DisconnectSharedBlockGroupPrimaryStorageOnHostMsg msg) {
        JoinPoint jp = Factory.makeJP(STATIC_PART_114, this, this, msg);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new HandleDisconnectSharedBlockGroupClosure(new Object[]{this, msg, jp}), jp);
    }

    static final void handle_aroundBody114(SharedBlockKvmBackend ajc$this, DisconnectSharedBlockGroupPrimaryStorageOnHostMsg msg, JoinPoint jp) {
        DisconnectSharedBlockGroupPrimaryStorageOnHostReply reply = new DisconnectSharedBlockGroupPrimaryStorageOnHostReply();
        SharedBlockKvmCommands.DisconnectCmd cmd = new SharedBlockKvmCommands.DisconnectCmd();
        cmd.vgUuid = msg.getPrimaryStorageUuid();
        cmd.hostUuid = msg.getHostUuid();
        // noCheckStatus is true. The response is dropped, and $73 learns only success or failure.
        ajc$this.httpCall(SharedBlockKvmCommands.DISCONNECT_PATH, msg.getHostUuid(), cmd, true, SharedBlockKvmCommands.AgentRsp.class,
                new DoneCompletion<>(new SharedBlockKvmBackend$73(ajc$this, msg, new AsyncBackup[0], msg, reply)));
        // The ref is marked Disconnected as soon as the command is sent, not when the agent
        // answers. The status therefore changes even if the disconnect call fails.
        ajc$this.changeSharedBlockGroupPrimaryStorageHostRefStatus(msg.getPrimaryStorageUuid(), msg.getHostUuid(), PrimaryStorageHostStatus.Disconnected);
    }

    // --- volumes

    @Override
    void handle(InstantiateVolumeOnPrimaryStorageMsg msg, ReturnValueCompletion<InstantiateVolumeOnPrimaryStorageReply> completion) {
        JoinPoint jp = Factory.makeJP(STATIC_PART_18, this, this, msg, completion);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new SharedBlockKvmBackend$AjcClosure19(new Object[]{this, msg, completion, jp}), jp);
    }

    static final void handle_aroundBody18(SharedBlockKvmBackend ajc$this, InstantiateVolumeOnPrimaryStorageMsg msg, ReturnValueCompletion completion, JoinPoint jp) {
        // Memory volumes, then root volumes from a template, take their own paths. Every other
        // message makes an empty volume here.
        if (msg instanceof InstantiateMemoryVolumeOnPrimaryStorageMsg) {
            ajc$this.createMemoryVolume((InstantiateMemoryVolumeOnPrimaryStorageMsg) msg, completion);
            return;
        }
        if (msg instanceof InstantiateRootVolumeFromTemplateOnPrimaryStorageMsg) {
            ajc$this.createRootVolume((InstantiateRootVolumeFromTemplateOnPrimaryStorageMsg) msg, completion);
            return;
        }
        VolumeInventory volume = msg.getVolume();
        SharedBlockKvmCommands.CreateEmptyVolumeCmd cmd = new SharedBlockKvmCommands.CreateEmptyVolumeCmd();
        cmd.vgUuid = msg.getPrimaryStorageUuid();
        cmd.volumeUuid = volume.getUuid();
        cmd.name = volume.getName();
        cmd.size = volume.getSize();
        cmd.installPath = VolumeType.Root.toString().equals(volume.getType()) ? ajc$this.makeRootVolumeInstallUrl(volume)
                : ajc$this.makeDataVolumeInstallUrl(volume.getUuid());
        cmd.volumeFormat = getDataVolumeFormat(volume);
        // The destination host when the message has one, else the first connected host of the
        // group. With neither, get(0) throws.
        String hostUuid = msg.getDestHost() != null ? msg.getDestHost().getUuid()
                : ajc$this.sharedBlockGroupFactory.getConnectedHostsForOperation(msg.getPrimaryStorageUuid()).get(0).getUuid();
        // $15 gets the volume and cmd to build the reply. createMemoryVolume_aroundBody20 uses the
        // same callback class.
        ajc$this.httpCall("/sharedblock/volume/createempty", hostUuid, cmd, SharedBlockKvmCommands.CreateEmptyVolumeRsp.class,
                new SharedBlockKvmBackend$15(ajc$this, completion, new AsyncBackup[0], volume, cmd, completion));
    }

    @Override
    void handle(DeleteVolumeOnPrimaryStorageMsg msg, ReturnValueCompletion<DeleteVolumeOnPrimaryStorageReply> completion) {
        // Deleting a volume deletes its bits, not as a folder. $22 turns the outcome into the
        // reply.
        deleteBits(msg.getVolume().getInstallPath(), new SharedBlockKvmBackend$22(this, completion, new AsyncBackup[0], completion));
    }

    @Override
    void handle(GetVolumeBackingChainFromPrimaryStorageMsg msg, ReturnValueCompletion<GetVolumeBackingChainFromPrimaryStorageReply> completion) {
        JoinPoint jp = Factory.makeJP(STATIC_PART_188, this, this, msg, completion);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new SharedBlockKvmBackend$AjcClosure189(new Object[]{this, msg, completion, jp}), jp);
    }

    static final void handle_aroundBody188(SharedBlockKvmBackend ajc$this, GetVolumeBackingChainFromPrimaryStorageMsg msg, ReturnValueCompletion completion, JoinPoint jp) {
        GetVolumeBackingChainFromPrimaryStorageReply reply = new GetVolumeBackingChainFromPrimaryStorageReply();
        // One host answers for every path: the message's host, else the first connected one.
        String hostUuid = msg.getHostUuid() != null ? msg.getHostUuid()
                : ajc$this.sharedBlockGroupFactory.getConnectedHostsForOperation(ajc$this.self.getUuid()).get(0).getUuid();
        ErrorCodeList err = new ErrorCodeList();
        // Each root path is queried in device form. $147 records the chain under the install-form
        // path from the message and adds failures to err.
        new While<>(msg.getRootInstallPaths()).step((installPath, compl) -> {
            SharedBlockKvmCommands.GetBackingChainCmd cmd = new SharedBlockKvmCommands.GetBackingChainCmd();
            cmd.vgUuid = ajc$this.self.getUuid();
            cmd.installPath = convertInstallPathToAbsolute(installPath);
            ajc$this.httpCall("/sharedblock/volume/backingchain", hostUuid, cmd, SharedBlockKvmCommands.GetBackingChainRsp.class,
                    new SharedBlockKvmBackend$147(ajc$this, compl, new AsyncBackup[0], reply, installPath, compl, err));
        }, 10).run(new SharedBlockKvmBackend$148(ajc$this, completion, new AsyncBackup[0], err, completion, reply));
    }

    private String anyConnectedHostUuid() {
        // Throws IndexOutOfBoundsException when the group has no connected host; the callers below
        // do not check first.
        return sharedBlockGroupFactory.getConnectedHostsForOperation(self.getUuid()).get(0).getUuid();
    }

    @Override
    void handle(SyncVolumeSizeOnPrimaryStorageMsg msg, ReturnValueCompletion<SyncVolumeSizeOnPrimaryStorageReply> completion) {
        JoinPoint jp = Factory.makeJP(STATIC_PART_102, this, this, msg, completion);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new HandleSyncVolumeSizeClosure(new Object[]{this, msg, completion, jp}), jp);
    }

    static final void handle_aroundBody102(SharedBlockKvmBackend ajc$this, SyncVolumeSizeOnPrimaryStorageMsg msg, ReturnValueCompletion completion, JoinPoint jp) {
        SharedBlockKvmCommands.GetVolumeSizeCmd cmd = new SharedBlockKvmCommands.GetVolumeSizeCmd();
        cmd.vgUuid = ajc$this.self.getUuid();
        cmd.volumeUuid = msg.getVolumeUuid();
        cmd.installPath = convertInstallPathToAbsolute(msg.getInstallPath());
        // The first connected host reads the size; GetVolumeSizeCompletion builds the reply.
        ajc$this.httpCall("/sharedblock/volume/getsize", ajc$this.anyConnectedHostUuid(), cmd, SharedBlockKvmCommands.GetVolumeSizeRsp.class,
                new GetVolumeSizeCompletion(ajc$this, completion, new AsyncBackup[0], completion));
    }

    @Override
    void handle(EstimateVolumeTemplateSizeOnPrimaryStorageMsg msg, ReturnValueCompletion<EstimateVolumeTemplateSizeOnPrimaryStorageReply> completion) {
        JoinPoint jp = Factory.makeJP(STATIC_PART_104, this, this, msg, completion);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new HandleEstimateVolumeTemplateSizeClosure(new Object[]{this, msg, completion, jp}), jp);
    }

    static final void handle_aroundBody104(SharedBlockKvmBackend ajc$this, EstimateVolumeTemplateSizeOnPrimaryStorageMsg msg, ReturnValueCompletion completion, JoinPoint jp) {
        SharedBlockKvmCommands.EstimateTemplateSizeCmd cmd = new SharedBlockKvmCommands.EstimateTemplateSizeCmd();
        cmd.vgUuid = ajc$this.self.getUuid();
        cmd.volumeUuid = msg.getVolumeUuid();
        cmd.volumePath = convertInstallPathToAbsolute(msg.getInstallPath());
        // Same host choice as the size sync: the first connected host of this group.
        ajc$this.httpCall("/sharedblock/volume/estimatetemplatesize", ajc$this.anyConnectedHostUuid(), cmd, SharedBlockKvmCommands.EstimateTemplateSizeRsp.class,
                new EstimateTemplateSizeCompletion(ajc$this, completion, new AsyncBackup[0], completion));
    }

    // --- the lvmlockd lock of a host on a volume (activation)

    @Override
    void handle(ActivateVolumeOnPrimaryStorageMsg msg, Completion completion) {
        JoinPoint jp = Factory.makeJP(STATIC_PART_198, this, this, msg, completion);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new SharedBlockKvmBackend$AjcClosure199(new Object[]{this, msg, completion, jp}), jp);
    }

    static final void handle_aroundBody198(SharedBlockKvmBackend ajc$this, ActivateVolumeOnPrimaryStorageMsg msg, Completion completion, JoinPoint jp) {
        // The lock type is parsed by name, so a string that is no LvmlockdLockingType constant
        // throws IllegalArgumentException here. recursive is false.
        ajc$this.activate(msg.getInstallPath(), msg.getPrimaryStorageUuid(), msg.getHostUuid(), LvmlockdLockingType.valueOf(msg.getLockType()), false, completion);
    }

    /** Sets the lock the host holds on a volume: SHARE or EXCLUSIVE activates it there, NULL deactivates it. */
    void activate(String installPath, String primaryStorageUuid, String hostUuid, LvmlockdLockingType lockType, boolean recursive, Completion completion) {
        SharedBlockKvmCommands.ActiveVolumeCmd cmd = new SharedBlockKvmCommands.ActiveVolumeCmd();
        cmd.vgUuid = primaryStorageUuid;
        // The agent receives the device form of the path.
        cmd.installPath = convertInstallPathToAbsolute(installPath);
        cmd.lockType = lockType.toString();
        cmd.recursive = recursive;
        // $90 gets hostUuid and cmd with the completion. noCheckStatus is false through the
        // five-argument httpCall.
        httpCall(SharedBlockKvmCommands.ACTIVE_VOLUME_PATH, hostUuid, cmd, SharedBlockKvmCommands.ActivateRsp.class,
                new SharedBlockKvmBackend$90(this, completion, new AsyncBackup[0], hostUuid, cmd, completion));
    }

    static void access$25(SharedBlockKvmBackend backend, String installPath, String primaryStorageUuid, String hostUuid, LvmlockdLockingType lockType, boolean recursive, Completion completion) {
        backend.activate(installPath, primaryStorageUuid, hostUuid, lockType, recursive, completion);
    }

    static void access$32(SharedBlockKvmBackend backend, String volumeUuid, String primaryStorageUuid, String hostUuid, LvmlockdLockingType lockType, Completion completion) {
        backend.activate(backend.makeInstallPath(primaryStorageUuid, volumeUuid), primaryStorageUuid, hostUuid, lockType, false, completion);
    }

    static void access$33(SharedBlockKvmBackend backend, String volumeUuid, String primaryStorageUuid, String hostUuid, LvmlockdLockingType lockType, boolean recursive, Completion completion) {
        backend.activate(backend.makeInstallPath(primaryStorageUuid, volumeUuid), primaryStorageUuid, hostUuid, lockType, recursive, completion);
    }

    static void access$17(SharedBlockKvmBackend backend, List<String> installPaths, String primaryStorageUuid, String hostUuid, LvmlockdLockingType lockType, boolean recursive, boolean noStatusCheck, Completion completion) {
        backend.activate(installPaths, primaryStorageUuid, hostUuid, lockType, recursive, noStatusCheck, completion);
    }

    /** Sets the host's lock on each of the volumes in turn; the first failure stops it. */
    void activate(List<String> installPaths, String primaryStorageUuid, String hostUuid, LvmlockdLockingType lockType, boolean recursive, boolean noStatusCheck, Completion completion) {
        // An empty list ends the recursion: the completion succeeds and no command is sent.
        if (installPaths.isEmpty()) {
            completion.success();
            return;
        }
        SharedBlockKvmCommands.ActiveVolumeCmd cmd = new SharedBlockKvmCommands.ActiveVolumeCmd();
        cmd.vgUuid = primaryStorageUuid;
        // Only the head of the list is sent now.
        cmd.installPath = convertInstallPathToAbsolute(installPaths.get(0));
        cmd.lockType = lockType.toString();
        cmd.recursive = recursive;
        // subList is a view over installPaths, so the caller's list must not change structurally
        // until the last path is done, or the view throws ConcurrentModificationException.
        // Example: [a, b, c] sends a, then [b, c], then [c], then [] succeeds; a failure at b
        // fails completion and c is never sent.
        Completion next = new ActivateNextCompletion(this, installPaths.subList(1, installPaths.size()), primaryStorageUuid, hostUuid, lockType, recursive, noStatusCheck, completion);
        // Unlike the single-path activate, this one passes noStatusCheck to the call. $90 gets
        // next as both backup and completion.
        httpCall(SharedBlockKvmCommands.ACTIVE_VOLUME_PATH, hostUuid, cmd, noStatusCheck, SharedBlockKvmCommands.ActivateRsp.class,
                new SharedBlockKvmBackend$90(this, next, new AsyncBackup[0], hostUuid, cmd, next));
    }

    void activateVolumes(List<String> installPaths, String primaryStorageUuid, String hostUuid, LvmlockdLockingType lockType, Completion completion) {
        // Non-recursive, and the host's status is checked.
        activate(installPaths, primaryStorageUuid, hostUuid, lockType, false, false, completion);
    }

    // --- a VM's volumes on the host it runs on

    /** The VM's root and data volumes that are on this group. */
    private List<VolumeInventory> volumesOnGroup(VmInstanceSpec spec) {
        List<VolumeInventory> vols = new ArrayList<>();
        if (spec.getDestRootVolume() != null) {
            vols.add(spec.getDestRootVolume());
        }
        if (spec.getDestDataVolumes() != null) {
            vols.addAll(spec.getDestDataVolumes());
        }
        // Only volumes whose group is this backend's stay; a volume with a null group uuid is
        // dropped too.
        vols.removeIf(v -> !self.getUuid().equals(v.getPrimaryStorageUuid()));
        return vols;
    }

    /** Before a VM runs on its host: the host locks the VM's volumes on the group. */
    void preInstantiateVmResource(VmInstanceSpec spec, Completion completion) {
        FlowChain chain = FlowChainBuilder.newSimpleFlowChain();
        chain.setName(String.format("activate-volumes-of-vm-%s-on-shared-block-group-%s", spec.getVmInventory().getUuid(), self.getUuid()));
        // A single flow, $93, does the locking with the spec.
        chain.then(new SharedBlockKvmBackend$93(this, spec));
        chain.done(new SuccessHandler(completion));
        // completion::fail forwards the chain's error unchanged.
        chain.error(new FailCompletionHandler(completion, completion::fail));
        chain.start();
    }

    /** When a VM releases its resources: its host lets go of the VM's volumes on the group. */
    void releaseVmResource(VmInstanceSpec spec, Completion completion) {
        FlowChain chain = FlowChainBuilder.newSimpleFlowChain();
        chain.setName(String.format("deactivate-volumes-of-vm-%s-on-shared-block-group-%s", spec.getVmInventory().getUuid(), self.getUuid()));
        // A single flow, $94, does the release with the spec.
        chain.then(new SharedBlockKvmBackend$94(this, spec));
        chain.done(new SuccessHandler(completion));
        chain.error(new FailCompletionHandler(completion, completion::fail));
        chain.start();
    }

    /** The VM's host takes its volumes on the group: a shareable one shared, the others exclusively. */
    static void access$28(SharedBlockKvmBackend backend, VmInstanceSpec spec, Completion completion) {
        List<VolumeInventory> vols = backend.volumesOnGroup(spec);
        // Example: root (not shareable), d1 (shareable), d2 (not shareable). EXCLUSIVE is set on
        // root and d2 first, then SHARE on d1's path.
        List<VolumeInventory> exclusive = vols.stream().filter(v -> !v.isShareable()).collect(Collectors.toList());
        List<String> shared = vols.stream().filter(VolumeInventory::isShareable).map(VolumeInventory::getInstallPath).collect(Collectors.toList());
        String hostUuid = spec.getDestHost().getUuid();
        // Runs once the exclusive batch succeeds. It sets SHARE on the shareable paths one by one,
        // and an empty list succeeds at once.
        Completion thenShared = new ActivateNextCompletion(backend, shared, backend.self.getUuid(), hostUuid, LvmlockdLockingType.SHARE, false, false, completion);
        if (exclusive.isEmpty()) {
            // Nothing exclusive to lock: the shareable volumes are handled straight away.
            thenShared.success();
            return;
        }
        // A failure in the exclusive batch fails completion before any shareable volume is
        // touched.
        access$30(backend, exclusive, hostUuid, LvmlockdLockingType.EXCLUSIVE, thenShared);
    }

    /** The VM's host lets go of its volumes on the group (a failure only counts when the release must not be ignored). */
    static void access$29(SharedBlockKvmBackend backend, VmInstanceSpec spec, Completion completion) {
        // $97 holds the spec and decides what reaches completion.
        Completion done = new SharedBlockKvmBackend$97(backend, completion, new AsyncBackup[0], completion, spec);
        List<VolumeInventory> vols = backend.volumesOnGroup(spec);
        // Nothing of the VM on this group, or no destination host: done succeeds and no command is
        // sent.
        if (vols.isEmpty() || spec.getDestHost() == null) {
            done.success();
            return;
        }
        // Each volume gets the NULL lock in turn. The first failure stops the rest and goes to
        // $97.
        access$31(backend, vols, spec.getDestHost().getUuid(), LvmlockdLockingType.NULL, false, done);
    }

    /** Sets the host's lock on the volumes, one batch per group at a time. */
    static void access$30(SharedBlockKvmBackend backend, List sharedBlockVolumes, String hostUuid, LvmlockdLockingType lockType, Completion completion) {
        // The batch runs as a chain task, BulkActiveVolumesTask, holding the volumes, the host and
        // the lock type.
        backend.thdf.chainSubmit(new BulkActiveVolumesTask(backend, completion, new AsyncBackup[0], sharedBlockVolumes, hostUuid, lockType, completion));
    }

    static void access$31(SharedBlockKvmBackend backend, List sharedBlockVolumes, String hostUuid, LvmlockdLockingType lockType, boolean recursive, Completion completion) {
        // Volumes become their install paths in the same order, then activate handles one path at
        // a time.
        List<String> paths = new ArrayList<>();
        for (Object v : sharedBlockVolumes) {
            paths.add(((VolumeInventory) v).getInstallPath());
        }
        backend.activate(paths, backend.self.getUuid(), hostUuid, lockType, recursive, false, completion);
    }

    /**
     * lockVolumes and lockVolumesOnHost both go to access$30.
     */
    static void lockVolumes(SharedBlockKvmBackend backend, List sharedBlockVolumes, String hostUuid, LvmlockdLockingType lockType, Completion completion) {
        access$30(backend, sharedBlockVolumes, hostUuid, lockType, completion);
    }

    static void lockVolumesOnHost(SharedBlockKvmBackend backend, List sharedBlockVolumes, String hostUuid, LvmlockdLockingType lockType, Completion completion) {
        access$30(backend, sharedBlockVolumes, hostUuid, lockType, completion);
    }

    /** The volumes of a VM that are on this group, as their records have them. */
    private List<VolumeInventory> vmVolumesOnGroup(String vmInstanceUuid) {
        // Read from the database, unlike volumesOnGroup, which reads the spec.
        return VolumeInventory.valueOf(Q.New(VolumeVO.class).eq(VolumeAO_.vmInstanceUuid, vmInstanceUuid)
                .eq(VolumeAO_.primaryStorageUuid, self.getUuid()).list());
    }

    /** Before a VM moves live: its host shares the VM's volumes on the group, and the destination host takes a share too. */
    void preMigrateVm(VmInstanceInventory inv, String dstHostUuid, Completion completion) {
        // The volumes are read once, before the chain, and both flows get the same list.
        List<VolumeInventory> vols = vmVolumesOnGroup(inv.getUuid());
        FlowChain chain = FlowChainBuilder.newSimpleFlowChain();
        chain.setName(String.format("share-volumes-of-vm-%s-for-migration-to-host-%s", inv.getUuid(), dstHostUuid));
        // The VM's current host is handled first, then the destination.
        chain.then(new SharedBlockKvmBackend$105(this, vols, inv.getHostUuid()));
        chain.then(new SharedBlockKvmBackend$106(this, vols, dstHostUuid));
        chain.done(new SharedBlockKvmBackend$107(this, completion, new AsyncBackup[0], completion));
        chain.error(new SharedBlockKvmBackend$108(this, completion, new AsyncBackup[0], completion));
        chain.start();
    }

    /** After the VM moved: the source host lets go of its volumes, the VM's new host holds them exclusively. */
    void afterMigrateVm(VmInstanceInventory inv, String srcHostUuid) {
        List<VolumeInventory> vols = vmVolumesOnGroup(inv.getUuid());
        // Nothing is returned and there is no completion parameter, so this method waits for its
        // own chain.
        FutureCompletion completion = new FutureCompletion(null);
        FlowChain chain = FlowChainBuilder.newSimpleFlowChain();
        chain.setName(String.format("move-volume-locks-of-vm-%s-from-host-%s", inv.getUuid(), srcHostUuid));
        // First the source host lets go, then $114 acts on the host recorded in inv.
        chain.then(new SharedBlockKvmBackend$113(this, srcHostUuid, vols));
        chain.then(new SharedBlockKvmBackend$114(this, inv.getHostUuid(), vols));
        chain.done(new SharedBlockKvmBackend$116(this, completion, new AsyncBackup[0], completion));
        chain.error(new SharedBlockKvmBackend$115(this, completion, new AsyncBackup[0], completion));
        chain.start();
        // Blocks for up to 5 minutes. A failure is thrown as OperationFailureException.
        completion.await(TimeUnit.MINUTES.toMillis(5));
        if (!completion.isSuccess()) {
            throw new OperationFailureException(completion.getErrorCode());
        }
    }

    /** A move that failed: the destination host lets go of the VM's volumes and the VM's host takes them back exclusively. */
    void failedToMigrateVm(VmInstanceInventory inv, String dstHostUuid) {
        List<VolumeInventory> vols = vmVolumesOnGroup(inv.getUuid());
        FutureCompletion completion = new FutureCompletion(null);
        FlowChain chain = FlowChainBuilder.newSimpleFlowChain();
        chain.setName(String.format("restore-volume-locks-of-vm-%s-after-failed-migration-to-host-%s", inv.getUuid(), dstHostUuid));
        // $123 and $124 both hold completion as well as the chain's handlers.
        chain.then(new SharedBlockKvmBackend$123(this, vols, dstHostUuid, completion));
        chain.then(new SharedBlockKvmBackend$124(this, vols, inv, completion));
        chain.done(new SharedBlockKvmBackend$125(this, completion, new AsyncBackup[0], completion));
        chain.error(new SharedBlockKvmBackend$126(this, completion, new AsyncBackup[0], completion));
        chain.start();
        // Waits up to 5 minutes but never throws. A failure is only logged, so the caller goes on
        // with the locks possibly not restored.
        completion.await(TimeUnit.MINUTES.toMillis(5));
        if (!completion.isSuccess()) {
            logger.warn(String.format("failed to restore the volume locks of vm[uuid:%s] after its failed migration, %s", inv.getUuid(), completion.getErrorCode()));
        }
    }

    /** Ends the caller's completion when a flow chain is done. */
    private static class SuccessHandler extends FlowDoneHandler {
        private final Completion completion;

        SuccessHandler(Completion completion) {
            // completion is also the handler's backup.
            super(completion);
            this.completion = completion;
        }

        @Override
        public void handle(Map data) {
            completion.success();
        }
    }

    /**
     * The data key the agent opens an encrypted volume with on the host. Plain volumes need none;
     * the program holds no key source, so an encrypted one fails here.
     */
    String prepareVolumeEncryptedDek(String hostUuid, VolumeInventory volume, boolean encrypted) {
        // A plain volume gets null, the only value this method returns.
        if (!encrypted) {
            return null;
        }
        // The failure is thrown to the caller rather than passed through a completion.
        throw new OperationFailureException(Platform.operr("no data key for the encrypted volume[uuid:%s] on host[uuid:%s]", volume.getUuid(), hostUuid));
    }

    /** Lets go of the volumes on the host: activates them with the NULL lock. */
    void deactivate(List<String> installPaths, String primaryStorageUuid, String hostUuid, LvmlockdLockingType lockType, boolean recursive, boolean noStatusCheck, Completion completion) {
        // Calls activate with whatever lock type it is given. The volumes are let go only when
        // that type is NULL.
        activate(installPaths, primaryStorageUuid, hostUuid, lockType, recursive, noStatusCheck, completion);
    }

    /** Lets go of each of the volumes on the host; the done completion gets the failures. */
    void deactivate(List<String> installPaths, String primaryStorageUuid, String hostUuid, LvmlockdLockingType lockType, boolean recursive, boolean noStatusCheck, WhileDoneCompletion completion) {
        // Each path is handled alone, and failures are added to the loop instead of stopping it,
        // so every path is tried, unlike the list form of activate. The inner call resolves to the
        // Completion overload because WhileItemErrorCompletion is a Completion.
        new While<>(installPaths).each((path, c) -> deactivate(Collections.singletonList(path), primaryStorageUuid, hostUuid, lockType, recursive, noStatusCheck,
                new WhileItemErrorCompletion(c))).run(completion);
    }

    // --- snapshots

    /** A snapshot of a volume can be taken when the group holds the volume's logical volume. */
    void checkSnapshot(String volumeUuid, Completion completion) {
        String installPath = Q.New(VolumeVO.class).select(VolumeAO_.installPath).eq(ResourceVO_.uuid, volumeUuid).findValue();
        // No install path, whether the volume record is missing or has none yet: the check fails
        // without calling the agent.
        if (installPath == null) {
            completion.fail(Platform.operr("cannot find the volume[uuid:%s] to check its snapshot", volumeUuid));
            return;
        }
        SharedBlockKvmCommands.CheckBitsCmd cmd = new SharedBlockKvmCommands.CheckBitsCmd();
        cmd.vgUuid = self.getUuid();
        cmd.path = convertInstallPathToAbsolute(installPath);
        // Do() uses the first connected host of this group. ExistingBitsCompletion turns the
        // existing flag into success or failure.
        new Do().go("/sharedblock/bits/check", cmd, SharedBlockKvmCommands.CheckBitsRsp.class, new ExistingBitsCompletion(installPath, completion));
    }

    /**
     * Merges a snapshot's chain into a volume: through the host of the volume's running VM (the
     * target extended first), else by the agent on a connected host once every host has let a
     * shareable volume go.
     */
    @Override
    void handle(MergeVolumeSnapshotOnPrimaryStorageMsg msg, Completion completion) {
        VolumeInventory volume = msg.getTo();
        VolumeSnapshotInventory from = msg.getFrom();
        // Reads the host field, not getUuid. It holds the VM's host only while the VM runs, with
        // no fallback, and null picks the offline branch.
        String vmHostUuid = new Do(volume).hostUuid;
        String srcPath = from.getPrimaryStorageInstallPath();
        FlowChain chain = FlowChainBuilder.newSimpleFlowChain();
        if (vmHostUuid != null) {
            // Online: $38 and then $39 run on the VM's host.
            chain.then(new SharedBlockKvmBackend$38(this, volume, msg.isFullRebase(), srcPath, vmHostUuid, completion));
            chain.then(new SharedBlockKvmBackend$39(this, from.getUuid(), msg.isFullRebase(), vmHostUuid, from, volume, completion));
        } else {
            // Offline: $34, then $35 with no host given.
            chain.then(new SharedBlockKvmBackend$34(this, volume));
            chain.then(new SharedBlockKvmBackend$35(this, from.getUuid(), msg.isFullRebase(), srcPath, volume, null, completion));
        }
        // The chain has no name; $36 and $37 end completion.
        chain.done(new SharedBlockKvmBackend$36(this, completion, new AsyncBackup[0], completion));
        chain.error(new SharedBlockKvmBackend$37(this, completion, new AsyncBackup[0], completion));
        chain.start();
    }

    @Override
    void handle(ShrinkVolumeSnapshotOnPrimaryStorageMsg msg, ReturnValueCompletion<ShrinkVolumeSnapshotOnPrimaryStorageReply> completion) {
        JoinPoint jp = Factory.makeJP(STATIC_PART_196, this, this, msg, completion);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new SharedBlockKvmBackend$AjcClosure197(new Object[]{this, msg, completion, jp}), jp);
    }

    static final void handle_aroundBody196(SharedBlockKvmBackend ajc$this, ShrinkVolumeSnapshotOnPrimaryStorageMsg msg, ReturnValueCompletion completion, JoinPoint jp) {
        VolumeSnapshotVO snapshotVO = ajc$this.dbf.findByUuid(msg.getSnapshotUuid(), VolumeSnapshotVO.class);
        VolumeVO volumeVO = ajc$this.dbf.findByUuid(snapshotVO.getVolumeUuid(), VolumeVO.class);
        // The shrink runs as a chain task. access$34 is the static route to shrinkVolumeSnapShot.
        ajc$this.thdf.chainSubmit(new SharedBlockKvmBackend$155(ajc$this, completion, new AsyncBackup[0], volumeVO, snapshotVO, completion));
    }

    static void access$34(SharedBlockKvmBackend backend, VolumeSnapshotVO snapshotVO, VolumeVO volumeVO, ReturnValueCompletion completion) {
        backend.shrinkVolumeSnapShot(snapshotVO, volumeVO, completion);
    }

    /** A temporary volume from a snapshot: the snapshot's chain merged into a logical volume of its own. */
    @Override
    void handle(CreateTemporaryVolumeFromSnapshotMsg msg, ReturnValueCompletion<CreateTemporaryVolumeFromSnapshotReply> completion) {
        // The temporary volume lives at /dev/{self}/{temporary uuid}.
        String installPath = convertInstallPathToAbsolute(makeInstallPath(self.getUuid(), msg.getTemporaryVolumeUuid()));
        SharedBlockKvmCommands.OfflineMergeSnapshotCmd cmd = new SharedBlockKvmCommands.OfflineMergeSnapshotCmd();
        // fullRebase is true: the whole chain is merged into the new volume.
        cmd.fullRebase = true;
        cmd.srcPath = convertInstallPathToAbsolute(msg.getSnapshot().getPrimaryStorageInstallPath());
        cmd.destPath = installPath;
        cmd.vgUuid = self.getUuid();
        cmd.volumeUuid = msg.getTemporaryVolumeUuid();
        // Any connected host of this group does the merge. $53 gets the device path for the reply.
        new Do().go("/sharedblock/snapshot/offlinemerge", cmd, SharedBlockKvmCommands.MergeSnapshotRsp.class,
                new SharedBlockKvmBackend$53(this, completion, new AsyncBackup[0], installPath, completion));
    }

    /**
     * Takes a snapshot of a volume through the host of its running VM (or any connected host): the
     * host's take-snapshot hooks give the volume a new top logical volume, and the old one is the snapshot.
     */
    @Override
    void handle(TakeSnapshotMsg msg, ReturnValueCompletion<TakeSnapshotReply> completion) {
        VolumeSnapshotInventory sp = msg.getStruct().getCurrent();
        // The volume is reloaded from the database rather than taken from the message.
        VolumeInventory volume = VolumeInventory.valueOf(dbf.findByUuid(sp.getVolumeUuid(), VolumeVO.class));
        if (volume.getInstallPath() == null) {
            completion.fail(Platform.operr("volume[uuid:%s] has no logical volume on the shared block group primary storage[uuid:%s] yet", volume.getUuid(), self.getUuid()));
            return;
        }
        // The VM's host while it runs, else the first connected host of the volume's group; null
        // when there is none.
        String hostUuid = new Do(volume).getUuid();
        if (hostUuid == null) {
            completion.fail(Platform.operr("no connected host of the shared block group primary storage[uuid:%s] can take snapshot[uuid:%s]", self.getUuid(), sp.getUuid()));
            return;
        }
        TakeSnapshotOnHypervisorMsg hmsg = new TakeSnapshotOnHypervisorMsg();
        hmsg.setHostUuid(hostUuid);
        hmsg.setVmUuid(volume.getVmInstanceUuid());
        hmsg.setVolume(volume);
        hmsg.setSnapshotName(sp.getUuid());
        hmsg.setInstallPath(makeInstallPath(self.getUuid(), sp.getUuid()));
        hmsg.setFullSnapshot(msg.getStruct().isFullSnapshot());
        bus.makeTargetServiceIdByResourceUuid(hmsg, "host", hostUuid);
        // The message goes to the chosen host's service. TakeSnapshotCallBack gets sp to build the
        // reply.
        bus.send(hmsg, new TakeSnapshotCallBack(this, completion, new AsyncBackup[0], completion, sp));
    }

    /** A new snapshot of a volume gets a logical volume of its own on the volume's group. */
    @Override
    void handle(AskInstallPathForNewSnapshotMsg msg, ReturnValueCompletion<AskInstallPathForNewSnapshotReply> completion) {
        JoinPoint jp = Factory.makeJP(STATIC_PART_174, this, this, msg, completion);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new SharedBlockKvmBackend$AjcClosure175(new Object[]{this, msg, completion, jp}), jp);
    }

    static final void handle_aroundBody174(SharedBlockKvmBackend ajc$this, AskInstallPathForNewSnapshotMsg msg, ReturnValueCompletion completion, JoinPoint jp) {
        AskInstallPathForNewSnapshotReply reply = new AskInstallPathForNewSnapshotReply();
        reply.setSnapshotInstallPath(ajc$this.makeInstallPath(msg.getVolumeInventory().getPrimaryStorageUuid(), Platform.getUuid()));
        completion.success(reply);
    }

    /** Makes a volume from a snapshot: the snapshot's chain is merged into a new logical volume of its own. */
    @Override
    void handle(CreateVolumeFromVolumeSnapshotOnPrimaryStorageMsg msg, ReturnValueCompletion<CreateVolumeFromVolumeSnapshotOnPrimaryStorageReply> completion) {
        // The new volume's path is made from this backend's group and the message's volume uuid,
        // in device form.
        String installPath = convertInstallPathToAbsolute(makeDataVolumeInstallUrl(msg.getVolumeUuid()));
        SharedBlockKvmCommands.OfflineMergeSnapshotCmd cmd = new SharedBlockKvmCommands.OfflineMergeSnapshotCmd();
        cmd.fullRebase = true;
        cmd.srcPath = convertInstallPathToAbsolute(msg.getSnapshot().getPrimaryStorageInstallPath());
        cmd.destPath = installPath;
        cmd.vgUuid = self.getUuid();
        cmd.volumeUuid = msg.getVolumeUuid();
        // Any connected host of this group does the merge. $33 builds the reply with the device
        // path.
        new Do().go("/sharedblock/snapshot/offlinemerge", cmd, SharedBlockKvmCommands.MergeSnapshotRsp.class,
                new SharedBlockKvmBackend$33(this, completion, new AsyncBackup[0], installPath, completion));
    }

    /** Reads the hash of the snapshot's encryption header: the snapshot is encrypted when it has one. */
    @Override
    void handle(GetVolumeSnapshotEncryptedOnPrimaryStorageMsg msg, ReturnValueCompletion<GetVolumeSnapshotEncryptedOnPrimaryStorageReply> completion) {
        JoinPoint jp = Factory.makeJP(STATIC_PART_200, this, this, msg, completion);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new SharedBlockKvmBackend$AjcClosure201(new Object[]{this, msg, completion, jp}), jp);
    }

    static final void handle_aroundBody200(SharedBlockKvmBackend ajc$this, GetVolumeSnapshotEncryptedOnPrimaryStorageMsg msg, ReturnValueCompletion completion, JoinPoint jp) {
        SharedBlockKvmCommands.GetQcow2HashValueCmd cmd = new SharedBlockKvmCommands.GetQcow2HashValueCmd();
        cmd.vgUuid = ajc$this.self.getUuid();
        // The agent reads the header hash at the snapshot's device path. $157 gets msg to build
        // the reply.
        cmd.installPath = convertInstallPathToAbsolute(msg.getPrimaryStorageInstallPath());
        ajc$this.new Do().go("/sharedblock/volume/hash", cmd, SharedBlockKvmCommands.GetQcow2HashValueRsp.class,
                new SharedBlockKvmBackend$157(ajc$this, completion, new AsyncBackup[0], msg, completion));
    }

    /**
     * Shrinks a snapshot's logical volume to the data it holds: the other hosts drop their lock on
     * it first, then the host of the volume's running VM (or any connected host) shrinks it.
     */
    void shrinkVolumeSnapShot(VolumeSnapshotVO snapshotVO, VolumeVO volumeVO, ReturnValueCompletion completion) {
        JoinPoint jp = Factory.makeJP(STATIC_PART_194, this, this, new Object[]{snapshotVO, volumeVO, completion});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new SharedBlockKvmBackend$AjcClosure195(new Object[]{this, snapshotVO, volumeVO, completion, jp}), jp);
    }

    static final void shrinkVolumeSnapShot_aroundBody194(SharedBlockKvmBackend ajc$this, VolumeSnapshotVO snapshotVO, VolumeVO volumeVO, ReturnValueCompletion completion, JoinPoint jp) {
        ShrinkVolumeSnapshotOnPrimaryStorageReply reply = new ShrinkVolumeSnapshotOnPrimaryStorageReply();
        ShrinkResult result = new ShrinkResult();
        // result is placed in reply before the chain starts, so whatever the flows set in it is in
        // the reply the done handler sends.
        reply.setShrinkResult(result);
        // Connected hosts of the snapshot's group, collected into a modifiable ArrayList.
        List<String> hosts = ajc$this.sharedBlockGroupFactory.getConnectedHostsForOperation(snapshotVO.getPrimaryStorageUuid())
                .stream().map(HostInventory::getUuid).collect(Collectors.toCollection(ArrayList::new));
        // The VM's host while it runs, else the first connected host of the volume's group; null
        // when there is none.
        String finalHost = ajc$this.new Do(VolumeInventory.valueOf(volumeVO)).getUuid();
        FlowChain chain = FlowChainBuilder.newSimpleFlowChain();
        chain.setName(String.format("shrink-volume-snapshot-%s", snapshotVO.getUuid()));
        // $151 runs first with every host and the final one, then $152 runs with the final host,
        // the result and the volume.
        chain.then(new SharedBlockKvmBackend$151(ajc$this, snapshotVO, hosts, finalHost));
        chain.then(new SharedBlockKvmBackend$152(ajc$this, snapshotVO, finalHost, result, volumeVO));
        chain.done(new SharedBlockKvmBackend$153(ajc$this, completion, new AsyncBackup[0], completion, reply));
        chain.error(new SharedBlockKvmBackend$154(ajc$this, completion, new AsyncBackup[0], completion));
        chain.start();
    }

    /** A commit of a snapshot into its base (the destination snapshot) on a host; online when the volume's VM runs there. */
    static class BlockCommitStruct {
        /**
         * beforeBlockCommit sets this to true.
         */
        final boolean online;
        final String hostUuid;
        final VolumeInventory volume;
        final VolumeSnapshotInventory srcSnapshot;
        final VolumeSnapshotInventory dstSnapshot;
        /**
         * Install paths of the source snapshot's children as the database holds them.
         * beforeBlockCommit passes an empty list in place of null.
         */
        final List<String> srcChildrenInstallPathInDb;

        BlockCommitStruct(boolean online, String hostUuid, VolumeInventory volume, VolumeSnapshotInventory srcSnapshot,
                VolumeSnapshotInventory dstSnapshot, List<String> srcChildrenInstallPathInDb) {
            this.online = online;
            this.hostUuid = hostUuid;
            this.volume = volume;
            this.srcSnapshot = srcSnapshot;
            this.dstSnapshot = dstSnapshot;
            this.srcChildrenInstallPathInDb = srcChildrenInstallPathInDb;
        }
    }

    /**
     * Commits a snapshot into its base while no VM runs the volume: the base is prepared on the
     * host (the other hosts drop it, it is extended), the agent commits, and a base that was the
     * volume's is let go of on the host.
     */
    @Override
    void handle(CommitVolumeSnapshotOnPrimaryStorageMsg msg, ReturnValueCompletion<CommitVolumeSnapshotOnPrimaryStorageReply> completion) {
        // The host is chosen before anything else. With no running VM host and no connected host,
        // the commit fails at once.
        String hostUuid = new Do(msg.getVolume()).getUuid();
        if (hostUuid == null) {
            completion.fail(Platform.operr("no connected host of the shared block group primary storage[uuid:%s] can commit snapshot[uuid:%s]",
                    self.getUuid(), msg.getSrcSnapshot().getUuid()));
            return;
        }
        // A share chain with one flow, $166, which gets the completion, the host, the message, the
        // volume and a fresh reply.
        FlowChain chain = FlowChainBuilder.newShareFlowChain();
        chain.setName(String.format("commit-snapshot-%s-to-%s", msg.getSrcSnapshot().getUuid(), msg.getDstSnapshot().getUuid()));
        chain.then(new SharedBlockKvmBackend$166(this, completion, hostUuid, msg, msg.getVolume(), new CommitVolumeSnapshotOnPrimaryStorageReply()));
        chain.start();
    }

    /** Flattens a volume: its backing chain is copied into it, on the host of its running VM or else any connected host. */
    @Override
    void flatten(VolumeInventory volume, Completion completion) {
        SharedBlockKvmCommands.FlattenVolumeCmd cmd = new SharedBlockKvmCommands.FlattenVolumeCmd();
        cmd.vgUuid = self.getUuid();
        cmd.installPath = convertInstallPathToAbsolute(volume.getInstallPath());
        cmd.volumeUuid = volume.getUuid();
        // DoneCompletion drops the agent's response, so the caller learns only success or failure.
        new Do(volume).go("/sharedblock/volume/flatten", cmd, new DoneCompletion<>(completion));
    }

    /** Pulls a snapshot's chain into the destination while no VM runs the volume, on a host of the group. */
    @Override
    void handle(PullVolumeSnapshotOnPrimaryStorageMsg msg, ReturnValueCompletion<PullVolumeSnapshotOnPrimaryStorageReply> completion) {
        // Host choice and the early failure are the same as for the commit.
        String hostUuid = new Do(msg.getVolume()).getUuid();
        if (hostUuid == null) {
            completion.fail(Platform.operr("no connected host of the shared block group primary storage[uuid:%s] can pull snapshot[uuid:%s]",
                    self.getUuid(), msg.getSrcSnapshot().getUuid()));
            return;
        }
        FlowChain chain = FlowChainBuilder.newShareFlowChain();
        chain.setName(String.format("pull-snapshot-%s-to-%s", msg.getSrcSnapshot().getUuid(), msg.getDstSnapshot().getUuid()));
        // A single flow, $167, carries the completion, host, message, volume and a fresh reply.
        chain.then(new SharedBlockKvmBackend$167(this, completion, hostUuid, msg, msg.getVolume(), new PullVolumeSnapshotOnPrimaryStorageReply()));
        chain.start();
    }

    /** Prepares the base of a commit on the host: the other hosts drop it, it grows to hold the commit, and (online) the source's children are shared on the host. */
    void doBeforeBlockCommit(BlockCommitStruct struct, Completion completion) {
        JoinPoint jp = Factory.makeJP(STATIC_PART_210, this, this, struct, completion);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new SharedBlockKvmBackend$AjcClosure211(new Object[]{this, struct, completion, jp}), jp);
    }

    static final void doBeforeBlockCommit_aroundBody210(SharedBlockKvmBackend ajc$this, BlockCommitStruct struct, Completion completion, JoinPoint jp) {
        FlowChain chain = FlowChainBuilder.newShareFlowChain();
        chain.setName(String.format("before-block-commit-%s", struct.srcSnapshot.getUuid()));
        // $163 gets the install path of the destination snapshot (the commit's base), with the
        // volume, the host and the struct.
        chain.then(new SharedBlockKvmBackend$163(ajc$this, completion, struct.dstSnapshot.getPrimaryStorageInstallPath(), struct.volume, struct.hostUuid, struct));
        chain.start();
    }

    /** Before the VM's host commits a running volume's snapshot into its base: the base is prepared on the host
     * (the other hosts drop it, it grows to hold the commit) and the source's children are shared there. */
    void beforeBlockCommit(KVMHostInventory host, CommitVolumeSnapshotOnHypervisorMsg msg,
            KVMAgentCommands.BlockCommitCmd cmd, Completion completion) {
        JoinPoint jp = Factory.makeJP(STATIC_PART_208, this, this, new Object[]{host, msg, cmd, completion});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new SharedBlockKvmBackend$AjcClosure209(new Object[]{this, host, msg, cmd, completion, jp}), jp);
    }

    static final void beforeBlockCommit_aroundBody208(SharedBlockKvmBackend ajc$this, KVMHostInventory host,
            CommitVolumeSnapshotOnHypervisorMsg msg, KVMAgentCommands.BlockCommitCmd cmd, Completion completion, JoinPoint jp) {
        // A null child list becomes an empty one. online is true, and the host is the KVM host
        // making the call.
        List<String> children = msg.getSrcChildrenInstallPathInDb() == null ? new ArrayList<>() : msg.getSrcChildrenInstallPathInDb();
        ajc$this.doBeforeBlockCommit(new BlockCommitStruct(true, host.getUuid(), msg.getVolume(), msg.getSrcSnapshot(), msg.getDstSnapshot(), children), completion);
    }

    /** After the VM's host committed: a base that became the volume's top is held exclusively there and the
     * source's children (all but the volume itself) are let go of on the host. */
    void afterBlockCommit(KVMHostInventory host, CommitVolumeSnapshotOnHypervisorMsg msg,
            KVMAgentCommands.BlockCommitCmd cmd, CommitVolumeSnapshotOnHypervisorReply reply, Completion completion) {
        JoinPoint jp = Factory.makeJP(STATIC_PART_212, this, this, new Object[]{host, msg, cmd, reply, completion});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new SharedBlockKvmBackend$AjcClosure213(new Object[]{this, host, msg, cmd, reply, completion, jp}), jp);
    }

    static final void afterBlockCommit_aroundBody212(SharedBlockKvmBackend ajc$this, KVMHostInventory host,
            CommitVolumeSnapshotOnHypervisorMsg msg, KVMAgentCommands.BlockCommitCmd cmd,
            CommitVolumeSnapshotOnHypervisorReply reply, Completion completion, JoinPoint jp) {
        if (msg.getSrcChildrenInstallPathInDb() == null) {
            // The empty list is set on msg itself, so later reads of the message also see a list
            // rather than null.
            msg.setSrcChildrenInstallPathInDb(new ArrayList<>());
        }
        FlowChain chain = FlowChainBuilder.newShareFlowChain();
        chain.setName(String.format("after-block-commit-%s", msg.getSrcSnapshot().getUuid()));
        // $164 gets cmd, msg and the KVM host's uuid.
        chain.then(new SharedBlockKvmBackend$164(ajc$this, completion, cmd, msg, host.getUuid()));
        chain.start();
    }

    /** Before the VM's host pulls a snapshot's chain into a running volume: the chain is shared on the host. */
    void beforeBlockPull(KVMHostInventory host, PullVolumeSnapshotOnHypervisorMsg msg,
            KVMAgentCommands.BlockPullCmd cmd, Completion completion) {
        JoinPoint jp = Factory.makeJP(STATIC_PART_214, this, this, new Object[]{host, msg, cmd, completion});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new SharedBlockKvmBackend$AjcClosure215(new Object[]{this, host, msg, cmd, completion, jp}), jp);
    }

    static final void beforeBlockPull_aroundBody214(SharedBlockKvmBackend ajc$this, KVMHostInventory host,
            PullVolumeSnapshotOnHypervisorMsg msg, KVMAgentCommands.BlockPullCmd cmd, Completion completion, JoinPoint jp) {
        // SHARE with recursive true on the source snapshot's path, in the volume's group.
        ajc$this.activateVolume(msg.getSrcSnapshot().getPrimaryStorageInstallPath(), msg.getVolume().getPrimaryStorageUuid(), host.getUuid(),
                LvmlockdLockingType.SHARE, true, completion);
    }

    /** Takes a snapshot of a volume of the group as the snapshot service would (TakeSnapshotMsg), on the host of its VM or any connected host. */
    void handle(TakeSnapshotOnSharedBlockGroupPrimaryStorageMsg msg, ReturnValueCompletion<TakeSnapshotOnSharedBlockGroupPrimaryStorageReply> completion) {
        JoinPoint jp = Factory.makeJP(STATIC_PART_176, this, this, msg, completion);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new SharedBlockKvmBackend$AjcClosure177(new Object[]{this, msg, completion, jp}), jp);
    }

    static final void handle_aroundBody176(SharedBlockKvmBackend ajc$this, TakeSnapshotOnSharedBlockGroupPrimaryStorageMsg msg, ReturnValueCompletion completion, JoinPoint jp) {
        // Only existence is checked here; handle(TakeSnapshotMsg) loads the volume again.
        if (ajc$this.dbf.findByUuid(msg.getVolumeUuid(), VolumeVO.class) == null) {
            completion.fail(Platform.operr("volume[uuid:%s] not found", msg.getVolumeUuid()));
            return;
        }
        VolumeSnapshotInventory sp = new VolumeSnapshotInventory();
        // The message's snapshot uuid when given, else a new one.
        sp.setUuid(msg.getSnapshotUuid() == null ? Platform.getUuid() : msg.getSnapshotUuid());
        sp.setVolumeUuid(msg.getVolumeUuid());
        sp.setPrimaryStorageUuid(ajc$this.self.getUuid());
        VolumeSnapshotStruct struct = new VolumeSnapshotStruct();
        struct.setCurrent(sp);
        struct.setFullSnapshot(msg.isFullSnapshot());
        TakeSnapshotMsg tmsg = new TakeSnapshotMsg();
        tmsg.setPrimaryStorageUuid(ajc$this.self.getUuid());
        tmsg.setStruct(struct);
        // Calls handle(TakeSnapshotMsg) directly on this backend, not through the bus.
        // GroupSnapshotTaken wraps its reply.
        ajc$this.handle(tmsg, new GroupSnapshotTaken(completion));
    }

    /** Hands the snapshot the host took on as the group's reply. */
    private static class GroupSnapshotTaken extends ReturnValueCompletion<TakeSnapshotReply> {
        private final ReturnValueCompletion<TakeSnapshotOnSharedBlockGroupPrimaryStorageReply> completion;

        GroupSnapshotTaken(ReturnValueCompletion<TakeSnapshotOnSharedBlockGroupPrimaryStorageReply> completion) {
            super(completion);
            this.completion = completion;
        }

        @Override
        public void success(TakeSnapshotReply r) {
            TakeSnapshotOnSharedBlockGroupPrimaryStorageReply reply = new TakeSnapshotOnSharedBlockGroupPrimaryStorageReply();
            // Only the inventory is carried over into the group's reply.
            reply.setInventory(r.getInventory());
            completion.success(reply);
        }

        @Override
        public void fail(ErrorCode errorCode) {
            completion.fail(errorCode);
        }
    }

    /** Copies volumes from another group into this one on a host that sees both groups (the one given, or any connected host). */
    void handle(MigrateVolumesBetweenSharedBlockGroupPrimaryStorageMsg msg, ReturnValueCompletion<MigrateVolumesBetweenSharedBlockGroupPrimaryStorageReply> completion) {
        JoinPoint jp = Factory.makeJP(STATIC_PART_178, this, this, msg, completion);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new SharedBlockKvmBackend$AjcClosure179(new Object[]{this, msg, completion, jp}), jp);
    }

    static final void handle_aroundBody178(SharedBlockKvmBackend ajc$this, MigrateVolumesBetweenSharedBlockGroupPrimaryStorageMsg msg, ReturnValueCompletion completion, JoinPoint jp) {
        SharedBlockKvmCommands.MigrateVolumesCmd cmd = new SharedBlockKvmCommands.MigrateVolumesCmd();
        cmd.vgUuid = ajc$this.self.getUuid();
        cmd.srcVgUuid = msg.getSrcPrimaryStorageUuid();
        cmd.migrateVolumeStructs = new ArrayList<>();
        // Each struct is copied with both paths in device form, and the message's own structs are
        // left as they were.
        for (MigrateVolumesBetweenSharedBlockGroupPrimaryStorageMsg.MigrateVolumeStruct s : msg.getMigrateVolumeStructs()) {
            MigrateVolumesBetweenSharedBlockGroupPrimaryStorageMsg.MigrateVolumeStruct t = new MigrateVolumesBetweenSharedBlockGroupPrimaryStorageMsg.MigrateVolumeStruct();
            t.volumeUuid = s.volumeUuid;
            t.currentInstallPath = convertInstallPathToAbsolute(s.currentInstallPath);
            t.targetInstallPath = convertInstallPathToAbsolute(s.targetInstallPath);
            cmd.migrateVolumeStructs.add(t);
        }
        // The message's host, else the first connected host of this group. $141 ends completion.
        ajc$this.new Do(msg.getHostUuid()).go(SharedBlockKvmCommands.MigrateVolumesCmd.PATH, cmd,
                new SharedBlockKvmBackend$141(ajc$this, completion, new AsyncBackup[0], completion));
    }

    /** Files that came from another primary storage name their backing files there: a host of the group gives
     * those backing-file paths this group's prefix; the reply counts the files rebased. */
    void handle(RebaseVolumeBackingFileOnPrimaryStorageMsg msg,
            ReturnValueCompletion<RebaseVolumeBackingFileOnPrimaryStorageReply> completion) {
        SharedBlockKvmCommands.PrefixRebaseBackingFilesCmd cmd = new SharedBlockKvmCommands.PrefixRebaseBackingFilesCmd();
        cmd.vgUuid = self.getUuid();
        cmd.installPaths = new ArrayList<>();
        // A null list counts as empty.
        for (String p : msg.getInstallPaths() == null ? new ArrayList<String>() : msg.getInstallPaths()) {
            cmd.installPaths.add(convertInstallPathToAbsolute(p));
        }
        // Example: source g0 and self g1 give /dev/g0/ and /dev/g1/, so /dev/g0/v1 would become
        // /dev/g1/v1. The trailing slash keeps whole group names: /dev/g0/ is no prefix of
        // /dev/g01/v1.
        cmd.oldPrefix = String.format("/dev/%s/", msg.getSrcPrimaryStorageUuid());
        cmd.newPrefix = String.format("/dev/%s/", self.getUuid());
        new Do().go(SharedBlockKvmCommands.PrefixRebaseBackingFilesCmd.PATH, cmd, SharedBlockKvmCommands.PrefixRebaseBackingFilesRsp.class,
                new SharedBlockKvmBackend$176(this, completion, new AsyncBackup[0], completion));
    }

    /** How a shared volume is provisioned: as tagged, else thick (a shared volume is thick unless asked). */
    String getSharedVolumeProvisioning(VolumeInventory volume) {
        String strategy = getVolumeProvision(volume.getUuid(), volume.getInstallPath());
        // With no strategy token on the volume the result is ThickProvisioning's name; a tagged
        // strategy is returned as the tag holds it.
        return strategy == null ? VolumeProvisioningStrategy.ThickProvisioning.toString() : strategy;
    }

    /** Downloads a data volume's image from a backup storage into a new logical volume of the group. */
    void handle(DownloadDataVolumeToPrimaryStorageMsg msg,
            ReturnValueCompletion<DownloadDataVolumeToPrimaryStorageReply> completion) {
        FlowChain chain = FlowChainBuilder.newShareFlowChain();
        chain.setName(String.format("download-data-volume-%s", msg.getVolumeUuid()));
        // $23 does the download with the message and the completion.
        chain.then(new SharedBlockKvmBackend$23(this, msg, completion));
        chain.start();
    }

    /** The provisioning strategy tagged on the volume, or null when it has none. */
    static String getVolumeProvision(String volumeUuid, String installPath) {
        // installPath is not read; only the strategy token of the volume's tag counts.
        return VolumeUtils.VOLUME_PROVISIONING_STRATEGY.getTokenByResourceUuid(volumeUuid, "strategy");
    }

    void activateVolume(String installPath, String primaryStorageUuid, String hostUuid, LvmlockdLockingType lockType, boolean recursive, Completion completion) {
        // Same as the single-path activate.
        activate(installPath, primaryStorageUuid, hostUuid, lockType, recursive, completion);
    }

    /** Lets go of a volume on the host (the name the live-commit flows call). */
    void deactivateVolume(String installPath, String primaryStorageUuid, String hostUuid, LvmlockdLockingType lockType, boolean recursive, Completion completion) {
        // Goes through deactive, which calls activate with the type given.
        deactive(installPath, primaryStorageUuid, hostUuid, lockType, recursive, completion);
    }

    /** Lets go of a volume on the host: its lock is set to the type given (NULL). */
    void deactive(String installPath, String primaryStorageUuid, String hostUuid, LvmlockdLockingType lockType, boolean recursive, Completion completion) {
        // The volume is let go only when lockType is NULL; any other type activates it.
        activate(installPath, primaryStorageUuid, hostUuid, lockType, recursive, completion);
    }

    /** The snapshot jobs of one VM's volumes on the group, and the snapshot logical volumes made for them. */
    static class VmVolumesStruct {
        VmInstanceVO vmInstanceVO;
        List<CreateVolumesSnapshotsJobStruct> jobs;
        /**
         * Collections.synchronizedList locks each add and remove, but iterating the list still
         * needs a synchronized block on it.
         */
        final List<String> createdLvInstallPaths = Collections.synchronizedList(new ArrayList<>());
    }

    /**
     * Before the KVM host takes the live snapshots of a VM's volumes together: each snapshot on the
     * group gets a logical volume of its own, held exclusively by the VM's host.
     */
    void beforeTakeLiveSnapshotsOnVolumes(CreateVolumesSnapshotOverlayInnerMsg msg, TakeVolumesSnapshotOnKvmMsg kvmMsg, Map data, Completion completion) {
        JoinPoint jp = Factory.makeJP(STATIC_PART_204, this, this, new Object[]{msg, kvmMsg, data, completion});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new SharedBlockKvmBackend$AjcClosure205(new Object[]{this, msg, kvmMsg, data, completion, jp}), jp);
    }

    static final void beforeTakeLiveSnapshotsOnVolumes_aroundBody204(SharedBlockKvmBackend ajc$this, CreateVolumesSnapshotOverlayInnerMsg msg,
            TakeVolumesSnapshotOnKvmMsg kvmMsg, Map data, Completion completion, JoinPoint jp) {
        Map<String, VmVolumesStruct> structs = new LinkedHashMap<>();
        for (CreateVolumesSnapshotsJobStruct job : msg.getVolumeSnapshotJobs()) {
            // Jobs of other groups are skipped and keep their paths.
            if (!ajc$this.self.getUuid().equals(job.getPrimaryStorageUuid())) {
                continue;
            }
            // Jobs are grouped by the VM that owns each volume, as the volume's record says.
            String vmUuid = Q.New(VolumeVO.class).select(VolumeAO_.vmInstanceUuid)
                    .eq(ResourceVO_.uuid, job.getVolumeUuid()).findValue();
            // LinkedHashMap keeps the VMs in the order their first job appears. Example: v1 and v2
            // of VM A on this group and v3 on another group give one struct for A with two jobs,
            // and v3 is left untouched.
            VmVolumesStruct struct = structs.get(vmUuid);
            if (struct == null) {
                struct = new VmVolumesStruct();
                struct.vmInstanceVO = ajc$this.dbf.findByUuid(vmUuid, VmInstanceVO.class);
                struct.jobs = new ArrayList<>();
                structs.put(vmUuid, struct);
            }
            struct.jobs.add(job);
            // the snapshot's bits are the logical volume made for it on the group
            job.getVolumeSnapshotStruct().getCurrent().setPrimaryStorageInstallPath(
                    ajc$this.makeInstallPath(job.getPrimaryStorageUuid(), job.getVolumeSnapshotStruct().getCurrent().getUuid()));
        }
        // A list of the structs in first-seen order, shared by both flows.
        List<VmVolumesStruct> vmVolumesStructs = new ArrayList<>(structs.values());
        FlowChain chain = FlowChainBuilder.newSimpleFlowChain();
        chain.setName(String.format("before-take-live-snapshots-on-shared-block-group-%s", ajc$this.self.getUuid()));
        chain.then(new SharedBlockKvmBackend$159(ajc$this, vmVolumesStructs));
        chain.then(new SharedBlockKvmBackend$160(ajc$this, vmVolumesStructs));
        // $162 holds kvmMsg and completion for the done path; $161 only completion.
        chain.done(new SharedBlockKvmBackend$162(ajc$this, completion, new AsyncBackup[0], kvmMsg, completion));
        chain.error(new SharedBlockKvmBackend$161(ajc$this, completion, new AsyncBackup[0], completion));
        chain.start();
    }

    /** A snapshot's logical volume: an empty qcow2 of the volume's size, made on the host. */
    static void access$36(SharedBlockKvmBackend backend, String installPath, Long size, String snapshotUuid, String hostUuid, String encryptedDek, Completion completion) {
        backend.createSnapshotVolume(installPath, size, snapshotUuid, hostUuid, encryptedDek, completion);
    }

    void createSnapshotVolume(String installPath, Long size, String snapshotUuid, String hostUuid, String encryptedDek, Completion completion) {
        SharedBlockKvmCommands.CreateEmptyVolumeCmd cmd = new SharedBlockKvmCommands.CreateEmptyVolumeCmd();
        // installPath is sent as given, not converted.
        cmd.installPath = installPath;
        cmd.name = snapshotUuid;
        cmd.size = size;
        cmd.volumeUuid = snapshotUuid;
        cmd.vgUuid = getPrimaryStorageUuidByInstallPath(installPath);
        cmd.volumeFormat = "qcow2";
        cmd.encryptedDek = encryptedDek;
        // The response is dropped; only success or failure reaches completion.
        httpCall("/sharedblock/volume/createempty", hostUuid, cmd, SharedBlockKvmCommands.CreateEmptyVolumeRsp.class, new DoneCompletion<>(completion));
    }

    /** The volumes a host holds a lock on, by host: what a host left active is known when its VMs are gone. */
    private static final Map<String, Set<String>> activatedVolumes = new ConcurrentHashMap<>();

    /**
     * activatedVolumes is static, so every backend in this process shares one map keyed by host
     * uuid.
     */
    void updateActivateVolumeGc(String hostUuid, String installPath, String lockType) {
        // computeIfAbsent gives each host a single concurrent set, even when two calls race for
        // the same host.
        Set<String> paths = activatedVolumes.computeIfAbsent(hostUuid, k -> ConcurrentHashMap.newKeySet());
        if (LvmlockdLockingType.NULL.toString().equals(lockType)) {
            // A NULL lock removes the path and any other type adds it. A host's set stays in the
            // map even when it is empty.
            paths.remove(installPath);
        } else {
            paths.add(installPath);
        }
    }

    // --- image cache

    /**
     * An image kept once on the group as a logical volume of its own, for the volumes made from it:
     * made from a volume (or a snapshot's bits) or downloaded from a backup storage.
     */
    class ImageCache {
        /**
         * ImageCache's own STATIC_PART_0 describes download. It hides the backend's STATIC_PART_0,
         * which describes connect.
         */
        private static final JoinPoint.StaticPart STATIC_PART_0 = FACTORY.makeSJP("method-execution", FACTORY.makeMethodSig("0", "download",
                "org.fenlario.storage.primary.sharedblock.SharedBlockKvmBackend$ImageCache", "org.fenlario.header.core.ReturnValueCompletion", "completion", "", "void"), 0);

        /**
         * The chain tasks and flows of the cache reach the backend through this field; e.g. $1$1$4
         * reads this$2.this$1.this$0.pluginRgty.
         */
        final SharedBlockKvmBackend this$0 = SharedBlockKvmBackend.this;
        /**
         * Filled by the caller before download. imageCacheOf sets image, the backup-storage uuid
         * and path, the group path and the host, and leaves volume, volumeResourceInstallPath and
         * encryptedDek null. image must not be null, because $1$1 reads its actual size when it is
         * built.
         */
        ImageInventory image;
        VolumeInventory volume;
        String volumeResourceInstallPath;
        String backupStorageUuid;
        String backupStorageInstallPath;
        String primaryStorageInstallPath;
        String hostUuid;
        String encryptedDek;

        void download(ReturnValueCompletion<ImageCacheInventory> completion) {
            // This is ImageCache's STATIC_PART_0, not the backend's.
            JoinPoint jp = Factory.makeJP(STATIC_PART_0, this, this, completion);
            AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                    new SharedBlockKvmBackend$ImageCache$AjcClosure1(new Object[]{this, completion, jp}), jp);
        }

        static final void download_aroundBody0(ImageCache ajc$this, ReturnValueCompletion completion, JoinPoint jp) {
            // The download runs as a chain task, $1, which gets the completion as backup and
            // callback.
            ajc$this.this$0.thdf.chainSubmit(new SharedBlockKvmBackend$ImageCache$1(ajc$this, completion, new AsyncBackup[0], completion));
        }
    }

    /** The downloader that brings bits of the backup storage onto the group. */
    abstract BackupStorageSharedBlockKvmDownloader getBackupStorageKvmDownloader(String backupStorageUuid);

    /** The image cache of the spec's image, downloaded from the spec's backup storage. */
    private ImageCache imageCacheOf(VmInstanceSpec.ImageSpec spec, String hostUuid) {
        ImageCache cache = new ImageCache();
        cache.image = spec.getInventory();
        cache.backupStorageUuid = spec.getSelectedBackupStorage().getBackupStorageUuid();
        cache.backupStorageInstallPath = spec.getSelectedBackupStorage().getInstallPath();
        cache.primaryStorageInstallPath = makeCachedImageInstallUrl(spec.getInventory());
        cache.hostUuid = hostUuid;
        return cache;
    }

    @Override
    void handle(DownloadVolumeTemplateToPrimaryStorageMsg msg, ReturnValueCompletion<DownloadVolumeTemplateToPrimaryStorageReply> completion) {
        // The reply is made before the download starts, and $13 fills it.
        imageCacheOf(msg.getTemplateSpec(), msg.getHostUuid()).download(new SharedBlockKvmBackend$13(this, completion, new AsyncBackup[0],
                new DownloadVolumeTemplateToPrimaryStorageReply(), completion));
    }

    @Override
    void handle(DownloadIsoToPrimaryStorageMsg msg, ReturnValueCompletion<DownloadIsoToPrimaryStorageReply> completion) {
        imageCacheOf(msg.getIsoSpec(), msg.getDestHostUuid()).download(new SharedBlockKvmBackend$26(this, completion, new AsyncBackup[0], completion));
    }

    /** An ISO stays in the image cache for other VMs; the clean-up of the cache removes it. */
    @Override
    void handle(DeleteIsoFromPrimaryStorageMsg msg, ReturnValueCompletion<DeleteIsoFromPrimaryStorageReply> completion) {
        // Answers success with no agent call; the ISO's bits stay on the group.
        completion.success(new DeleteIsoFromPrimaryStorageReply());
    }

    /** Image caches of one volume are made one at a time. */
    @Override
    void handle(CreateImageCacheFromVolumeOnPrimaryStorageMsg msg, ReturnValueCompletion<CreateImageCacheFromVolumeOnPrimaryStorageReply> completion) {
        // $48 runs as a chain task holding the message.
        thdf.chainSubmit(new SharedBlockKvmBackend$48(this, completion, new AsyncBackup[0], msg, completion));
    }

    /** Image caches of one volume's snapshots are made one at a time, with the volume's other caches. */
    @Override
    void handle(CreateImageCacheFromVolumeSnapshotOnPrimaryStorageMsg msg, ReturnValueCompletion<CreateImageCacheFromVolumeSnapshotOnPrimaryStorageReply> completion) {
        // $49 runs as a chain task with the message and a reply made up front.
        thdf.chainSubmit(new SharedBlockKvmBackend$49(this, completion, new AsyncBackup[0], msg, completion,
                new CreateImageCacheFromVolumeSnapshotOnPrimaryStorageReply()));
    }

    /** A VM's memory volume: an empty qcow2 logical volume of its size on the group, made on the destination host. */
    void createMemoryVolume(InstantiateMemoryVolumeOnPrimaryStorageMsg msg, ReturnValueCompletion completion) {
        JoinPoint jp = Factory.makeJP(STATIC_PART_20, this, this, msg, completion);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new SharedBlockKvmBackend$AjcClosure21(new Object[]{this, msg, completion, jp}), jp);
    }

    static final void createMemoryVolume_aroundBody20(SharedBlockKvmBackend ajc$this, InstantiateMemoryVolumeOnPrimaryStorageMsg msg, ReturnValueCompletion completion, JoinPoint jp) {
        VolumeInventory volume = msg.getVolume();
        SharedBlockKvmCommands.CreateEmptyVolumeCmd cmd = new SharedBlockKvmCommands.CreateEmptyVolumeCmd();
        cmd.vgUuid = msg.getPrimaryStorageUuid();
        cmd.volumeUuid = volume.getUuid();
        cmd.name = volume.getName();
        cmd.size = volume.getSize();
        cmd.installPath = ajc$this.makeInstallPath(msg.getPrimaryStorageUuid(), volume.getUuid());
        cmd.volumeFormat = getDataVolumeFormat(volume);
        // The destination host is required here, with no fallback, and the path is on the
        // message's group.
        ajc$this.httpCall("/sharedblock/volume/createempty", msg.getDestHost().getUuid(), cmd, SharedBlockKvmCommands.CreateEmptyVolumeRsp.class,
                new SharedBlockKvmBackend$15(ajc$this, completion, new AsyncBackup[0], volume, cmd, completion));
    }

    /** A root volume on the destination host: the template is cached on the group first, then the volume is made on the cache. */
    void createRootVolume(InstantiateRootVolumeFromTemplateOnPrimaryStorageMsg msg, ReturnValueCompletion<InstantiateVolumeOnPrimaryStorageReply> completion) {
        FlowChain chain = FlowChainBuilder.newShareFlowChain();
        chain.setName(String.format("create-root-volume-%s-from-template-%s", msg.getVolume().getUuid(), msg.getTemplateSpec().getInventory().getUuid()));
        // $16 gets the template, the message, the volume and the destination host uuid.
        chain.then(new SharedBlockKvmBackend$16(this, msg.getTemplateSpec().getInventory(), completion, msg, msg.getVolume(), msg.getDestHost().getUuid()));
        chain.start();
    }

    // --- templates

    /** The uploader that pushes bits of the group to the backup storage. */
    abstract BackupStorageSharedBlockKvmUploader getBackupStorageKvmUploader(String backupStorageUuid);

    /** Templates of one volume are made one at a time. */
    @Override
    void handle(CreateTemplateFromVolumeOnPrimaryStorageMsg msg, ReturnValueCompletion<CreateTemplateFromVolumeOnPrimaryStorageReply> completion) {
        // $51 runs as a chain task. access$21 is the static route to createTemplateFromVolume.
        thdf.chainSubmit(new SharedBlockKvmBackend$51(this, completion, new AsyncBackup[0], msg, completion));
    }

    static void access$21(SharedBlockKvmBackend backend, CreateTemplateFromVolumeOnPrimaryStorageMsg msg, ReturnValueCompletion completion) {
        backend.createTemplateFromVolume(msg, completion);
    }

    /**
     * A template of a volume: a host of the group (the one of the volume's running VM first) copies
     * the volume to a temporary logical volume, pushes it to the backup storage, then the copy is removed.
     */
    void createTemplateFromVolume(CreateTemplateFromVolumeOnPrimaryStorageMsg msg, ReturnValueCompletion completion) {
        // Hosts are chosen by primaryStorageFactory using the volume inventory, unlike most
        // handlers here, which use sharedBlockGroupFactory.
        List<HostInventory> hosts = primaryStorageFactory.getConnectedHostsForOperation(getSelfInventory(), msg.getVolumeInventory());
        if (hosts.isEmpty()) {
            completion.fail(Platform.operr("no connected host of the shared block group primary storage[uuid:%s] can create a template of volume[uuid:%s]",
                    self.getUuid(), msg.getVolumeInventory().getUuid()));
            return;
        }
        FlowChain chain = FlowChainBuilder.newShareFlowChain();
        chain.setName(String.format("create-template-%s-from-volume-%s", msg.getImageInventory().getUuid(), msg.getVolumeInventory().getUuid()));
        // $50 gets the whole host list, the volume, the image and a fresh reply.
        chain.then(new SharedBlockKvmBackend$50(this, msg, completion, msg.getVolumeInventory(), hosts,
                new CreateTemplateFromVolumeOnPrimaryStorageReply(), msg.getImageInventory()));
        chain.start();
    }

    /** A connected host of the group pushes the snapshot's logical volume to the backup storage. */
    @Override
    void handle(BackupVolumeSnapshotFromPrimaryStorageToBackupStorageMsg msg, ReturnValueCompletion<BackupVolumeSnapshotFromPrimaryStorageToBackupStorageReply> completion) {
        JoinPoint jp = Factory.makeJP(STATIC_PART_108, this, this, msg, completion);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new HandleBackupVolumeSnapshotClosure(new Object[]{this, msg, completion, jp}), jp);
    }

    static final void handle_aroundBody108(SharedBlockKvmBackend ajc$this, BackupVolumeSnapshotFromPrimaryStorageToBackupStorageMsg msg, ReturnValueCompletion completion, JoinPoint jp) {
        // Any connected host of this group; with none, the backup fails before any upload.
        String hostUuid = ajc$this.new Do().getUuid();
        if (hostUuid == null) {
            completion.fail(Platform.operr("no connected host of the shared block group primary storage[uuid:%s] can back up snapshot[uuid:%s]",
                    ajc$this.self.getUuid(), msg.getSnapshot().getUuid()));
            return;
        }
        // The backup-storage path is null for a snapshot, and the snapshot uuid names the upload.
        // $70 ends completion.
        ajc$this.getBackupStorageKvmUploader(msg.getBackupStorage().getUuid()).uploadBits(msg.getSnapshot().getUuid(), null,
                msg.getSnapshot().getPrimaryStorageInstallPath(), hostUuid, new SharedBlockKvmBackend$70(ajc$this, completion, new AsyncBackup[0], completion));
    }

    /** A host of the group pushes the bits at the install path to the backup storage. */
    @Override
    void handle(UploadBitsToBackupStorageMsg msg, ReturnValueCompletion<UploadBitsToBackupStorageReply> completion) {
        // The message's host when set, else the first connected host of this group.
        String hostUuid = msg.getHostUuid() != null ? msg.getHostUuid() : new Do().getUuid();
        getBackupStorageKvmUploader(msg.getBackupStorageUuid()).uploadBits(msg.getImageUuid(), msg.getBackupStorageInstallPath(), msg.getPrimaryStorageInstallPath(),
                hostUuid, new SharedBlockKvmBackend$52(this, completion, new AsyncBackup[0], completion));
    }

    // --- VM metadata

    /** Writes a VM's metadata on the group, through the host of the VM's root volume or any connected host. */
    @Override
    void handle(UpdateVmInstanceMetadataOnPrimaryStorageMsg msg, ReturnValueCompletion<UpdateVmInstanceMetadataOnPrimaryStorageReply> completion) {
        SharedBlockKvmCommands.VmMetadataCmd cmd = new SharedBlockKvmCommands.VmMetadataCmd();
        cmd.vgUuid = self.getUuid();
        cmd.vmInstanceUuid = msg.getVmInstanceUuid();
        cmd.metadata = msg.getMetadata();
        // Do() carries no host, so the first connected host of this group writes the metadata,
        // whatever host the VM is on.
        new Do().go("/sharedblock/vm/metadata/write", cmd, SharedBlockKvmCommands.WriteVmMetadataRsp.class,
                new SharedBlockKvmBackend$171(this, completion, new AsyncBackup[0], completion));
    }

    @Override
    void handle(GetVmInstanceMetadataFromPrimaryStorageMsg msg, ReturnValueCompletion<GetVmInstanceMetadataFromPrimaryStorageReply> completion) {
        SharedBlockKvmCommands.VmMetadataCmd cmd = new SharedBlockKvmCommands.VmMetadataCmd();
        cmd.vgUuid = self.getUuid();
        cmd.vmInstanceUuid = msg.getVmInstanceUuid();
        // First connected host of this group; $172 builds the reply.
        new Do().go("/sharedblock/vm/metadata/get", cmd, SharedBlockKvmCommands.GetVmInstanceMetadataRsp.class,
                new SharedBlockKvmBackend$172(this, completion, new AsyncBackup[0], completion));
    }

    @Override
    void handle(ScanVmInstanceMetadataFromPrimaryStorageMsg msg, ReturnValueCompletion<ScanVmInstanceMetadataFromPrimaryStorageReply> completion) {
        SharedBlockKvmCommands.VmMetadataCmd cmd = new SharedBlockKvmCommands.VmMetadataCmd();
        cmd.vgUuid = self.getUuid();
        // No VM uuid is set, so the agent scans the metadata of every VM on the group.
        new Do().go("/sharedblock/vm/metadata/scan", cmd, SharedBlockKvmCommands.ScanVmMetadataRsp.class,
                new SharedBlockKvmBackend$173(this, completion, new AsyncBackup[0], completion));
    }

    @Override
    void handle(CleanupVmInstanceMetadataOnPrimaryStorageMsg msg, ReturnValueCompletion<CleanupVmInstanceMetadataOnPrimaryStorageReply> completion) {
        SharedBlockKvmCommands.VmMetadataCmd cmd = new SharedBlockKvmCommands.VmMetadataCmd();
        cmd.vgUuid = self.getUuid();
        cmd.vmInstanceUuid = msg.getVmInstanceUuid();
        // $174 gets a fresh reply to answer with.
        new Do().go("/sharedblock/vm/metadata/cleanup", cmd, SharedBlockKvmCommands.CleanupVmMetadataRsp.class,
                new SharedBlockKvmBackend$174(this, completion, new AsyncBackup[0], completion, new CleanupVmInstanceMetadataOnPrimaryStorageReply()));
    }

    /** Removes the metadata of every VM that the group keeps. */
    @Override
    void handle(CleanupAllVmMetadataOnPrimaryStorageMsg msg, ReturnValueCompletion<CleanupAllVmMetadataOnPrimaryStorageReply> completion) {
        CleanupAllVmMetadataOnPrimaryStorageReply reply = new CleanupAllVmMetadataOnPrimaryStorageReply();
        SharedBlockKvmCommands.CleanupAllVmMetadataCmd cmd = new SharedBlockKvmCommands.CleanupAllVmMetadataCmd();
        cmd.vgUuid = self.getUuid();
        // The message's host, else the first connected host.
        new Do(msg.getHostUuid()).go("/sharedblock/vm/metadata/cleanupall", cmd, SharedBlockKvmCommands.CleanupAllVmMetadataRsp.class,
                new SharedBlockKvmBackend$175(this, completion, new AsyncBackup[0], reply, completion));
    }

    // --- encryption

    /** Encrypts a volume's bits in place on a host; one volume of the group at a time. */
    @Override
    void handle(EncryptVolumeBitsOnPrimaryStorageMsg msg, ReturnValueCompletion<EncryptVolumeBitsOnPrimaryStorageReply> completion) {
        // $17 runs as a chain task with the message.
        thdf.chainSubmit(new SharedBlockKvmBackend$17(this, completion, new AsyncBackup[0], msg, completion));
    }

    /** Converts a volume's encryption on the host running its VM, or else on any connected host of the group; then every connected host lets go of the source path. */
    @Override
    void handle(ConvertVolumeEncryptionOnPrimaryStorageMsg msg, ReturnValueCompletion<ConvertVolumeEncryptionOnPrimaryStorageReply> completion) {
        SharedBlockKvmCommands.ConvertVolumeEncryptionCmd cmd = new SharedBlockKvmCommands.ConvertVolumeEncryptionCmd();
        cmd.vgUuid = self.getUuid();
        cmd.volumeUuid = msg.getVolume().getUuid();
        cmd.installPath = convertInstallPathToAbsolute(msg.getVolume().getInstallPath());
        FlowChain chain = FlowChainBuilder.newSimpleFlowChain();
        chain.setName(String.format("convert-volume-%s-encryption-on-shared-block-group-%s", cmd.volumeUuid, self.getUuid()));
        // The host is chosen while the chain is built: the VM's host while it runs, else the first
        // connected host of the volume's group. It can be null.
        chain.then(new ConvertVolumeEncryptionFlow(this, new Do(msg.getVolume()).getUuid(), msg, cmd));
        // Runs only after the conversion flow has succeeded.
        chain.then(new DeactivateConversionSourceFlow(this, msg));
        chain.done(new ConvertVolumeEncryptionDoneHandler(this, completion, completion));
        chain.error(new FailCompletionHandler(completion, completion::fail));
        chain.start();
    }

    // --- bits downloaded from a KVM host

    /** Copies bits of a KVM host into the group on the destination host, which logs in to the source host. */
    @Override
    void handle(DownloadBitsFromKVMHostToPrimaryStorageMsg msg, ReturnValueCompletion<DownloadBitsFromKVMHostToPrimaryStorageReply> completion) {
        JoinPoint jp = Factory.makeJP(STATIC_PART_182, this, this, msg, completion);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new SharedBlockKvmBackend$AjcClosure183(new Object[]{this, msg, completion, jp}), jp);
    }

    static final void handle_aroundBody182(SharedBlockKvmBackend ajc$this, DownloadBitsFromKVMHostToPrimaryStorageMsg msg, ReturnValueCompletion completion, JoinPoint jp) {
        // The source host's credentials are fetched first, through the source host's service. $144
        // starts the copy with them.
        GetKVMHostDownloadCredentialMsg gmsg = new GetKVMHostDownloadCredentialMsg();
        gmsg.setHostUuid(msg.getSrcHostUuid());
        ajc$this.bus.makeTargetServiceIdByResourceUuid(gmsg, "host", msg.getSrcHostUuid());
        ajc$this.bus.send(gmsg, new SharedBlockKvmBackend$144(ajc$this, completion, new AsyncBackup[0], completion, msg, new DownloadBitsFromKVMHostToPrimaryStorageReply()));
    }

    @Override
    void handle(CancelDownloadBitsFromKVMHostToPrimaryStorageMsg msg, ReturnValueCompletion<CancelDownloadBitsFromKVMHostToPrimaryStorageReply> completion) {
        JoinPoint jp = Factory.makeJP(STATIC_PART_184, this, this, msg, completion);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new SharedBlockKvmBackend$AjcClosure185(new Object[]{this, msg, completion, jp}), jp);
    }

    static final void handle_aroundBody184(SharedBlockKvmBackend ajc$this, CancelDownloadBitsFromKVMHostToPrimaryStorageMsg msg, ReturnValueCompletion completion, JoinPoint jp) {
        CancelDownloadBitsFromKVMHostToPrimaryStorageReply reply = new CancelDownloadBitsFromKVMHostToPrimaryStorageReply();
        SharedBlockKvmCommands.CancelDownloadBitsFromKVMHostCmd cmd = new SharedBlockKvmCommands.CancelDownloadBitsFromKVMHostCmd();
        cmd.vgUuid = ajc$this.self.getUuid();
        cmd.primaryStorageInstallPath = msg.getPrimaryStorageInstallPath();
        cmd.identificationCode = msg.getLongJobUuid() + msg.getPrimaryStorageInstallPath();
        ajc$this.new Do(msg.getDestHostUuid()).go("/sharedblock/kvmhost/download/cancel", cmd, SharedBlockKvmCommands.AgentRsp.class,
                new SharedBlockKvmBackend$145(ajc$this, completion, new AsyncBackup[0], completion, reply));
    }

    @Override
    void handle(GetDownloadBitsFromKVMHostProgressMsg msg, ReturnValueCompletion<GetDownloadBitsFromKVMHostProgressReply> completion) {
        JoinPoint jp = Factory.makeJP(STATIC_PART_186, this, this, msg, completion);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new SharedBlockKvmBackend$AjcClosure187(new Object[]{this, msg, completion, jp}), jp);
    }

    static final void handle_aroundBody186(SharedBlockKvmBackend ajc$this, GetDownloadBitsFromKVMHostProgressMsg msg, ReturnValueCompletion completion, JoinPoint jp) {
        GetDownloadBitsFromKVMHostProgressReply reply = new GetDownloadBitsFromKVMHostProgressReply();
        SharedBlockKvmCommands.GetDownloadBitsFromKVMHostProgressCmd cmd = new SharedBlockKvmCommands.GetDownloadBitsFromKVMHostProgressCmd();
        cmd.vgUuid = ajc$this.self.getUuid();
        // Paths are sent in device form.
        cmd.volumePaths = convertInstallPathsToAbsolute(msg.getVolumePaths());
        ajc$this.new Do(msg.getHostUuid()).go("/sharedblock/kvmhost/download/progress", cmd, SharedBlockKvmCommands.GetDownloadBitsFromKVMHostProgressRsp.class,
                new SharedBlockKvmBackend$146(ajc$this, completion, new AsyncBackup[0], reply, completion));
    }

    static List<String> convertInstallPathsToAbsolute(List<String> installPaths) {
        // A null list throws NullPointerException; null elements stay null.
        return installPaths.stream().map(SharedBlockKvmBackend::convertInstallPathToAbsolute).collect(Collectors.toList());
    }

    /** Removes the bits of a volume (a folder of them too), a few at a time per group. */
    @Override
    void handle(DeleteVolumeBitsOnPrimaryStorageMsg msg, ReturnValueCompletion<DeleteVolumeBitsOnPrimaryStorageReply> completion) {
        // $24 runs as a chain task with the message.
        thdf.chainSubmit(new SharedBlockKvmBackend$24(this, completion, new AsyncBackup[0], msg, completion));
    }

    /**
     * Reverts a volume to a snapshot: a new logical volume backed by the snapshot's takes the
     * volume's place, on the host of the volume's running VM or else any connected host.
     */
    @Override
    void handle(RevertVolumeFromSnapshotOnPrimaryStorageMsg msg, ReturnValueCompletion<RevertVolumeFromSnapshotOnPrimaryStorageReply> completion) {
        SharedBlockKvmCommands.RevertVolumeFromSnapshotCmd cmd = new SharedBlockKvmCommands.RevertVolumeFromSnapshotCmd();
        cmd.vgUuid = self.getUuid();
        cmd.snapshotInstallPath = convertInstallPathToAbsolute(msg.getSnapshot().getPrimaryStorageInstallPath());
        cmd.installPath = convertInstallPathToAbsolute(msg.getVolume().getInstallPath());
        // A new uuid on every call, so each revert makes a new logical volume at /dev/{self}/{new
        // uuid}.
        cmd.newVolumeUuid = Platform.getUuid();
        cmd.newVolumeInstallPath = convertInstallPathToAbsolute(makeInstallPath(self.getUuid(), cmd.newVolumeUuid));
        // The VM's host while it runs, else the first connected host of the volume's group. $30
        // ends completion.
        new Do(msg.getVolume()).go("/sharedblock/snapshot/revert", cmd, SharedBlockKvmCommands.RevertVolumeFromSnapshotRsp.class,
                new SharedBlockKvmBackend$30(this, completion, new AsyncBackup[0], completion));
    }

    /**
     * Re-initializes a root volume from its template: a new logical volume on the template's image
     * cache takes the volume's place, as a revert to a snapshot does.
     */
    @Override
    void handle(ReInitRootVolumeFromTemplateOnPrimaryStorageMsg msg, ReturnValueCompletion<ReInitRootVolumeFromTemplateOnPrimaryStorageReply> completion) {
        SharedBlockKvmCommands.RevertVolumeFromSnapshotCmd cmd = new SharedBlockKvmCommands.RevertVolumeFromSnapshotCmd();
        cmd.vgUuid = self.getUuid();
        // The base is the template's image cache on this group, /dev/{self}/{root image uuid}: the
        // device form of the path imageCacheOf gives that image.
        cmd.snapshotInstallPath = convertInstallPathToAbsolute(makeInstallPath(self.getUuid(), msg.getVolume().getRootImageUuid()));
        cmd.installPath = convertInstallPathToAbsolute(msg.getVolume().getInstallPath());
        cmd.newVolumeUuid = Platform.getUuid();
        cmd.newVolumeInstallPath = convertInstallPathToAbsolute(makeInstallPath(self.getUuid(), cmd.newVolumeUuid));
        new Do(msg.getVolume()).go("/sharedblock/snapshot/revert", cmd, SharedBlockKvmCommands.RevertVolumeFromSnapshotRsp.class,
                new SharedBlockKvmBackend$31(this, completion, new AsyncBackup[0], completion));
    }

    /** Reads the bytes that each of the volumes holds, in one agent call on the given host or any connected one. */
    @Override
    void handle(BatchSyncVolumeSizeOnPrimaryStorageMsg msg, ReturnValueCompletion<BatchSyncVolumeSizeOnPrimaryStorageReply> completion) {
        JoinPoint jp = Factory.makeJP(STATIC_PART_106, this, this, msg, completion);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new HandleBatchSyncVolumeSizeClosure(new Object[]{this, msg, completion, jp}), jp);
    }

    static final void handle_aroundBody106(SharedBlockKvmBackend ajc$this, BatchSyncVolumeSizeOnPrimaryStorageMsg msg, ReturnValueCompletion completion, JoinPoint jp) {
        SharedBlockKvmCommands.GetBatchVolumeSizeCmd cmd = new SharedBlockKvmCommands.GetBatchVolumeSizeCmd();
        cmd.vgUuid = ajc$this.self.getUuid();
        cmd.volumeUuidInstallPaths = new HashMap<>();
        // Each path is converted, and the map keys stay volume uuids.
        msg.getVolumeUuidInstallPaths().forEach((uuid, path) -> cmd.volumeUuidInstallPaths.put(uuid, convertInstallPathToAbsolute(path)));
        // The message's host, else the first connected host. GetBatchVolumeSizeCompletion also
        // gets cmd.
        ajc$this.new Do(msg.getHostUuid()).go("/sharedblock/volume/batchgetsize", cmd, SharedBlockKvmCommands.GetBatchVolumeSizeRsp.class,
                new GetBatchVolumeSizeCompletion(ajc$this, completion, new AsyncBackup[0], completion, cmd));
    }

    /** Converts a volume's logical volume to thin provisioning; the volume's actual size follows. */
    @Override
    void handle(SharedBlockConvertVolumeProvisioningMsg msg) {
        JoinPoint jp = Factory.makeJP(STATIC_PART_116, this, this, msg);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new HandleConvertVolumeProvisioningClosure(new Object[]{this, msg, jp}), jp);
    }

    static final void handle_aroundBody116(SharedBlockKvmBackend ajc$this, SharedBlockConvertVolumeProvisioningMsg msg, JoinPoint jp) {
        SharedBlockConvertVolumeProvisioningReply reply = new SharedBlockConvertVolumeProvisioningReply();
        SharedBlockKvmCommands.ConvertVolumeProvisioningCmd cmd = new SharedBlockKvmCommands.ConvertVolumeProvisioningCmd();
        cmd.vgUuid = ajc$this.self.getUuid();
        cmd.installPath = convertInstallPathToAbsolute(msg.getInstallPath());
        cmd.volumeUuid = msg.getVolumeUuid();
        // Any connected host of this group. $74 replies to msg.
        ajc$this.new Do().go("/sharedblock/volume/convertprovisioning", cmd, SharedBlockKvmCommands.ConvertVolumeProvisioningRsp.class,
                new SharedBlockKvmBackend$74(ajc$this, msg, new AsyncBackup[0], msg, reply));
    }

    /** Removes the bits at an install path (a folder of them too). */
    @Override
    void handle(DeleteBitsOnPrimaryStorageMsg msg, Completion completion) {
        deleteBits(msg.getInstallPath(), msg.isFolder(), completion);
    }

    /** Deletes a snapshot: its logical volume is removed. */
    @Override
    void handle(DeleteSnapshotOnPrimaryStorageMsg msg, ReturnValueCompletion<DeleteSnapshotOnPrimaryStorageReply> completion) {
        // The same fresh reply object is returned on success.
        deleteBits(msg.getSnapshot().getPrimaryStorageInstallPath(), new ReplyCompletion<>(completion, new DeleteSnapshotOnPrimaryStorageReply()));
    }

    /** Removes the logical volume of an install path: every connected host of its group lets it go, then one host deletes it. */
    void deleteBits(String installPath, Completion completion) {
        deleteBits(installPath, false, completion);
    }

    void deleteBits(String installPath, boolean folder, Completion completion) {
        FlowChain chain = FlowChainBuilder.newSimpleFlowChain();
        chain.setName(String.format("delete-bits-%s", installPath));
        // DeactivateBeforeDeleteFlow receives the install form; DeleteBitsFlow receives the device
        // form.
        chain.then(new DeactivateBeforeDeleteFlow(this, null, installPath));
        // completion goes to DeleteBitsFlow as well as to both handlers.
        chain.then(new DeleteBitsFlow(this, convertInstallPathToAbsolute(installPath), folder, null, completion));
        chain.done(new DeleteBitsDoneHandler(this, completion, new AsyncBackup[0], completion));
        chain.error(new DeleteBitsErrorHandler(this, completion, new AsyncBackup[0], completion));
        chain.start();
    }

    /** Fails the caller's completion with the error that stopped a flow chain. */
    private static class FailCompletionHandler extends FlowErrorHandler {
        private final Consumer<ErrorCode> fail;

        /**
         * The backup and the fail target are given separately; the callers in this file pass
         * completion and completion::fail.
         */
        FailCompletionHandler(AsyncBackup completion, Consumer<ErrorCode> fail) {
            super(completion);
            this.fail = fail;
        }

        @Override
        public void handle(ErrorCode errCode, Map data) {
            // The flow data map is not read.
            fail.accept(errCode);
        }
    }

    /** Answers a ping of a host's primary storages with the volume groups whose lock the host lost. */
    private static class PingReplyCompletion extends ReturnValueCompletion<List<String>> {
        private final SharedBlockKvmBackend backend;
        private final PingHostAttachedPrimaryStoragesMsg msg;
        private final PingHostAttachedPrimaryStoragesReply reply;

        PingReplyCompletion(SharedBlockKvmBackend backend, PingHostAttachedPrimaryStoragesMsg msg, PingHostAttachedPrimaryStoragesReply reply) {
            super(msg);
            this.backend = backend;
            this.msg = msg;
            this.reply = reply;
        }

        @Override
        public void success(List<String> failedVgs) {
            reply.setFailedPrimaryStorageUuids(failedVgs);
            // One reply goes to msg on each of the two paths.
            backend.bus.reply(msg, reply);
        }

        @Override
        public void fail(ErrorCode errorCode) {
            reply.setError(errorCode);
            backend.bus.reply(msg, reply);
        }
    }

    /**
     * Runs an agent command on a host: the given one, the one running the volume's VM, or else
     * any connected host of the group.
     */
    class Do {
        private final String hostUuid;
        private final String primaryStorageUuid;

        Do() {
            // No host: getUuid falls back to the first connected host of this group.
            this(null, self.getUuid());
        }

        Do(String hostUuid) {
            this(hostUuid, self.getUuid());
        }

        Do(String hostUuid, String primaryStorageUuid) {
            this.hostUuid = hostUuid;
            this.primaryStorageUuid = primaryStorageUuid;
        }

        Do(String primaryStorageUuid, boolean anyConnectedHost) {
            // The boolean is not read; this is Do with no host on the given group.
            this(null, primaryStorageUuid);
        }

        Do(VolumeInventory volume) {
            // The VM's host is looked up now, at construction, and only while the VM is Running. A
            // volume with no VM, or a stopped VM, gets null and falls back in getUuid. The group
            // is the volume's, not self.
            this(volume.getVmInstanceUuid() == null ? null : Q.New(VmInstanceVO.class)
                    .select(VmInstanceAO_.hostUuid)
                    .eq(ResourceVO_.uuid, volume.getVmInstanceUuid())
                    .eq(VmInstanceAO_.state, VmInstanceState.Running)
                    .findValue(), volume.getPrimaryStorageUuid());
        }

        String getUuid() {
            if (hostUuid != null) {
                // A given host, or the VM's host, is used without checking its status.
                return hostUuid;
            }
            List<HostInventory> hosts = sharedBlockGroupFactory.getConnectedHostsForOperation(primaryStorageUuid);
            // The first connected host of the group; null when there is none.
            return hosts.isEmpty() ? null : hosts.get(0).getUuid();
        }

        void go(String path, SharedBlockKvmCommands.AgentCmd cmd, ReturnValueCompletion<SharedBlockKvmCommands.AgentRsp> completion) {
            go(path, cmd, SharedBlockKvmCommands.AgentRsp.class, completion);
        }

        <T extends SharedBlockKvmCommands.AgentRsp> void go(String path, SharedBlockKvmCommands.AgentCmd cmd, Class<T> rspType, ReturnValueCompletion<T> completion) {
            String h = getUuid();
            if (h == null) {
                // No host fails the completion instead of throwing.
                completion.fail(Platform.operr("no connected host of the shared block group primary storage[uuid:%s] for %s", primaryStorageUuid, path));
                return;
            }
            // Goes through the five-argument httpCall, so noCheckStatus is false.
            httpCall(path, h, cmd, rspType, completion);
        }
    }

    /** Ends a plain completion with the outcome of a valued one. */
    /** Goes on with the next volumes once a host's lock on one is set. */
    private static class ActivateNextCompletion extends Completion {
        private final SharedBlockKvmBackend backend;
        private final List<String> rest;
        private final String primaryStorageUuid;
        private final String hostUuid;
        private final LvmlockdLockingType lockType;
        private final boolean recursive;
        private final boolean noStatusCheck;
        private final Completion completion;

        ActivateNextCompletion(SharedBlockKvmBackend backend, List<String> rest, String primaryStorageUuid, String hostUuid, LvmlockdLockingType lockType, boolean recursive, boolean noStatusCheck, Completion completion) {
            super(completion);
            this.backend = backend;
            this.rest = rest;
            this.primaryStorageUuid = primaryStorageUuid;
            this.hostUuid = hostUuid;
            this.lockType = lockType;
            this.recursive = recursive;
            this.noStatusCheck = noStatusCheck;
            this.completion = completion;
        }

        @Override
        public void success() {
            // The recursion goes on with the remaining list and the original completion.
            backend.activate(rest, primaryStorageUuid, hostUuid, lockType, recursive, noStatusCheck, completion);
        }

        @Override
        public void fail(ErrorCode errorCode) {
            // A failure stops the recursion, and the remaining paths are never sent.
            completion.fail(errorCode);
        }
    }

    /** Gives the caller its reply once the work is done. */
    private static class ReplyCompletion<T> extends Completion {
        private final ReturnValueCompletion<T> completion;
        private final T reply;

        ReplyCompletion(ReturnValueCompletion<T> completion, T reply) {
            super(completion);
            this.completion = completion;
            this.reply = reply;
        }

        @Override
        public void success() {
            // The reply object given at construction, unchanged.
            completion.success(reply);
        }

        @Override
        public void fail(ErrorCode errorCode) {
            completion.fail(errorCode);
        }
    }

    /**
     * Adapts a valued completion to a plain one: the value is dropped on success, and errors pass
     * through unchanged.
     */
    private static class DoneCompletion<T> extends ReturnValueCompletion<T> {
        private final Completion completion;

        DoneCompletion(Completion completion) {
            super(completion);
            this.completion = completion;
        }

        @Override
        public void success(T returnValue) {
            completion.success();
        }

        @Override
        public void fail(ErrorCode errorCode) {
            completion.fail(errorCode);
        }
    }

    /** Ends one item of a loop, keeping its failure for the loop's done completion. */
    private static class WhileItemErrorCompletion extends Completion {
        private final WhileCompletion completion;

        WhileItemErrorCompletion(WhileCompletion completion) {
            super(completion);
            this.completion = completion;
        }

        @Override
        public void success() {
            // The loop moves on in both cases; a failure is only recorded.
            completion.done();
        }

        @Override
        public void fail(ErrorCode errorCode) {
            // addError comes before done, so the error is in place when the loop may finish.
            completion.addError(errorCode);
            completion.done();
        }
    }

    /** Bits the agent finds at their path end the check well; bits it does not find fail it. */
    private static class ExistingBitsCompletion extends ReturnValueCompletion<SharedBlockKvmCommands.CheckBitsRsp> {
        private final String installPath;
        private final Completion completion;

        ExistingBitsCompletion(String installPath, Completion completion) {
            super(completion);
            this.installPath = installPath;
            this.completion = completion;
        }

        @Override
        public void success(SharedBlockKvmCommands.CheckBitsRsp rsp) {
            // existing being false is a failure naming the install path, even though the agent
            // call itself worked.
            if (rsp.existing) {
                completion.success();
            } else {
                completion.fail(Platform.operr("the shared block group holds no logical volume at %s", installPath));
            }
        }

        @Override
        public void fail(ErrorCode errorCode) {
            completion.fail(errorCode);
        }
    }

    /** A disk check that the agent answered is a found disk. */
    private static class TrueCompletion extends ReturnValueCompletion<SharedBlockKvmCommands.AgentRsp> {
        private final ReturnValueCompletion<Boolean> completion;

        TrueCompletion(ReturnValueCompletion<Boolean> completion) {
            super(completion);
            this.completion = completion;
        }

        @Override
        public void success(SharedBlockKvmCommands.AgentRsp rsp) {
            // Any answer is true; this completion never passes false.
            completion.success(true);
        }

        @Override
        public void fail(ErrorCode errorCode) {
            completion.fail(errorCode);
        }
    }

    /** One host's disk check: a failure is kept with the host, and the latch counts the host done. */
    private static class HostCheckCompletion extends ReturnValueCompletion<Boolean> {
        private final AsyncLatch latch;
        private final SharedBlockKvmBackend$3Result ret;
        private final String huuid;

        HostCheckCompletion(Completion completion, AsyncLatch latch, SharedBlockKvmBackend$3Result ret, String huuid) {
            super(completion);
            this.latch = latch;
            this.ret = ret;
            this.huuid = huuid;
        }

        @Override
        public void success(Boolean returnValue) {
            // Success only acks the latch.
            latch.ack();
        }

        @Override
        public void fail(ErrorCode errorCode) {
            // errorCodes and huuids grow together, so entry i of one belongs to entry i of the
            // other.
            ret.errorCodes.add(errorCode);
            ret.huuids.add(huuid);
            latch.ack();
        }
    }

    /** After every host of a cluster checked the group's disks: fails with the hosts that cannot see them. */
    private static class CheckDoneCompletion extends NoErrorCompletion {
        private final SharedBlockKvmBackend backend;
        private final SharedBlockKvmBackend$3Result ret;
        private final String clusterUuid;
        private final Completion completion;

        CheckDoneCompletion(SharedBlockKvmBackend backend, SharedBlockKvmBackend$3Result ret, String clusterUuid, Completion completion) {
            super(completion);
            this.backend = backend;
            this.ret = ret;
            this.clusterUuid = clusterUuid;
            this.completion = completion;
        }

        @Override
        public void done() {
            if (!ret.errorCodes.isEmpty()) {
                // Example: h2 and h3 failed in cluster c1. The message reads ...cannot find its
                // disks on hosts[h2, h3] of cluster[uuid:c1], with a copy of their errors as
                // causes.
                completion.fail(backend.errf.stringToOperationError(String.format("shared block group primary storage[uuid:%s] cannot find its disks on hosts%s of cluster[uuid:%s]",
                        backend.self.getUuid(), ret.huuids, clusterUuid), new ArrayList<>(ret.errorCodes)));
                return;
            }
            // No host failed, so the cluster check passes.
            completion.success();
        }
    }
}

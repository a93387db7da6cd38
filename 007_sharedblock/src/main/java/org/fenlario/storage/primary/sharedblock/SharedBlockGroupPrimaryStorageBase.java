/*
 * Receives the messages of one shared-block group and routes each to a hypervisor backend. The
 * backend is chosen by the first attached cluster, by a named host's hypervisor type, or by a
 * volume's format. API messages enter through handleApiMessage and local ones through
 * handleLocalMessage, and unmatched ones fall through to PrimaryStorageBase. Many handlers are
 * split in two: an outer method wraps the work in AsyncSafeAspect's around advice, and a static
 * ..._aroundBodyN method, reached through a closure, does the work. Replies go out through
 * completion objects built per message, and multi-step jobs such as takeover and image-cache
 * deletion run as flow chains.
 */
package org.fenlario.storage.primary.sharedblock;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.fenlario.core.Platform;
import org.fenlario.core.aspect.AsyncSafeAspect;
import org.fenlario.core.componentloader.PluginRegistry;
import org.fenlario.core.db.Q;
import org.fenlario.core.errorcode.ErrorFacade;
import org.fenlario.header.cluster.ClusterVO;
import org.fenlario.header.cluster.ClusterVO_;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.errorcode.OperationFailureException;
import org.fenlario.header.exception.CloudRuntimeException;
import org.fenlario.header.host.CommitVolumeSnapshotOnHypervisorMsg;
import org.fenlario.header.host.CommitVolumeSnapshotOnHypervisorReply;
import org.fenlario.header.host.HostAO_;
import org.fenlario.header.host.HostInventory;
import org.fenlario.header.host.HostStatus;
import org.fenlario.header.host.HypervisorType;
import org.fenlario.header.host.HostVO;
import org.fenlario.header.host.HostVO_;
import org.fenlario.header.host.PullVolumeSnapshotOnHypervisorMsg;
import org.fenlario.header.host.PullVolumeSnapshotOnHypervisorReply;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.Message;
import org.fenlario.header.storage.primary.APICleanUpImageCacheOnPrimaryStorageEvent;
import org.fenlario.header.storage.primary.APICleanUpImageCacheOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.AskInstallPathForNewSnapshotMsg;
import org.fenlario.header.storage.primary.BackupVolumeSnapshotFromPrimaryStorageToBackupStorageMsg;
import org.fenlario.header.storage.primary.CleanupVmInstanceMetadataOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.CleanupVmInstanceMetadataOnPrimaryStorageReply;
import org.fenlario.header.storage.primary.CommitVolumeAsImageOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.CommitVolumeAsImageOnPrimaryStorageReply;
import org.fenlario.header.storage.primary.CommitVolumeSnapshotOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.CreateImageCacheFromVolumeOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.CreateImageCacheFromVolumeSnapshotOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.CreateTemplateFromVolumeOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.CreateVolumeFromVolumeSnapshotOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.DeleteBitsOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.DeleteBitsOnPrimaryStorageReply;
import org.fenlario.header.storage.primary.DeleteIsoFromPrimaryStorageMsg;
import org.fenlario.header.storage.primary.DeleteSnapshotOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.DownloadBitsFromKVMHostToPrimaryStorageMsg;
import org.fenlario.header.storage.primary.DownloadDataVolumeToPrimaryStorageMsg;
import org.fenlario.header.storage.primary.DownloadIsoToPrimaryStorageMsg;
import org.fenlario.header.storage.primary.DownloadVolumeTemplateToPrimaryStorageMsg;
import org.fenlario.header.storage.primary.DownloadVolumeTemplateToPrimaryStorageReply;
import org.fenlario.header.storage.primary.FlattenVolumeOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.FlattenVolumeOnPrimaryStorageReply;
import org.fenlario.header.storage.primary.GetVmInstanceMetadataFromPrimaryStorageMsg;
import org.fenlario.header.storage.primary.GetVmInstanceMetadataFromPrimaryStorageReply;
import org.fenlario.header.storage.primary.GetVolumeSnapshotEncryptedOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.ImageCacheVO;
import org.fenlario.header.storage.primary.ImageCacheVO_;
import org.fenlario.header.storage.primary.MergeVolumeSnapshotOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.MergeVolumeSnapshotOnPrimaryStorageReply;
import org.fenlario.header.storage.primary.PrimaryStorageClusterRefVO;
import org.fenlario.header.storage.primary.PrimaryStorageClusterRefVO_;
import org.fenlario.core.workflow.FlowChainBuilder;
import org.fenlario.header.core.workflow.FlowChain;
import org.fenlario.header.storage.primary.APITakeoverPrimaryStorageEvent;
import org.fenlario.header.storage.primary.APITakeoverPrimaryStorageMsg;
import org.fenlario.header.storage.primary.CancelDownloadBitsFromKVMHostToPrimaryStorageMsg;
import org.fenlario.header.storage.primary.CheckSnapshotMsg;
import org.fenlario.header.storage.primary.CleanupAllVmMetadataOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.CleanupAllVmMetadataOnPrimaryStorageReply;
import org.fenlario.header.storage.primary.DeleteImageCacheOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.DeleteImageCacheOnPrimaryStorageReply;
import org.fenlario.header.storage.primary.DeleteVolumeBitsOnPrimaryStorageMsg;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.storage.primary.DeleteVolumeOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.ConvertVolumeEncryptionOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.ConvertVolumeEncryptionOnPrimaryStorageReply;
import org.fenlario.header.storage.primary.EncryptVolumeBitsOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.GetDownloadBitsFromKVMHostProgressMsg;
import org.fenlario.header.storage.primary.GetInstallPathForDataVolumeDownloadMsg;
import org.fenlario.header.storage.primary.GetInstallPathForDataVolumeDownloadReply;
import org.fenlario.header.storage.primary.GetVolumeBackingChainFromPrimaryStorageMsg;
import org.fenlario.header.storage.primary.InstantiateVolumeOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.PullVolumeSnapshotOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.ReInitRootVolumeFromTemplateOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.ReInitRootVolumeFromTemplateOnPrimaryStorageReply;
import org.fenlario.header.storage.primary.RebaseVolumeBackingFileOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.RebaseVolumeBackingFileOnPrimaryStorageReply;
import org.fenlario.header.storage.primary.RevertVolumeFromSnapshotOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.ScanVmInstanceMetadataFromPrimaryStorageMsg;
import org.fenlario.header.storage.primary.ScanVmInstanceMetadataFromPrimaryStorageReply;
import org.fenlario.header.storage.primary.SyncVolumeSizeOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.ResizeVolumeOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.TakeSnapshotMsg;
import org.fenlario.header.storage.primary.TakeSnapshotReply;
import org.fenlario.header.storage.primary.UpdatePrimaryStorageHostStatusMsg;
import org.fenlario.header.storage.primary.PrimaryStorageHostRefVO_;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.storage.snapshot.ShrinkVolumeSnapshotOnPrimaryStorageMsg;
import org.fenlario.header.storage.snapshot.ShrinkVolumeSnapshotOnPrimaryStorageReply;
import org.fenlario.header.vm.metadata.UpdateVmInstanceMetadataOnPrimaryStorageMsg;
import org.fenlario.header.volume.BatchSyncVolumeSizeOnPrimaryStorageMsg;
import org.fenlario.header.volume.VolumeAO_;
import org.fenlario.header.volume.VolumeVO;
import org.fenlario.kvm.KVMAgentCommands;
import org.fenlario.kvm.KVMHostInventory;
import org.fenlario.storage.backup.imagestore.CleanImageMetaOnPrimaryStorageMsg;
import org.fenlario.storage.backup.imagestore.CleanImageMetaOnPrimaryStorageReply;
import org.fenlario.storage.primary.EstimateVolumeTemplateSizeOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.PrimaryStorageVO;
import org.fenlario.header.volume.VolumeFormat;
import org.fenlario.kvm.KvmCommandSender;
import org.fenlario.header.vo.ResourceVO_;
import org.fenlario.storage.primary.PrimaryStorageBase;
import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * The storage base of one shared-block group: it receives the group's primary-storage messages and
 * hands their work to the hypervisor backend of the hosts concerned.
 */
public class SharedBlockGroupPrimaryStorageBase extends PrimaryStorageBase {
    static final CLogger logger = Utils.getLogger(SharedBlockGroupPrimaryStorageBase.class);

    /**
     * Supplies the group's connected hosts for operations. It feeds both
     * getAvailableHostUuidForOperation and the candidate list of the takeover API.
     */
    @Autowired
    protected SharedBlockGroupPrimaryStorageFactory sharedBlockGroupFactory;
    @Autowired
    protected ErrorFacade errf;
    /**
     * Holds the registered SharedBlockHypervisorFactory extensions.
     * getHypervisorFactoryByHypervisorType scans them on every call, and this class does not cache
     * the result.
     */
    @Autowired
    protected PluginRegistry pluginRgty;

    /**
     * Builds the join-point static parts below. Each handler passes its static part to
     * Factory.makeJP together with its arguments, and the resulting join point goes to
     * AsyncSafeAspect's advice.
     */
    private static final Factory FACTORY = new Factory("SharedBlockGroupPrimaryStorageBase.java", SharedBlockGroupPrimaryStorageBase.class);
    /**
     * The number in each STATIC_PART name matches its body method and is one less than its
     * closure. For example, STATIC_PART_14 pairs with doTakeover_aroundBody14 and
     * SharedBlockGroupPrimaryStorageBase$AjcClosure15.
     */
    private static final JoinPoint.StaticPart STATIC_PART_14 = sjp("doTakeover", "java.lang.String:org.fenlario.header.core.Completion");
    private static final JoinPoint.StaticPart STATIC_PART_16 = sjp("tryTakeoverOnNextHost", "java.util.Iterator:org.fenlario.storage.primary.sharedblock.SharedBlockHypervisorBackend:org.fenlario.header.core.Completion:java.util.List");
    private static final JoinPoint.StaticPart STATIC_PART_126 = sjp("beforeCommitVolume", "org.fenlario.kvm.KVMHostInventory:org.fenlario.header.host.CommitVolumeSnapshotOnHypervisorMsg:org.fenlario.kvm.KVMAgentCommands$BlockCommitCmd:org.fenlario.header.core.Completion");
    private static final JoinPoint.StaticPart STATIC_PART_128 = sjp("afterCommitVolume", "org.fenlario.kvm.KVMHostInventory:org.fenlario.header.host.CommitVolumeSnapshotOnHypervisorMsg:org.fenlario.kvm.KVMAgentCommands$BlockCommitCmd:org.fenlario.header.host.CommitVolumeSnapshotOnHypervisorReply:org.fenlario.header.core.Completion");
    private static final JoinPoint.StaticPart STATIC_PART_130 = sjp("beforePullVolume", "org.fenlario.kvm.KVMHostInventory:org.fenlario.header.host.PullVolumeSnapshotOnHypervisorMsg:org.fenlario.kvm.KVMAgentCommands$BlockPullCmd:org.fenlario.header.core.Completion");
    private static final JoinPoint.StaticPart STATIC_PART_132 = sjp("afterPullVolume", "org.fenlario.kvm.KVMHostInventory:org.fenlario.header.host.PullVolumeSnapshotOnHypervisorMsg:org.fenlario.kvm.KVMAgentCommands$BlockPullCmd:org.fenlario.header.host.PullVolumeSnapshotOnHypervisorReply:org.fenlario.header.core.Completion");
    private static final JoinPoint.StaticPart STATIC_PART_100 = sjp("handle", "org.fenlario.storage.primary.sharedblock.TakeSnapshotOnSharedBlockGroupPrimaryStorageMsg");
    private static final JoinPoint.StaticPart STATIC_PART_102 = sjp("handle", "org.fenlario.storage.primary.sharedblock.MigrateVolumesBetweenSharedBlockGroupPrimaryStorageMsg");
    private static final JoinPoint.StaticPart STATIC_PART_146 = sjp("handle", "org.fenlario.header.storage.primary.RebaseVolumeBackingFileOnPrimaryStorageMsg");
    private static final JoinPoint.StaticPart STATIC_PART_134 = sjp("handle", "org.fenlario.header.storage.primary.APITakeoverPrimaryStorageMsg");
    /**
     * Describes the static access$4 rather than an instance method, which is why its join point is
     * later built with null this and null target.
     */
    private static final JoinPoint.StaticPart STATIC_PART_148 = sjp("access$4", "org.fenlario.storage.primary.sharedblock.SharedBlockGroupPrimaryStorageBase:java.util.Iterator:org.fenlario.storage.primary.sharedblock.SharedBlockHypervisorBackend:org.fenlario.header.core.Completion:java.util.List");
    private static final JoinPoint.StaticPart STATIC_PART_108 = sjp("handle", "org.fenlario.storage.primary.sharedblock.CancelSelfFencerOnKvmHostMsg");
    private static final JoinPoint.StaticPart STATIC_PART_110 = sjp("handle", "org.fenlario.storage.primary.sharedblock.SetupSelfFencerOnKvmHostMsg");
    private static final JoinPoint.StaticPart STATIC_PART_118 = sjp("handle", "org.fenlario.header.storage.primary.UpdatePrimaryStorageHostStatusMsg");
    private static final JoinPoint.StaticPart STATIC_PART_112 = sjp("handle", "org.fenlario.header.storage.primary.DownloadBitsFromKVMHostToPrimaryStorageMsg");
    private static final JoinPoint.StaticPart STATIC_PART_114 = sjp("handle", "org.fenlario.header.storage.primary.CancelDownloadBitsFromKVMHostToPrimaryStorageMsg");
    private static final JoinPoint.StaticPart STATIC_PART_116 = sjp("handle", "org.fenlario.header.storage.primary.GetDownloadBitsFromKVMHostProgressMsg");
    private static final JoinPoint.StaticPart STATIC_PART_106 = sjp("handle", "org.fenlario.storage.primary.sharedblock.ConfigureFilterMsg");
    private static final JoinPoint.StaticPart STATIC_PART_0 = sjp("handle", "org.fenlario.header.storage.primary.EncryptVolumeBitsOnPrimaryStorageMsg");
    private static final JoinPoint.StaticPart STATIC_PART_104 = sjp("handle", "org.fenlario.storage.primary.sharedblock.ActivateVolumeOnPrimaryStorageMsg");
    private static final JoinPoint.StaticPart STATIC_PART_136 = sjp("handle", "org.fenlario.header.vm.metadata.UpdateVmInstanceMetadataOnPrimaryStorageMsg");
    private static final JoinPoint.StaticPart STATIC_PART_138 = sjp("handle", "org.fenlario.header.storage.primary.GetVmInstanceMetadataFromPrimaryStorageMsg");
    private static final JoinPoint.StaticPart STATIC_PART_140 = sjp("handle", "org.fenlario.header.storage.primary.ScanVmInstanceMetadataFromPrimaryStorageMsg");
    private static final JoinPoint.StaticPart STATIC_PART_142 = sjp("handle", "org.fenlario.header.storage.primary.CleanupVmInstanceMetadataOnPrimaryStorageMsg");
    private static final JoinPoint.StaticPart STATIC_PART_144 = sjp("handle", "org.fenlario.header.storage.primary.CleanupAllVmMetadataOnPrimaryStorageMsg");
    private static final JoinPoint.StaticPart STATIC_PART_120 = sjp("handle", "org.fenlario.header.storage.primary.GetVolumeBackingChainFromPrimaryStorageMsg");
    private static final JoinPoint.StaticPart STATIC_PART_12 = sjp("attachHook", "java.lang.String:org.fenlario.header.core.Completion");
    private static final JoinPoint.StaticPart STATIC_PART_22 = sjp("handle", "org.fenlario.header.storage.primary.InstantiateVolumeOnPrimaryStorageMsg");
    private static final JoinPoint.StaticPart STATIC_PART_24 = sjp("handle", "org.fenlario.header.storage.primary.DeleteVolumeOnPrimaryStorageMsg");
    private static final JoinPoint.StaticPart STATIC_PART_18 = sjp("detachHook", "java.lang.String:org.fenlario.header.core.Completion");
    private static final JoinPoint.StaticPart STATIC_PART_122 = sjp("handle", "org.fenlario.header.storage.primary.CommitVolumeSnapshotOnPrimaryStorageMsg");
    private static final JoinPoint.StaticPart STATIC_PART_124 = sjp("handle", "org.fenlario.header.storage.primary.PullVolumeSnapshotOnPrimaryStorageMsg");
    private static final JoinPoint.StaticPart STATIC_PART_10 = sjp("handle", "org.fenlario.header.storage.primary.APICleanUpImageCacheOnPrimaryStorageMsg");
    private static final JoinPoint.StaticPart STATIC_PART_20 = sjp("handle", "org.fenlario.header.storage.primary.DownloadVolumeTemplateToPrimaryStorageMsg");

    /**
     * Builds every static part as a method-execution signature declared on this class, with
     * modifier string "1", empty parameter names and exceptions, and a void return. Only the name
     * and the colon-separated parameter types differ between them, and those strings are not
     * checked against the real methods. A renamed or retyped handler therefore needs its string
     * edited by hand.
     */
    private static JoinPoint.StaticPart sjp(String name, String paramTypes) {
        return FACTORY.makeSJP("method-execution", FACTORY.makeMethodSig("1", name,
                "org.fenlario.storage.primary.sharedblock.SharedBlockGroupPrimaryStorageBase", paramTypes, "", "", "void"), 0);
    }

    /**
     * self is the group's PrimaryStorageVO. Every backend lookup in this class hands it to
     * getHypervisorBackend, so the backend works on this group.
     */
    public SharedBlockGroupPrimaryStorageBase(PrimaryStorageVO self) {
        super(self);
    }

    /**
     * Scans the factories in registry order and returns the first whose type equals hvType, so a
     * later factory registered for the same type is never reached. A null hvType matches nothing,
     * because equals(null) is false, and ends in the CloudRuntimeException.
     */
    SharedBlockHypervisorFactory getHypervisorFactoryByHypervisorType(String hvType) {
        for (SharedBlockHypervisorFactory f : pluginRgty.getExtensionList(SharedBlockHypervisorFactory.class)) {
            if (f.getHypervisorType().equals(hvType)) {
                return f;
            }
        }
        throw new CloudRuntimeException(String.format("cannot find SharedBlockHypervisorFactory[type = %s]", hvType));
    }

    SharedBlockHypervisorFactory getHypervisorFactoryByHostUuid(String hostUuid) {
        // The selected hypervisorType is passed on without a null check. A host uuid that yields
        // no type therefore fails inside getHypervisorFactoryByHypervisorType, not here.
        String hvType = Q.New(HostVO.class).select(HostVO_.hypervisorType).eq(ResourceVO_.uuid, hostUuid).findValue();
        return getHypervisorFactoryByHypervisorType(hvType);
    }

    SharedBlockHypervisorFactory getHypervisorFactoryByClusterUuid(String clusterUuid) {
        // Resolves the factory the same way as for a host, but from the cluster's hypervisorType
        // column.
        String hvType = Q.New(ClusterVO.class).select(ClusterVO_.hypervisorType).eq(ClusterVO_.uuid, clusterUuid).findValue();
        return getHypervisorFactoryByHypervisorType(hvType);
    }

    /** The backend of the hypervisor type of the clusters the group is attached to. */
    SharedBlockHypervisorBackend getBackend() {
        // Reads the attachment list on every call. A cluster attached or detached since the last
        // call changes the result at once.
        List<String> clusterUuids = getAttachedClusterUuids();
        // Throws before any completion exists, so the exception escapes the calling handler rather
        // than coming back as an error reply. The same happens in every handler that calls
        // getBackend.
        if (clusterUuids.isEmpty()) {
            throw new OperationFailureException(Platform.operr(
                    "the shared block group primary storage[uuid:%s] is not attached to any cluster", self.getUuid()));
        }
        // Only the first attached cluster decides the backend. If the group is attached to
        // clusters of different hypervisor types, the others are never consulted, and the order
        // comes from listValues.
        return getHypervisorFactoryByClusterUuid(clusterUuids.get(0)).getHypervisorBackend(self);
    }

    private List<String> getAttachedClusterUuids() {
        return Q.New(PrimaryStorageClusterRefVO.class).select(PrimaryStorageClusterRefVO_.clusterUuid)
                .eq(PrimaryStorageClusterRefVO_.primaryStorageUuid, self.getUuid()).listValues();
    }

    /**
     * Returns the first host the factory lists, or null when none is connected. pingHook turns
     * that null into a failed ping.
     */
    String getAvailableHostUuidForOperation() {
        List<HostInventory> hosts = sharedBlockGroupFactory.getConnectedHostsForOperation(getSelfInventory());
        return hosts.isEmpty() ? null : hosts.get(0).getUuid();
    }

    /**
     * Handles three API types here. Every other API message goes to
     * PrimaryStorageBase.handleApiMessage, which may call this class's protected overrides.
     */
    @Override
    public void handleApiMessage(APIMessage msg) {
        if (msg instanceof APIRefreshSharedblockDeviceCapacityMsg) {
            handle((APIRefreshSharedblockDeviceCapacityMsg) msg);
        } else if (msg instanceof APIAddSharedBlockToSharedBlockGroupMsg) {
            handle((APIAddSharedBlockToSharedBlockGroupMsg) msg);
        } else if (msg instanceof APITakeoverPrimaryStorageMsg) {
            handle((APITakeoverPrimaryStorageMsg) msg);
        } else {
            super.handleApiMessage(msg);
        }
    }

    /**
     * Dispatches with instanceof tests in order, so a message that is an instance of two listed
     * types goes to the first matching branch. Host-scoped messages (InitKvmHostMsg,
     * PingHostAttachedPrimaryStoragesMsg, DisconnectSharedBlockGroupPrimaryStorageOnHostMsg) use
     * the backend of that host's hypervisor type. Most other branches use getBackend, the first
     * attached cluster's backend, and anything unmatched goes to PrimaryStorageBase.
     */
    @Override
    public void handleLocalMessage(Message msg) {
        if (msg instanceof InitKvmHostMsg) {
            getHypervisorFactoryByHostUuid(((InitKvmHostMsg) msg).getHostUuid()).getHypervisorBackend(self).handle((InitKvmHostMsg) msg);
        } else if (msg instanceof PingHostAttachedPrimaryStoragesMsg) {
            getHypervisorFactoryByHostUuid(((PingHostAttachedPrimaryStoragesMsg) msg).getHostUuid()).getHypervisorBackend(self).handle((PingHostAttachedPrimaryStoragesMsg) msg);
        } else if (msg instanceof DownloadBitsFromKVMHostToPrimaryStorageMsg) {
            handle((DownloadBitsFromKVMHostToPrimaryStorageMsg) msg);
        } else if (msg instanceof CancelDownloadBitsFromKVMHostToPrimaryStorageMsg) {
            handle((CancelDownloadBitsFromKVMHostToPrimaryStorageMsg) msg);
        } else if (msg instanceof GetDownloadBitsFromKVMHostProgressMsg) {
            handle((GetDownloadBitsFromKVMHostProgressMsg) msg);
        } else if (msg instanceof EncryptVolumeBitsOnPrimaryStorageMsg) {
            handle((EncryptVolumeBitsOnPrimaryStorageMsg) msg);
        } else if (msg instanceof ConvertVolumeEncryptionOnPrimaryStorageMsg) {
            handle((ConvertVolumeEncryptionOnPrimaryStorageMsg) msg);
        } else if (msg instanceof CleanupAllVmMetadataOnPrimaryStorageMsg) {
            handle((CleanupAllVmMetadataOnPrimaryStorageMsg) msg);
        } else if (msg instanceof BackupVolumeSnapshotFromPrimaryStorageToBackupStorageMsg) {
            // Calls the backend directly with completion $30, with no separate handler method and
            // no AsyncSafeAspect wrapping.
            getBackend().handle((BackupVolumeSnapshotFromPrimaryStorageToBackupStorageMsg) msg,
                    new SharedBlockGroupPrimaryStorageBase$30(this, msg, new AsyncBackup[0], (BackupVolumeSnapshotFromPrimaryStorageToBackupStorageMsg) msg));
        } else if (msg instanceof CommitVolumeSnapshotOnPrimaryStorageMsg) {
            handle((CommitVolumeSnapshotOnPrimaryStorageMsg) msg);
        } else if (msg instanceof PullVolumeSnapshotOnPrimaryStorageMsg) {
            handle((PullVolumeSnapshotOnPrimaryStorageMsg) msg);
        } else if (msg instanceof CommitVolumeAsImageOnPrimaryStorageMsg) {
            handle((CommitVolumeAsImageOnPrimaryStorageMsg) msg);
        } else if (msg instanceof CleanImageMetaOnPrimaryStorageMsg) {
            handle((CleanImageMetaOnPrimaryStorageMsg) msg);
        } else if (msg instanceof TakeSnapshotOnSharedBlockGroupPrimaryStorageMsg) {
            handle((TakeSnapshotOnSharedBlockGroupPrimaryStorageMsg) msg);
        } else if (msg instanceof MigrateVolumesBetweenSharedBlockGroupPrimaryStorageMsg) {
            handle((MigrateVolumesBetweenSharedBlockGroupPrimaryStorageMsg) msg);
        } else if (msg instanceof RebaseVolumeBackingFileOnPrimaryStorageMsg) {
            handle((RebaseVolumeBackingFileOnPrimaryStorageMsg) msg);
        } else if (msg instanceof TakeSnapshotMsg) {
            // Goes straight to the backend. TakeSnapshotOnSharedBlockGroupPrimaryStorageMsg is
            // tested earlier and has its own handler.
            getBackend().handle((TakeSnapshotMsg) msg,
                    new SharedBlockGroupPrimaryStorageBase$28(this, msg, new AsyncBackup[0], (TakeSnapshotMsg) msg));
        } else if (msg instanceof UploadBitsToBackupStorageMsg) {
            handle((UploadBitsToBackupStorageMsg) msg);
        } else if (msg instanceof DownloadVolumeTemplateToPrimaryStorageMsg) {
            handle((DownloadVolumeTemplateToPrimaryStorageMsg) msg);
        } else if (msg instanceof DeleteImageCacheOnPrimaryStorageMsg) {
            handle((DeleteImageCacheOnPrimaryStorageMsg) msg);
        } else if (msg instanceof ActivateVolumeOnPrimaryStorageMsg) {
            handle((ActivateVolumeOnPrimaryStorageMsg) msg);
        } else if (msg instanceof ConfigureFilterMsg) {
            handle((ConfigureFilterMsg) msg);
        } else if (msg instanceof UpdatePrimaryStorageHostStatusMsg) {
            handle((UpdatePrimaryStorageHostStatusMsg) msg);
        } else if (msg instanceof SetupSelfFencerOnKvmHostMsg) {
            handle((SetupSelfFencerOnKvmHostMsg) msg);
        } else if (msg instanceof CancelSelfFencerOnKvmHostMsg) {
            handle((CancelSelfFencerOnKvmHostMsg) msg);
        } else if (msg instanceof GetVolumeBackingChainFromPrimaryStorageMsg) {
            handle((GetVolumeBackingChainFromPrimaryStorageMsg) msg);
        } else if (msg instanceof ResizeVolumeOnPrimaryStorageMsg) {
            // These two messages go to the backend without a completion, so the backend must send
            // their replies itself.
            getBackend().handle((ResizeVolumeOnPrimaryStorageMsg) msg);
        } else if (msg instanceof SharedBlockConvertVolumeProvisioningMsg) {
            getBackend().handle((SharedBlockConvertVolumeProvisioningMsg) msg);
        } else if (msg instanceof CreateTemporaryVolumeFromSnapshotMsg) {
            // Hands the temporary-volume request to the backend with completion $32, which carries
            // the message to answer.
            getBackend().handle((CreateTemporaryVolumeFromSnapshotMsg) msg,
                    new SharedBlockGroupPrimaryStorageBase$32(this, msg, new AsyncBackup[0], (CreateTemporaryVolumeFromSnapshotMsg) msg));
        } else if (msg instanceof UpdateVmInstanceMetadataOnPrimaryStorageMsg) {
            handle((UpdateVmInstanceMetadataOnPrimaryStorageMsg) msg);
        } else if (msg instanceof GetVmInstanceMetadataFromPrimaryStorageMsg) {
            handle((GetVmInstanceMetadataFromPrimaryStorageMsg) msg);
        } else if (msg instanceof ScanVmInstanceMetadataFromPrimaryStorageMsg) {
            handle((ScanVmInstanceMetadataFromPrimaryStorageMsg) msg);
        } else if (msg instanceof CleanupVmInstanceMetadataOnPrimaryStorageMsg) {
            handle((CleanupVmInstanceMetadataOnPrimaryStorageMsg) msg);
        } else if (msg instanceof CreateVolumeFromVolumeSnapshotOnPrimaryStorageMsg) {
            handle((CreateVolumeFromVolumeSnapshotOnPrimaryStorageMsg) msg);
        } else if (msg instanceof CheckSnapshotMsg) {
            handle((CheckSnapshotMsg) msg);
        } else if (msg instanceof DisconnectSharedBlockGroupPrimaryStorageOnHostMsg) {
            // Picks the backend by the host named in the message. A disconnect is therefore
            // handled by the host's own hypervisor type even if it differs from the first attached
            // cluster's.
            getHypervisorFactoryByHostUuid(((DisconnectSharedBlockGroupPrimaryStorageOnHostMsg) msg).getHostUuid()).getHypervisorBackend(self).handle((DisconnectSharedBlockGroupPrimaryStorageOnHostMsg) msg);
        } else {
            // Passes any local message not matched above to PrimaryStorageBase, including the
            // types this class handles through protected overrides.
            super.handleLocalMessage(msg);
        }
    }

    private void handle(APIRefreshSharedblockDeviceCapacityMsg msg) {
        // Builds the event from the message id before the backend runs and gives it to completion
        // $3, which fills and sends it.
        APIRefreshSharedBlockDeviceCapacityEvent event = new APIRefreshSharedBlockDeviceCapacityEvent(msg.getId());
        getBackend().handle(msg, new SharedBlockGroupPrimaryStorageBase$3(this, msg, new AsyncBackup[0], msg, event));
    }

    private void handle(APIAddSharedBlockToSharedBlockGroupMsg msg) {
        // Builds the event up front and passes it to completion $4 together with the force-wipe
        // flag and the stored block.
        APIAddSharedBlockToSharedBlockGroupEvent event = new APIAddSharedBlockToSharedBlockGroupEvent(msg.getId());
        // Looks the force-wipe tag up on msg.getUuid(), the group, which is also set as the
        // block's SharedBlockGroupUuid, not on the disk. It is read before the backend runs, so a
        // tag change during the add has no effect.
        boolean hasTag = SharedBlockSystemTags.SHARED_BLOCK_FORCE_WIPE.hasTag(msg.getUuid());
        SharedBlockVO blockVO = new SharedBlockVO();
        blockVO.setUuid(Platform.getUuid());
        blockVO.setSharedBlockGroupUuid(msg.getUuid());
        blockVO.setDiskUuid(msg.getDiskUuid());
        // Derives the block's name from the disk uuid. A disk uuid "abc", for example, gives
        // "disk-abc".
        blockVO.setName(String.format("disk-%s", msg.getDiskUuid()));
        // Starts the block in Connecting. Moving it on from that status is left to completion $4.
        blockVO.setStatus(SharedBlockStatus.Connecting);
        // Resolves the backend before persisting. A group with no attached cluster then throws
        // before any SharedBlockVO row is written, so no orphan Connecting row is left behind.
        SharedBlockHypervisorBackend bkd = getBackend();
        // Keeps the object returned by persistAndRefresh, so completion $4 works on the stored
        // entity rather than the unsaved instance.
        blockVO = dbf.persistAndRefresh(blockVO);
        bkd.addSharedBlockToSharedBlockGroup(msg.getUuid(), msg.getDiskUuid(),
                new SharedBlockGroupPrimaryStorageBase$4(this, msg, new AsyncBackup[0], msg, event, hasTag, blockVO));
    }

    /** A snapshot of the volume can be taken when the group holds its logical volume. */
    private void handle(CheckSnapshotMsg msg) {
        ((SharedBlockKvmBackend) getBackend()).checkSnapshot(msg.getVolumeUuid(),
                new SharedBlockGroupPrimaryStorageBase$27(this, msg, new AsyncBackup[0], msg, new TakeSnapshotReply()));
    }

    /** A data volume is downloaded into the logical volume the group names after it. */
    @Override
    protected void handle(GetInstallPathForDataVolumeDownloadMsg msg) {
        // Needs no agent call, so the reply is filled synchronously.
        GetInstallPathForDataVolumeDownloadReply reply = new GetInstallPathForDataVolumeDownloadReply();
        // Casts to SharedBlockKvmBackend, so a backend of any other class throws
        // ClassCastException here, before a reply is made.
        reply.setInstallPath(((SharedBlockKvmBackend) getBackend()).makeDataVolumeInstallUrl(msg.getVolumeUuid()));
        // Builds completion $15 and succeeds it at once, so the reply still goes out on the same
        // path the asynchronous handlers use.
        new SharedBlockGroupPrimaryStorageBase$15(this, msg, new AsyncBackup[0], msg).success(reply);
    }

    private void handle(APITakeoverPrimaryStorageMsg msg) {
        // Builds the join point with this as both this and target, and msg as its argument. The
        // closure's array repeats this and msg and ends with the join point, so the advice can
        // proceed into handle_aroundBody134.
        JoinPoint jp = Factory.makeJP(STATIC_PART_134, this, this, msg);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new SharedBlockGroupPrimaryStorageBase$AjcClosure135(new Object[]{this, msg, jp}), jp);
    }

    static final void handle_aroundBody134(SharedBlockGroupPrimaryStorageBase ajc$this, APITakeoverPrimaryStorageMsg msg, JoinPoint jp) {
        // Uses one event for both outcomes: the done and error handlers each receive it.
        APITakeoverPrimaryStorageEvent event = new APITakeoverPrimaryStorageEvent(msg.getId());
        // Copies host uuids out when the API call arrives, so the flow works on a fixed list. A
        // host that connects later is not tried, and an empty list leaves no candidate for the
        // flow.
        List<String> candidateHostUuids = new ArrayList<>();
        for (HostInventory h : ajc$this.sharedBlockGroupFactory.getConnectedHostsForOperation(ajc$this.getSelfInventory())) {
            candidateHostUuids.add(h.getUuid());
        }
        // Resolves the backend once, before the chain starts. Every candidate is then tried with
        // the first attached cluster's backend, whatever the host's own hypervisor type.
        SharedBlockHypervisorBackend bkd = ajc$this.getBackend();
        FlowChain chain = FlowChainBuilder.newSimpleFlowChain();
        // The chain is named from the group uuid, for example "takeover-shared-block-group-"
        // followed by that uuid.
        chain.setName(String.format("takeover-shared-block-group-%s", ajc$this.self.getUuid()));
        // Tries the candidates first. ReconnectAfterTakeoverFlow comes second, so it follows the
        // candidate flow.
        chain.then(new TakeoverCandidateHostsFlow(ajc$this, msg, candidateHostUuids, bkd));
        chain.then(new ReconnectAfterTakeoverFlow(ajc$this, msg));
        chain.done(new TakeoverFlowDoneHandler(ajc$this, msg, new AsyncBackup[0], event));
        chain.error(new TakeoverFlowErrorHandler(ajc$this, msg, new AsyncBackup[0], event));
        chain.start();
    }

    /** Takes the group over on the first of the hosts that can; every host's failure is kept. */
    static void takeoverOnCandidateHosts(SharedBlockGroupPrimaryStorageBase base, Iterator it, SharedBlockHypervisorBackend backend, Completion completion, List failures) {
        // Delegates to access$4. The call therefore passes through AsyncSafeAspect's advice there
        // and again inside tryTakeoverOnNextHost.
        access$4(base, it, backend, completion, failures);
    }

    /**
     * A static entry point, so its join point has null this and target and carries the instance as
     * its first argument instead.
     */
    static void access$4(SharedBlockGroupPrimaryStorageBase ajc$this, Iterator it, SharedBlockHypervisorBackend backend, Completion completion, List previousFailure) {
        JoinPoint jp = Factory.makeJP(STATIC_PART_148, null, null, new Object[]{ajc$this, it, backend, completion, previousFailure});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new SharedBlockGroupPrimaryStorageBase$AjcClosure149(new Object[]{ajc$this, it, backend, completion, previousFailure, jp}), jp);
    }

    /**
     * Forwards unchanged. The only effect of this layer is the extra AsyncSafeAspect wrapping
     * around the call.
     */
    static final void access$4_aroundBody148(SharedBlockGroupPrimaryStorageBase ajc$this, Iterator it, SharedBlockHypervisorBackend backend, Completion completion, List previousFailure, JoinPoint jp) {
        ajc$this.tryTakeoverOnNextHost(it, backend, completion, previousFailure);
    }

    /**
     * Moves through the iterator one host per call: take the next host, ask the backend to take
     * over there, and hand completion $6 everything needed to call this method again. The iterator
     * and failure list are shared across those calls and must not be reused elsewhere.
     */
    void tryTakeoverOnNextHost(Iterator it, SharedBlockHypervisorBackend backend, Completion completion, List failures) {
        JoinPoint jp = Factory.makeJP(STATIC_PART_16, this, this, new Object[]{it, backend, completion, failures});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new SharedBlockGroupPrimaryStorageBase$AjcClosure17(new Object[]{this, it, backend, completion, failures, jp}), jp);
    }

    static final void tryTakeoverOnNextHost_aroundBody16(SharedBlockGroupPrimaryStorageBase ajc$this, Iterator it, SharedBlockHypervisorBackend backend, Completion completion, List failures, JoinPoint jp) {
        // Fails the caller's completion once the iterator is used up, with one operation error
        // naming the group and carrying every gathered failure as causes. With an empty host list
        // this happens on the first call, with no causes. With three hosts that all fail, it
        // happens on the fourth call with three causes.
        if (!it.hasNext()) {
            completion.fail(ajc$this.errf.stringToOperationError(String.format("no host can take over the shared block group primary storage[uuid:%s, name:%s]",
                    ajc$this.self.getUuid(), ajc$this.self.getName()), failures));
            return;
        }
        // Casts the element because the iterator is raw. A non-String element throws
        // ClassCastException here.
        String hostUuid = (String) it.next();
        // Passes completion $6 the host uuid, the caller's completion, the failure list, the
        // iterator and the backend, the state it shares with the next round.
        backend.takeover(hostUuid, new SharedBlockGroupPrimaryStorageBase$6(ajc$this, completion, new AsyncBackup[0], hostUuid, completion, failures, it, backend));
    }

    /** Takes the group over on one host. */
    void doTakeover(String hostUuid, Completion completion) {
        JoinPoint jp = Factory.makeJP(STATIC_PART_14, this, this, hostUuid, completion);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new SharedBlockGroupPrimaryStorageBase$AjcClosure15(new Object[]{this, hostUuid, completion, jp}), jp);
    }

    static final void doTakeover_aroundBody14(SharedBlockGroupPrimaryStorageBase ajc$this, String hostUuid, Completion completion, JoinPoint jp) {
        // Resolves the backend from the given host's hypervisor type, unlike the takeover API,
        // which uses getBackend.
        SharedBlockHypervisorBackend bkd = ajc$this.getHypervisorFactoryByHostUuid(hostUuid).getHypervisorBackend(ajc$this.self);
        // Reuses the candidate loop with a one-element iterator and a fresh failure list. Exactly
        // one host is tried, and on failure the error carries at most that host's single failure.
        ajc$this.tryTakeoverOnNextHost(Collections.singletonList(hostUuid).iterator(), bkd, completion, new ArrayList<>());
    }

    private void handle(DownloadBitsFromKVMHostToPrimaryStorageMsg msg) {
        JoinPoint jp = Factory.makeJP(STATIC_PART_112, this, this, msg);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new SharedBlockGroupPrimaryStorageBase$AjcClosure113(new Object[]{this, msg, jp}), jp);
    }

    static final void handle_aroundBody112(SharedBlockGroupPrimaryStorageBase ajc$this, DownloadBitsFromKVMHostToPrimaryStorageMsg msg, JoinPoint jp) {
        // Download, cancel and progress requests for bits from a KVM host all go to the first
        // attached cluster's backend, with their own completions $53, $54 and $55.
        ajc$this.getBackend().handle(msg, new SharedBlockGroupPrimaryStorageBase$53(ajc$this, msg, new AsyncBackup[0], msg));
    }

    private void handle(CancelDownloadBitsFromKVMHostToPrimaryStorageMsg msg) {
        JoinPoint jp = Factory.makeJP(STATIC_PART_114, this, this, msg);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new SharedBlockGroupPrimaryStorageBase$AjcClosure115(new Object[]{this, msg, jp}), jp);
    }

    static final void handle_aroundBody114(SharedBlockGroupPrimaryStorageBase ajc$this, CancelDownloadBitsFromKVMHostToPrimaryStorageMsg msg, JoinPoint jp) {
        ajc$this.getBackend().handle(msg, new SharedBlockGroupPrimaryStorageBase$54(ajc$this, msg, new AsyncBackup[0], msg));
    }

    private void handle(GetDownloadBitsFromKVMHostProgressMsg msg) {
        JoinPoint jp = Factory.makeJP(STATIC_PART_116, this, this, msg);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new SharedBlockGroupPrimaryStorageBase$AjcClosure117(new Object[]{this, msg, jp}), jp);
    }

    static final void handle_aroundBody116(SharedBlockGroupPrimaryStorageBase ajc$this, GetDownloadBitsFromKVMHostProgressMsg msg, JoinPoint jp) {
        ajc$this.getBackend().handle(msg, new SharedBlockGroupPrimaryStorageBase$55(ajc$this, msg, new AsyncBackup[0], msg));
    }

    private void handle(EncryptVolumeBitsOnPrimaryStorageMsg msg) {
        JoinPoint jp = Factory.makeJP(STATIC_PART_0, this, this, msg);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new SharedBlockGroupPrimaryStorageBase$AjcClosure1(new Object[]{this, msg, jp}), jp);
    }

    static final void handle_aroundBody0(SharedBlockGroupPrimaryStorageBase ajc$this, EncryptVolumeBitsOnPrimaryStorageMsg msg, JoinPoint jp) {
        // Passes the encryption request to the backend with completion $1, which carries the
        // message to reply to.
        ajc$this.getBackend().handle(msg, new SharedBlockGroupPrimaryStorageBase$1(ajc$this, msg, new AsyncBackup[0], msg));
    }

    private void handle(ConvertVolumeEncryptionOnPrimaryStorageMsg msg) {
        // Creates the reply here and hands it to completion $2, so a failure answers with that
        // same reply object.
        getBackend().handle(msg, new SharedBlockGroupPrimaryStorageBase$2(this, msg, new AsyncBackup[0], msg, new ConvertVolumeEncryptionOnPrimaryStorageReply()));
    }

    private void handle(CleanupAllVmMetadataOnPrimaryStorageMsg msg) {
        JoinPoint jp = Factory.makeJP(STATIC_PART_144, this, this, msg);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new SharedBlockGroupPrimaryStorageBase$AjcClosure145(new Object[]{this, msg, jp}), jp);
    }

    static final void handle_aroundBody144(SharedBlockGroupPrimaryStorageBase ajc$this, CleanupAllVmMetadataOnPrimaryStorageMsg msg, JoinPoint jp) {
        // Prepares the reply up front for completion $70. That completion's success and fail
        // bodies are reached through SharedBlockGroupPrimaryStorageBase$70$AjcClosure1 to
        // AjcClosure7.
        CleanupAllVmMetadataOnPrimaryStorageReply reply = new CleanupAllVmMetadataOnPrimaryStorageReply();
        ajc$this.getBackend().handle(msg, new SharedBlockGroupPrimaryStorageBase$70(ajc$this, msg, new AsyncBackup[0], msg, reply));
    }

    /** The backend of the hypervisor that the volume's format belongs to. */
    SharedBlockHypervisorBackend getHypervisorBackendByVolumeUuid(String volumeUuid) {
        // Uses the volume's own format rather than the group's clusters. Two volumes on one group
        // can therefore resolve to different backends if their formats map to different hypervisor
        // types.
        String format = Q.New(VolumeVO.class).select(VolumeAO_.format)
                .eq(ResourceVO_.uuid, volumeUuid).findValue();
        // Treats a null format as a missing volume and throws CloudRuntimeException instead of
        // looking up a type.
        if (format == null) {
            throw new CloudRuntimeException(String.format("cannot find the volume[uuid:%s]", volumeUuid));
        }
        // Chains format to master hypervisor type to factory to backend for self. The type's
        // toString must equal some factory's getHypervisorType, or the lookup throws.
        return getHypervisorFactoryByHypervisorType(VolumeFormat.getMasterHypervisorTypeByVolumeFormat(format).toString()).getHypervisorBackend(self);
    }

    /** A VM's metadata updates on a group run a few at a time. */
    private void handle(UpdateVmInstanceMetadataOnPrimaryStorageMsg msg) {
        JoinPoint jp = Factory.makeJP(STATIC_PART_136, this, this, msg);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new SharedBlockGroupPrimaryStorageBase$AjcClosure137(new Object[]{this, msg, jp}), jp);
    }

    static final void handle_aroundBody136(SharedBlockGroupPrimaryStorageBase ajc$this, UpdateVmInstanceMetadataOnPrimaryStorageMsg msg, JoinPoint jp) {
        // Queues the update as UpdateVmMetadataChainTask through thdf.chainSubmit instead of
        // calling the backend here. Work and reply happen inside that task.
        ajc$this.thdf.chainSubmit(new UpdateVmMetadataChainTask(ajc$this, msg, new AsyncBackup[0], msg));
    }

    private void handle(GetVmInstanceMetadataFromPrimaryStorageMsg msg) {
        JoinPoint jp = Factory.makeJP(STATIC_PART_138, this, this, msg);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new SharedBlockGroupPrimaryStorageBase$AjcClosure139(new Object[]{this, msg, jp}), jp);
    }

    static final void handle_aroundBody138(SharedBlockGroupPrimaryStorageBase ajc$this, GetVmInstanceMetadataFromPrimaryStorageMsg msg, JoinPoint jp) {
        // Creates the reply before the backend runs and gives it to GetVmMetadataCompletion
        // together with the message.
        GetVmInstanceMetadataFromPrimaryStorageReply reply = new GetVmInstanceMetadataFromPrimaryStorageReply();
        ajc$this.getBackend().handle(msg, new GetVmMetadataCompletion(ajc$this, msg, new AsyncBackup[0], msg, reply));
    }

    private void handle(ScanVmInstanceMetadataFromPrimaryStorageMsg msg) {
        JoinPoint jp = Factory.makeJP(STATIC_PART_140, this, this, msg);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new SharedBlockGroupPrimaryStorageBase$AjcClosure141(new Object[]{this, msg, jp}), jp);
    }

    static final void handle_aroundBody140(SharedBlockGroupPrimaryStorageBase ajc$this, ScanVmInstanceMetadataFromPrimaryStorageMsg msg, JoinPoint jp) {
        // Sends this empty reply only on failure, with the error set. On success
        // ScanVmMetadataCompletion sends the backend's own reply.
        ScanVmInstanceMetadataFromPrimaryStorageReply reply = new ScanVmInstanceMetadataFromPrimaryStorageReply();
        // Follows ScanVmMetadataCompletion's constructor: the first msg is the AsyncBackup passed
        // to ReturnValueCompletion, the empty array adds no further backups, and the second msg is
        // the message replied to. Other completions in this class are built with the same argument
        // shape.
        ajc$this.getBackend().handle(msg, new ScanVmMetadataCompletion(ajc$this, msg, new AsyncBackup[0], msg, reply));
    }

    private void handle(CleanupVmInstanceMetadataOnPrimaryStorageMsg msg) {
        JoinPoint jp = Factory.makeJP(STATIC_PART_142, this, this, msg);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new SharedBlockGroupPrimaryStorageBase$AjcClosure143(new Object[]{this, msg, jp}), jp);
    }

    static final void handle_aroundBody142(SharedBlockGroupPrimaryStorageBase ajc$this, CleanupVmInstanceMetadataOnPrimaryStorageMsg msg, JoinPoint jp) {
        // Uses the generic ReplyToCompletion, so the prepared
        // CleanupVmInstanceMetadataOnPrimaryStorageReply is sent only if the backend fails.
        ajc$this.getBackend().handle(msg, new ReplyToCompletion<>(ajc$this, msg, new CleanupVmInstanceMetadataOnPrimaryStorageReply()));
    }

    /** Sends the backend's reply to the message, or the prepared reply with the error. */
    private static class ReplyToCompletion<T extends MessageReply> extends ReturnValueCompletion<T> {
        private final SharedBlockGroupPrimaryStorageBase base;
        private final Message msg;
        private final T reply;

        /**
         * Passes the message to ReturnValueCompletion's constructor, and keeps it again in msg for
         * the reply.
         */
        ReplyToCompletion(SharedBlockGroupPrimaryStorageBase base, Message msg, T reply) {
            super(msg);
            this.base = base;
            this.msg = msg;
            this.reply = reply;
        }

        @Override
        public void success(T returnValue) {
            // Sends the backend's object as is, so the prepared reply is dropped on success. T
            // only fixes the type the backend must return.
            base.bus.reply(msg, returnValue);
        }

        @Override
        public void fail(ErrorCode errorCode) {
            // Puts the error on the prepared reply, which is the only object sent on failure. Any
            // fields the caller set on it beforehand go back with the error.
            reply.setError(errorCode);
            base.bus.reply(msg, reply);
        }
    }

    /** Deletes an image cache: every connected host drops its lock on it, then one host removes it. */
    private void handle(DeleteImageCacheOnPrimaryStorageMsg msg) {
        // One reply is shared by the done and error handlers. Each is built with sreply and msg,
        // in swapped argument order.
        DeleteImageCacheOnPrimaryStorageReply sreply = new DeleteImageCacheOnPrimaryStorageReply();
        FlowChain chain = FlowChainBuilder.newSimpleFlowChain();
        // Names the chain from the cache's install path and the group uuid, for example
        // "delete-image-cache-" followed by the path, "-on-shared-block-group-" and the uuid.
        chain.setName(String.format("delete-image-cache-%s-on-shared-block-group-%s", msg.getInstallPath(), self.getUuid()));
        // Adds the two steps in the order the method comment describes. The unlock step $35 runs
        // before the removal step $36.
        chain.then(new SharedBlockGroupPrimaryStorageBase$35(this, msg));
        chain.then(new SharedBlockGroupPrimaryStorageBase$36(this, msg));
        chain.done(new SharedBlockGroupPrimaryStorageBase$37(this, msg, new AsyncBackup[0], msg, sreply));
        chain.error(new SharedBlockGroupPrimaryStorageBase$38(this, msg, new AsyncBackup[0], sreply, msg));
        chain.start();
    }

    private void handle(CommitVolumeSnapshotOnPrimaryStorageMsg msg) {
        JoinPoint jp = Factory.makeJP(STATIC_PART_122, this, this, msg);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new SharedBlockGroupPrimaryStorageBase$AjcClosure123(new Object[]{this, msg, jp}), jp);
    }

    static final void handle_aroundBody122(SharedBlockGroupPrimaryStorageBase ajc$this, CommitVolumeSnapshotOnPrimaryStorageMsg msg, JoinPoint jp) {
        // Passes the snapshot commit to the backend with completion $58, which carries the message
        // to answer.
        ajc$this.getBackend().handle(msg, new SharedBlockGroupPrimaryStorageBase$58(ajc$this, msg, new AsyncBackup[0], msg));
    }

    private void handle(PullVolumeSnapshotOnPrimaryStorageMsg msg) {
        JoinPoint jp = Factory.makeJP(STATIC_PART_124, this, this, msg);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new SharedBlockGroupPrimaryStorageBase$AjcClosure125(new Object[]{this, msg, jp}), jp);
    }

    static final void handle_aroundBody124(SharedBlockGroupPrimaryStorageBase ajc$this, PullVolumeSnapshotOnPrimaryStorageMsg msg, JoinPoint jp) {
        // Passes the snapshot pull to the backend with completion $59, like the commit handler
        // above.
        ajc$this.getBackend().handle(msg, new SharedBlockGroupPrimaryStorageBase$59(ajc$this, msg, new AsyncBackup[0], msg));
    }

    /** A data volume's image is downloaded by the group's backend into a new logical volume. */
    @Override
    protected void handle(DownloadDataVolumeToPrimaryStorageMsg msg) {
        ((SharedBlockKvmBackend) getBackend()).handle(msg, new SharedBlockGroupPrimaryStorageBase$14(this, msg, new AsyncBackup[0], msg));
    }

    /** A volume or snapshot is committed as an image by the image-store backend only. */
    private void handle(CommitVolumeAsImageOnPrimaryStorageMsg msg) {
        // Resolves the backend first, so a group with no attached cluster throws here instead of
        // receiving the error reply below.
        SharedBlockHypervisorBackend backend = getBackend();
        if (backend instanceof SharedBlockImageStoreKvmBackend) {
            ((SharedBlockImageStoreKvmBackend) backend).handle(msg);
            // Stops here because the image-store backend takes over the message. Without this
            // return the error reply below would also be sent for the same message.
            return;
        }
        CommitVolumeAsImageOnPrimaryStorageReply reply = new CommitVolumeAsImageOnPrimaryStorageReply();
        // Answers other backends with an operation error reply naming the group; no exception is
        // thrown.
        reply.setError(Platform.operr("shared block group primary storage[uuid:%s] commits volumes as images to image stores only", self.getUuid()));
        bus.reply(msg, reply);
    }

    /** The image store's metadata is cleaned by the image-store backend; another backend has none to clean. */
    private void handle(CleanImageMetaOnPrimaryStorageMsg msg) {
        SharedBlockHypervisorBackend backend = getBackend();
        if (backend instanceof SharedBlockImageStoreKvmBackend) {
            ((SharedBlockImageStoreKvmBackend) backend).handle(msg);
            return;
        }
        // Answers other backends with an empty reply and no error, so callers see success when
        // there is no image-store metadata to clean.
        bus.reply(msg, new CleanImageMetaOnPrimaryStorageReply());
    }

    private void handle(TakeSnapshotOnSharedBlockGroupPrimaryStorageMsg msg) {
        JoinPoint jp = Factory.makeJP(STATIC_PART_100, this, this, msg);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new SharedBlockGroupPrimaryStorageBase$AjcClosure101(new Object[]{this, msg, jp}), jp);
    }

    /**
     * Casts to SharedBlockKvmBackend, so any other backend class throws ClassCastException before
     * completion $45 exists.
     */
    static final void handle_aroundBody100(SharedBlockGroupPrimaryStorageBase ajc$this, TakeSnapshotOnSharedBlockGroupPrimaryStorageMsg msg, JoinPoint jp) {
        ((SharedBlockKvmBackend) ajc$this.getBackend()).handle(msg, new SharedBlockGroupPrimaryStorageBase$45(ajc$this, msg, new AsyncBackup[0], msg));
    }

    private void handle(MigrateVolumesBetweenSharedBlockGroupPrimaryStorageMsg msg) {
        JoinPoint jp = Factory.makeJP(STATIC_PART_102, this, this, msg);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new SharedBlockGroupPrimaryStorageBase$AjcClosure103(new Object[]{this, msg, jp}), jp);
    }

    /**
     * Has the cast backend copy the listed volumes from srcPrimaryStorageUuid into this group.
     * Completion $46 answers with a MigrateVolumesBetweenSharedBlockGroupPrimaryStorageReply or an
     * error.
     */
    static final void handle_aroundBody102(SharedBlockGroupPrimaryStorageBase ajc$this, MigrateVolumesBetweenSharedBlockGroupPrimaryStorageMsg msg, JoinPoint jp) {
        ((SharedBlockKvmBackend) ajc$this.getBackend()).handle(msg, new SharedBlockGroupPrimaryStorageBase$46(ajc$this, msg, new AsyncBackup[0], msg));
    }

    private void handle(RebaseVolumeBackingFileOnPrimaryStorageMsg msg) {
        JoinPoint jp = Factory.makeJP(STATIC_PART_146, this, this, msg);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new SharedBlockGroupPrimaryStorageBase$AjcClosure147(new Object[]{this, msg, jp}), jp);
    }

    static final void handle_aroundBody146(SharedBlockGroupPrimaryStorageBase ajc$this, RebaseVolumeBackingFileOnPrimaryStorageMsg msg, JoinPoint jp) {
        // Creates the reply before the backend runs, so completion $71 has an object to put an
        // error on.
        RebaseVolumeBackingFileOnPrimaryStorageReply reply = new RebaseVolumeBackingFileOnPrimaryStorageReply();
        ((SharedBlockKvmBackend) ajc$this.getBackend()).handle(msg, new SharedBlockGroupPrimaryStorageBase$71(ajc$this, msg, new AsyncBackup[0], msg, reply));
    }

    /** The group's backend prepares a live commit on the VM's host. */
    void beforeCommitVolume(KVMHostInventory host, CommitVolumeSnapshotOnHypervisorMsg msg, KVMAgentCommands.BlockCommitCmd cmd, Completion completion) {
        // Packs host, msg, cmd and completion into one Object[] for the join point. The closure's
        // array adds this at the front and the join point at the end, the layout
        // beforeCommitVolume_aroundBody126 receives.
        JoinPoint jp = Factory.makeJP(STATIC_PART_126, this, this, new Object[]{host, msg, cmd, completion});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new SharedBlockGroupPrimaryStorageBase$AjcClosure127(new Object[]{this, host, msg, cmd, completion, jp}), jp);
    }

    /**
     * Leaves the live-commit preparation to the cast SharedBlockKvmBackend, which answers the
     * given completion.
     */
    static final void beforeCommitVolume_aroundBody126(SharedBlockGroupPrimaryStorageBase ajc$this, KVMHostInventory host, CommitVolumeSnapshotOnHypervisorMsg msg,
            KVMAgentCommands.BlockCommitCmd cmd, Completion completion, JoinPoint jp) {
        ((SharedBlockKvmBackend) ajc$this.getBackend()).beforeBlockCommit(host, msg, cmd, completion);
    }

    /** The group's backend finishes a live commit on the VM's host. */
    void afterCommitVolume(KVMHostInventory host, CommitVolumeSnapshotOnHypervisorMsg msg, KVMAgentCommands.BlockCommitCmd cmd,
            CommitVolumeSnapshotOnHypervisorReply reply, Completion completion) {
        JoinPoint jp = Factory.makeJP(STATIC_PART_128, this, this, new Object[]{host, msg, cmd, reply, completion});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new SharedBlockGroupPrimaryStorageBase$AjcClosure129(new Object[]{this, host, msg, cmd, reply, completion, jp}), jp);
    }

    /**
     * Passes the hypervisor's commit reply on to the backend so it can finish the commit, and the
     * backend answers the given completion.
     */
    static final void afterCommitVolume_aroundBody128(SharedBlockGroupPrimaryStorageBase ajc$this, KVMHostInventory host, CommitVolumeSnapshotOnHypervisorMsg msg,
            KVMAgentCommands.BlockCommitCmd cmd, CommitVolumeSnapshotOnHypervisorReply reply, Completion completion, JoinPoint jp) {
        ((SharedBlockKvmBackend) ajc$this.getBackend()).afterBlockCommit(host, msg, cmd, reply, completion);
    }

    /** The group's backend prepares a live pull on the VM's host. */
    void beforePullVolume(KVMHostInventory host, PullVolumeSnapshotOnHypervisorMsg msg, KVMAgentCommands.BlockPullCmd cmd, Completion completion) {
        JoinPoint jp = Factory.makeJP(STATIC_PART_130, this, this, new Object[]{host, msg, cmd, completion});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new SharedBlockGroupPrimaryStorageBase$AjcClosure131(new Object[]{this, host, msg, cmd, completion, jp}), jp);
    }

    /**
     * Leaves the live-pull preparation to the cast SharedBlockKvmBackend, mirroring
     * beforeCommitVolume_aroundBody126.
     */
    static final void beforePullVolume_aroundBody130(SharedBlockGroupPrimaryStorageBase ajc$this, KVMHostInventory host, PullVolumeSnapshotOnHypervisorMsg msg,
            KVMAgentCommands.BlockPullCmd cmd, Completion completion, JoinPoint jp) {
        ((SharedBlockKvmBackend) ajc$this.getBackend()).beforeBlockPull(host, msg, cmd, completion);
    }

    /** After a live pull there is nothing to let go of: the chain stays shared on the host for the running volume. */
    void afterPullVolume(KVMHostInventory host, PullVolumeSnapshotOnHypervisorMsg msg, KVMAgentCommands.BlockPullCmd cmd,
            PullVolumeSnapshotOnHypervisorReply reply, Completion completion) {
        JoinPoint jp = Factory.makeJP(STATIC_PART_132, this, this, new Object[]{host, msg, cmd, reply, completion});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new SharedBlockGroupPrimaryStorageBase$AjcClosure133(new Object[]{this, host, msg, cmd, reply, completion, jp}), jp);
    }

    static final void afterPullVolume_aroundBody132(SharedBlockGroupPrimaryStorageBase ajc$this, KVMHostInventory host, PullVolumeSnapshotOnHypervisorMsg msg,
            KVMAgentCommands.BlockPullCmd cmd, PullVolumeSnapshotOnHypervisorReply reply, Completion completion, JoinPoint jp) {
        // Succeeds at once without calling the backend. host, msg, cmd and reply are not read.
        completion.success();
    }

    @Override
    protected void handle(FlattenVolumeOnPrimaryStorageMsg msg) {
        // Gives the backend only the volume inventory. The reply made here goes to completion $26
        // with the message.
        getBackend().flatten(msg.getVolume(), new SharedBlockGroupPrimaryStorageBase$26(this, msg, new AsyncBackup[0], msg,
                new FlattenVolumeOnPrimaryStorageReply()));
    }

    @Override
    protected void handle(ReInitRootVolumeFromTemplateOnPrimaryStorageMsg msg) {
        // Uses ReplyToCompletion, so the reinit reply object is sent only with an error, and on
        // success the backend's reply goes out.
        getBackend().handle(msg, new ReplyToCompletion<>(this, msg, new ReInitRootVolumeFromTemplateOnPrimaryStorageReply()));
    }

    /** Caches the template on the group, through the given host. */
    private void handle(DownloadVolumeTemplateToPrimaryStorageMsg msg) {
        JoinPoint jp = Factory.makeJP(STATIC_PART_20, this, this, msg);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new SharedBlockGroupPrimaryStorageBase$AjcClosure21(new Object[]{this, msg, jp}), jp);
    }

    static final void handle_aroundBody20(SharedBlockGroupPrimaryStorageBase ajc$this, DownloadVolumeTemplateToPrimaryStorageMsg msg, JoinPoint jp) {
        // Answers through ReplyToCompletion as well. The prepared
        // DownloadVolumeTemplateToPrimaryStorageReply carries only failures.
        ajc$this.getBackend().handle(msg, new ReplyToCompletion<>(ajc$this, msg, new DownloadVolumeTemplateToPrimaryStorageReply()));
    }

    @Override
    protected void handle(CreateImageCacheFromVolumeOnPrimaryStorageMsg msg) {
        // Builds an image cache from a volume, a snapshot or a template through the first attached
        // cluster's backend, with completions $11, $12 and $13.
        getBackend().handle(msg, new SharedBlockGroupPrimaryStorageBase$11(this, msg, new AsyncBackup[0], msg));
    }

    @Override
    protected void handle(CreateImageCacheFromVolumeSnapshotOnPrimaryStorageMsg msg) {
        getBackend().handle(msg, new SharedBlockGroupPrimaryStorageBase$12(this, msg, new AsyncBackup[0], msg));
    }

    @Override
    protected void handle(CreateTemplateFromVolumeOnPrimaryStorageMsg msg) {
        getBackend().handle(msg, new SharedBlockGroupPrimaryStorageBase$13(this, msg, new AsyncBackup[0], msg));
    }

    private void handle(UploadBitsToBackupStorageMsg msg) {
        // Passes the upload to the backend with completion $29. The handler is private and reached
        // only from handleLocalMessage.
        getBackend().handle(msg, new SharedBlockGroupPrimaryStorageBase$29(this, msg, new AsyncBackup[0], msg));
    }

    @Override
    protected void handle(DownloadIsoToPrimaryStorageMsg msg) {
        // Sends ISO download and delete to the backend, answered by $17 and $18 respectively.
        getBackend().handle(msg, new SharedBlockGroupPrimaryStorageBase$17(this, msg, new AsyncBackup[0], msg));
    }

    @Override
    protected void handle(DeleteIsoFromPrimaryStorageMsg msg) {
        getBackend().handle(msg, new SharedBlockGroupPrimaryStorageBase$18(this, msg, new AsyncBackup[0], msg));
    }

    /** Deletes the image caches of the group that no volume of the group is made from. */
    @Override
    protected void handle(APICleanUpImageCacheOnPrimaryStorageMsg msg) {
        JoinPoint jp = Factory.makeJP(STATIC_PART_10, this, this, msg);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new SharedBlockGroupPrimaryStorageBase$AjcClosure11(new Object[]{this, msg, jp}), jp);
    }

    /**
     * Handles the clean-up synchronously, one cache at a time. Each delete waits for its reply
     * through bus.call, so the total time grows with the number of unused caches.
     */
    static final void handle_aroundBody10(SharedBlockGroupPrimaryStorageBase ajc$this, APICleanUpImageCacheOnPrimaryStorageMsg msg, JoinPoint jp) {
        APICleanUpImageCacheOnPrimaryStorageEvent evt = new APICleanUpImageCacheOnPrimaryStorageEvent(msg.getId());
        List<ImageCacheVO> caches = Q.New(ImageCacheVO.class)
                .eq(ImageCacheVO_.primaryStorageUuid, ajc$this.self.getUuid()).list();
        for (ImageCacheVO cache : caches) {
            // Keeps a cache while any volume on this group has its image as rootImageUuid. For
            // example, with caches for images A and B and one volume built from A, only B's cache
            // is sent for deletion.
            if (Q.New(VolumeVO.class).eq(VolumeAO_.primaryStorageUuid, ajc$this.self.getUuid())
                    .eq(VolumeAO_.rootImageUuid, cache.getImageUuid()).isExists()) {
                continue;
            }
            DeleteImageCacheOnPrimaryStorageMsg dmsg = new DeleteImageCacheOnPrimaryStorageMsg();
            dmsg.setPrimaryStorageUuid(ajc$this.self.getUuid());
            dmsg.setImageUuid(cache.getImageUuid());
            dmsg.setInstallPath(cache.getInstallUrl());
            // Routes the delete message back to this group's own service. It arrives at the
            // DeleteImageCacheOnPrimaryStorageMsg branch of handleLocalMessage and its flow chain.
            ajc$this.bus.makeTargetServiceIdByResourceUuid(dmsg, "storage.primary", ajc$this.self.getUuid());
            MessageReply r = ajc$this.bus.call(dmsg);
            // Logs a failed delete and keeps its row, so a later clean-up run tries it again. The
            // event is still published with no error.
            if (!r.isSuccess()) {
                logger.warn(String.format("failed to delete the image cache of image[uuid:%s] on shared block group primary storage[uuid:%s], %s",
                        cache.getImageUuid(), ajc$this.self.getUuid(), r.getError()));
                continue;
            }
            // Removes the ImageCacheVO row only after the delete reply succeeds, so the row and
            // the stored cache stay in step.
            ajc$this.dbf.remove(cache);
        }
        ajc$this.bus.publish(evt);
    }

    /** Has a host drop its lock on a volume; the loop goes on whatever the host answers. */
    void deactivateVolume(String hostUuid, String primaryStorageUuid, String installPath, WhileCompletion completion) {
        // Expresses deactivation as an ActiveVolumeCmd with lockType NULL, sent to
        // ACTIVE_VOLUME_PATH on the given host.
        SharedBlockKvmCommands.ActiveVolumeCmd cmd = new SharedBlockKvmCommands.ActiveVolumeCmd();
        cmd.vgUuid = primaryStorageUuid;
        // Converts the install path to an absolute path before sending; the stored install path
        // stays as it is.
        cmd.installPath = SharedBlockKvmBackend.convertInstallPathToAbsolute(installPath);
        cmd.lockType = LvmlockdLockingType.NULL.toString();
        // Builds $33 with only this, and builds $34 with the WhileCompletion, install path and
        // host uuid that the result is reported against.
        new KvmCommandSender(hostUuid).send(cmd, SharedBlockKvmCommands.ACTIVE_VOLUME_PATH, new SharedBlockGroupPrimaryStorageBase$33(this),
                new SharedBlockGroupPrimaryStorageBase$34(this, completion, new AsyncBackup[0], completion, installPath, hostUuid));
    }

    private void handle(ActivateVolumeOnPrimaryStorageMsg msg) {
        JoinPoint jp = Factory.makeJP(STATIC_PART_104, this, this, msg);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new SharedBlockGroupPrimaryStorageBase$AjcClosure105(new Object[]{this, msg, jp}), jp);
    }

    /**
     * Creates the reply up front for completion $47.
     */
    static final void handle_aroundBody104(SharedBlockGroupPrimaryStorageBase ajc$this, ActivateVolumeOnPrimaryStorageMsg msg, JoinPoint jp) {
        ActivateVolumeOnPrimaryStorageReply reply = new ActivateVolumeOnPrimaryStorageReply();
        // Picks the backend by the host named in the message, not by getBackend, so that host's
        // hypervisor type decides who activates the volume.
        ajc$this.getHypervisorFactoryByHostUuid(msg.getHostUuid()).getHypervisorBackend(ajc$this.self)
                .handle(msg, new SharedBlockGroupPrimaryStorageBase$47(ajc$this, msg, new AsyncBackup[0], msg, reply));
    }

    private void handle(ConfigureFilterMsg msg) {
        JoinPoint jp = Factory.makeJP(STATIC_PART_106, this, this, msg);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new SharedBlockGroupPrimaryStorageBase$AjcClosure107(new Object[]{this, msg, jp}), jp);
    }

    static final void handle_aroundBody106(SharedBlockGroupPrimaryStorageBase ajc$this, ConfigureFilterMsg msg, JoinPoint jp) {
        ConfigureFilterReply reply = new ConfigureFilterReply();
        // Creates the reply up front for completion $48, which answers the filter configuration.
        ajc$this.getBackend().handle(msg, new SharedBlockGroupPrimaryStorageBase$48(ajc$this, msg, new AsyncBackup[0], msg, reply));
    }

    private void handle(UpdatePrimaryStorageHostStatusMsg msg) {
        JoinPoint jp = Factory.makeJP(STATIC_PART_118, this, this, msg);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new SharedBlockGroupPrimaryStorageBase$AjcClosure119(new Object[]{this, msg, jp}), jp);
    }

    /**
     * Runs synchronously with three cases. With no ref row, SharedBlockHostIdGetter allocates a
     * host id and records the status. With a row in another status, only the status is changed and
     * saved. With the same status nothing is written. An empty MessageReply is sent in every case.
     */
    static final void handle_aroundBody118(SharedBlockGroupPrimaryStorageBase ajc$this, UpdatePrimaryStorageHostStatusMsg msg, JoinPoint jp) {
        MessageReply reply = new MessageReply();
        SharedBlockGroupPrimaryStorageHostRefVO ref = Q.New(SharedBlockGroupPrimaryStorageHostRefVO.class)
                .eq(PrimaryStorageHostRefVO_.primaryStorageUuid, ajc$this.self.getUuid())
                .eq(PrimaryStorageHostRefVO_.hostUuid, msg.getHostUuid())
                .find();
        if (ref == null) {
            // The allocation call also stores the reported status, so a new host's first update
            // needs no second write.
            new SharedBlockHostIdGetter().allocateAndSetHostId(msg.getHostUuid(), ajc$this.self.getUuid(), null, msg.getStatus());
        } else if (ref.getStatus() != msg.getStatus()) {
            // Logs only real transitions, from the stored status to the new one, at debug level.
            logger.debug(String.format("host[uuid:%s] of shared block group primary storage[uuid:%s] changes from %s to %s",
                    msg.getHostUuid(), ajc$this.self.getUuid(), ref.getStatus(), msg.getStatus()));
            ref.setStatus(msg.getStatus());
            ajc$this.dbf.update(ref);
        }
        ajc$this.bus.reply(msg, reply);
    }

    private void handle(SetupSelfFencerOnKvmHostMsg msg) {
        JoinPoint jp = Factory.makeJP(STATIC_PART_110, this, this, msg);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new SharedBlockGroupPrimaryStorageBase$AjcClosure111(new Object[]{this, msg, jp}), jp);
    }

    /**
     * Runs synchronously up to the send. The fencer's interval, attempt limit, checker timeout and
     * strategy are copied from the message's param, and the group uuid is added as vgUuid.
     */
    static final void handle_aroundBody110(SharedBlockGroupPrimaryStorageBase ajc$this, SetupSelfFencerOnKvmHostMsg msg, JoinPoint jp) {
        SetupSelfFencerOnKvmHostReply reply = new SetupSelfFencerOnKvmHostReply();
        SharedBlockKvmCommands.SetupSelfFencerCmd cmd = new SharedBlockKvmCommands.SetupSelfFencerCmd();
        cmd.vgUuid = ajc$this.self.getUuid();
        cmd.hostUuid = msg.getHostUuid();
        cmd.interval = msg.getParam().getInterval();
        cmd.maxAttempts = msg.getParam().getMaxAttempts();
        cmd.storageCheckerTimeout = msg.getParam().getStorageCheckerTimeout();
        cmd.strategy = msg.getParam().getStrategy();
        // Sends the host's id on this group as a string. It comes from the ref kept by
        // SharedBlockHostIdGetter, the same record UpdatePrimaryStorageHostStatusMsg maintains.
        cmd.hostId = new SharedBlockHostIdGetter().getHostIdRef(msg.getHostUuid(), ajc$this.self.getUuid()).getHostId().toString();
        // Builds $51 with only this, and builds $52 with the message and the prepared
        // SetupSelfFencerOnKvmHostReply it answers with.
        new KvmCommandSender(msg.getHostUuid()).send(cmd, SharedBlockKvmCommands.SETUP_SELF_FENCER_PATH, new SharedBlockGroupPrimaryStorageBase$51(ajc$this),
                new SharedBlockGroupPrimaryStorageBase$52(ajc$this, msg, new AsyncBackup[0], msg, reply));
    }

    private void handle(CancelSelfFencerOnKvmHostMsg msg) {
        JoinPoint jp = Factory.makeJP(STATIC_PART_108, this, this, msg);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new SharedBlockGroupPrimaryStorageBase$AjcClosure109(new Object[]{this, msg, jp}), jp);
    }

    /**
     * The cancel command carries only vgUuid and hostUuid, since stopping the fencer needs none of
     * the setup parameters.
     */
    static final void handle_aroundBody108(SharedBlockGroupPrimaryStorageBase ajc$this, CancelSelfFencerOnKvmHostMsg msg, JoinPoint jp) {
        CancelSelfFencerOnKvmHostReply reply = new CancelSelfFencerOnKvmHostReply();
        SharedBlockKvmCommands.CancelSelfFencerCmd cmd = new SharedBlockKvmCommands.CancelSelfFencerCmd();
        cmd.vgUuid = ajc$this.self.getUuid();
        cmd.hostUuid = msg.getHostUuid();
        new KvmCommandSender(msg.getHostUuid()).send(cmd, SharedBlockKvmCommands.CANCEL_SELF_FENCER_PATH, new SharedBlockGroupPrimaryStorageBase$49(ajc$this),
                new SharedBlockGroupPrimaryStorageBase$50(ajc$this, msg, new AsyncBackup[0], msg, reply));
    }

    private void handle(GetVolumeBackingChainFromPrimaryStorageMsg msg) {
        JoinPoint jp = Factory.makeJP(STATIC_PART_120, this, this, msg);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new SharedBlockGroupPrimaryStorageBase$AjcClosure121(new Object[]{this, msg, jp}), jp);
    }

    static final void handle_aroundBody120(SharedBlockGroupPrimaryStorageBase ajc$this, GetVolumeBackingChainFromPrimaryStorageMsg msg, JoinPoint jp) {
        // Passes the backing-chain request to the backend with completion $57, which carries the
        // message to answer.
        ajc$this.getBackend().handle(msg, new SharedBlockGroupPrimaryStorageBase$57(ajc$this, msg, new AsyncBackup[0], msg));
    }

    @Override
    protected void handle(MergeVolumeSnapshotOnPrimaryStorageMsg msg) {
        // Creates the merge reply here so completion $25 can put an error on it.
        getBackend().handle(msg, new SharedBlockGroupPrimaryStorageBase$25(this, msg, new AsyncBackup[0], msg, new MergeVolumeSnapshotOnPrimaryStorageReply()));
    }

    @Override
    protected void handle(RevertVolumeFromSnapshotOnPrimaryStorageMsg msg) {
        // Passes the revert to the backend with completion $23, which carries the message to
        // answer.
        getBackend().handle(msg, new SharedBlockGroupPrimaryStorageBase$23(this, msg, new AsyncBackup[0], msg));
    }

    @Override
    protected void handle(ShrinkVolumeSnapshotOnPrimaryStorageMsg msg) {
        // Also prepares a reply, since the group shrinks snapshots itself when
        // SharedBlockGlobalConfig.SHRINK_SNAPSHOT is enabled.
        getBackend().handle(msg, new SharedBlockGroupPrimaryStorageBase$41(this, msg, new AsyncBackup[0], msg, new ShrinkVolumeSnapshotOnPrimaryStorageReply()));
    }

    @Override
    protected void handle(GetVolumeSnapshotEncryptedOnPrimaryStorageMsg msg) {
        // Passes the snapshot-encryption query to the backend with completion $42, which carries
        // the message to answer.
        getBackend().handle(msg, new SharedBlockGroupPrimaryStorageBase$42(this, msg, new AsyncBackup[0], msg));
    }

    private void handle(CreateVolumeFromVolumeSnapshotOnPrimaryStorageMsg msg) {
        // The handler is private, so it is reached only from the
        // CreateVolumeFromVolumeSnapshotOnPrimaryStorageMsg branch of handleLocalMessage.
        getBackend().handle(msg, new SharedBlockGroupPrimaryStorageBase$31(this, msg, new AsyncBackup[0], msg));
    }

    @Override
    protected void handle(AskInstallPathForNewSnapshotMsg msg) {
        // Asks the backend for the new snapshot's install path; completion $44 answers with it.
        getBackend().handle(msg, new SharedBlockGroupPrimaryStorageBase$44(this, msg, new AsyncBackup[0], msg));
    }

    @Override
    protected void handle(BatchSyncVolumeSizeOnPrimaryStorageMsg msg) {
        // Syncs many volume sizes in one backend call, answered by $21, while single-volume syncs
        // go through $19.
        getBackend().handle(msg, new SharedBlockGroupPrimaryStorageBase$21(this, msg, new AsyncBackup[0], msg));
    }

    @Override
    protected void handle(DeleteBitsOnPrimaryStorageMsg msg) {
        // Creates the reply for completion $10, so a failed bit deletion answers with this object
        // and the error.
        getBackend().handle(msg, new SharedBlockGroupPrimaryStorageBase$10(this, msg, new AsyncBackup[0], msg, new DeleteBitsOnPrimaryStorageReply()));
    }

    @Override
    protected void handle(DeleteSnapshotOnPrimaryStorageMsg msg) {
        getBackend().handle(msg, new SharedBlockGroupPrimaryStorageBase$22(this, msg, new AsyncBackup[0], msg));
    }

    @Override
    protected void handle(DeleteVolumeBitsOnPrimaryStorageMsg msg) {
        // SharedBlockDeleteVolumeGC sends this message on each retry, and the success or error of
        // the reply from $16 decides whether that job ends.
        getBackend().handle(msg, new SharedBlockGroupPrimaryStorageBase$16(this, msg, new AsyncBackup[0], msg));
    }

    @Override
    protected void handle(SyncVolumeSizeOnPrimaryStorageMsg msg) {
        getBackend().handle(msg, new SharedBlockGroupPrimaryStorageBase$19(this, msg, new AsyncBackup[0], msg));
    }

    @Override
    protected void handle(EstimateVolumeTemplateSizeOnPrimaryStorageMsg msg) {
        // Passes the template-size estimate to the backend with completion $20, which carries the
        // message to answer.
        getBackend().handle(msg, new SharedBlockGroupPrimaryStorageBase$20(this, msg, new AsyncBackup[0], msg));
    }

    @Override
    protected void handle(InstantiateVolumeOnPrimaryStorageMsg msg) {
        JoinPoint jp = Factory.makeJP(STATIC_PART_22, this, this, msg);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new SharedBlockGroupPrimaryStorageBase$AjcClosure23(new Object[]{this, msg, jp}), jp);
    }

    static final void handle_aroundBody22(SharedBlockGroupPrimaryStorageBase ajc$this, InstantiateVolumeOnPrimaryStorageMsg msg, JoinPoint jp) {
        // Queues the instantiation as chain task $8 rather than calling the backend here. Its work
        // and reply come from inside that task.
        ajc$this.thdf.chainSubmit(new SharedBlockGroupPrimaryStorageBase$8(ajc$this, msg, new AsyncBackup[0], msg));
    }

    @Override
    protected void handle(DeleteVolumeOnPrimaryStorageMsg msg) {
        JoinPoint jp = Factory.makeJP(STATIC_PART_24, this, this, msg);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new SharedBlockGroupPrimaryStorageBase$AjcClosure25(new Object[]{this, msg, jp}), jp);
    }

    static final void handle_aroundBody24(SharedBlockGroupPrimaryStorageBase ajc$this, DeleteVolumeOnPrimaryStorageMsg msg, JoinPoint jp) {
        // Picks the backend from the format of the volume carried in the message, with no lookup
        // of the volume or of the attached clusters.
        HypervisorType type = VolumeFormat.getMasterHypervisorTypeByVolumeFormat(msg.getVolume().getFormat());
        SharedBlockHypervisorBackend bkd = ajc$this.getHypervisorFactoryByHypervisorType(type.toString()).getHypervisorBackend(ajc$this.self);
        // Hands the resolved type to completion $9 along with the message.
        bkd.handle(msg, new SharedBlockGroupPrimaryStorageBase$9(ajc$this, msg, new AsyncBackup[0], msg, type));
    }

    @Override
    protected void attachHook(String clusterUuid, Completion completion) {
        JoinPoint jp = Factory.makeJP(STATIC_PART_12, this, this, clusterUuid, completion);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new SharedBlockGroupPrimaryStorageBase$AjcClosure13(new Object[]{this, clusterUuid, completion, jp}), jp);
    }

    static final void attachHook_aroundBody12(SharedBlockGroupPrimaryStorageBase ajc$this, String clusterUuid, Completion completion, JoinPoint jp) {
        // Uses the cluster's own backend. The group may not list this cluster among its
        // attachments yet, so getBackend is not used.
        SharedBlockHypervisorBackend bkd = ajc$this.getHypervisorFactoryByClusterUuid(clusterUuid).getHypervisorBackend(ajc$this.self);
        // Built before the takeover decision, so both paths below end in the same $5. A failed
        // takeover reaches $5 as a failure, the way tryTakeoverOnNextHost_aroundBody16 fails its
        // completion.
        Completion afterTakeover = new SharedBlockGroupPrimaryStorageBase$5(ajc$this, completion, new AsyncBackup[0], bkd, clusterUuid, completion);
        // Picks one connected host of this cluster with limit(1); no order is set, so which host
        // is picked is not fixed.
        String hostUuid = Q.New(HostVO.class).select(ResourceVO_.uuid).eq(HostAO_.clusterUuid, clusterUuid)
                .eq(HostAO_.status, HostStatus.Connected).limit(1).findValue();
        // Takes over only when the group carries SHARED_BLOCK_TAKEOVER and a connected host was
        // found. A tagged group whose cluster has no connected host skips the takeover and goes
        // straight to success.
        if (SharedBlockSystemTags.SHARED_BLOCK_TAKEOVER.hasTag(ajc$this.self.getUuid()) && hostUuid != null) {
            ajc$this.doTakeover(hostUuid, afterTakeover);
        } else {
            afterTakeover.success();
        }
    }

    @Override
    protected void detachHook(String clusterUuid, Completion completion) {
        JoinPoint jp = Factory.makeJP(STATIC_PART_18, this, this, clusterUuid, completion);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new SharedBlockGroupPrimaryStorageBase$AjcClosure19(new Object[]{this, clusterUuid, completion, jp}), jp);
    }

    static final void detachHook_aroundBody18(SharedBlockGroupPrimaryStorageBase ajc$this, String clusterUuid, Completion completion, JoinPoint jp) {
        SharedBlockHypervisorBackend bkd = ajc$this.getHypervisorFactoryByClusterUuid(clusterUuid).getHypervisorBackend(ajc$this.self);
        // Leaves detaching entirely to the backend of the detached cluster's hypervisor type,
        // which answers the completion.
        bkd.detachHook(clusterUuid, completion);
    }

    @Override
    protected void connectHook(ConnectParam param, Completion completion) {
        List<String> clusterUuids = getAttachedClusterUuids();
        // Succeeds at once for a group with no attached cluster, since no host has anything to
        // connect to.
        if (clusterUuids.isEmpty()) {
            completion.success();
            return;
        }
        // Starts $40 with the attached cluster list and the caller's completion; that object does
        // the per-cluster connect work and answers.
        new SharedBlockGroupPrimaryStorageBase$40(this, completion, new AsyncBackup[0], clusterUuids, completion).start();
    }

    @Override
    protected void pingHook(Completion completion) {
        String hostUuid = getAvailableHostUuidForOperation();
        // Fails the ping with an operation error naming the group when no host is connected,
        // instead of pinging nothing.
        if (hostUuid == null) {
            completion.fail(Platform.operr("the shared block group primary storage[uuid:%s, name:%s] has no connected host to ping",
                    self.getUuid(), self.getName()));
            return;
        }
        // Pings through the chosen host's hypervisor backend, which answers the completion.
        getHypervisorFactoryByHostUuid(hostUuid).getHypervisorBackend(self).ping(hostUuid, completion);
    }

    @Override
    protected void syncPhysicalCapacity(ReturnValueCompletion<PhysicalCapacityUsage> completion) {
        // Goes through getBackend, so a group with no attached cluster throws
        // OperationFailureException here rather than failing the completion.
        getBackend().getPhysicalCapacity(getSelfInventory(), completion);
    }
}

package org.fenlario.storage.primary.block;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.fenlario.core.aspect.AsyncSafeAspect;
import org.fenlario.core.componentloader.PluginRegistry;
import org.fenlario.core.db.Q;
import org.fenlario.core.workflow.FlowChainBuilder;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowChain;
import org.fenlario.header.core.workflow.Flow;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.host.HostVO;
import org.fenlario.header.host.HostVO_;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.Message;
import org.fenlario.header.storage.primary.PrimaryStorageHostRefVO_;
import org.fenlario.header.storage.primary.PrimaryStorageStatus;
import org.fenlario.header.storage.primary.PrimaryStorageVO;
import org.fenlario.storage.primary.PrimaryStorageBase;
import org.fenlario.header.storage.primary.DeleteVolumeOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.InstantiateVolumeOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.InstantiateVolumeOnPrimaryStorageReply;
import org.fenlario.header.storage.primary.InstantiateRootVolumeFromTemplateOnPrimaryStorageMsg;
import org.fenlario.header.volume.VolumeInventory;
import org.fenlario.core.Platform;
import java.util.AbstractMap;
import org.fenlario.storage.primary.block.message.DeleteVolumeLunOnPrimaryStorageMsg;
import org.fenlario.storage.primary.block.message.UploadBitsToBackupStorageMsg;
import org.fenlario.storage.primary.block.message.UploadBitsToBackupStorageReply;
import org.fenlario.header.storage.primary.AskVolumeSnapshotCapabilityMsg;
import org.fenlario.header.storage.primary.AskVolumeSnapshotCapabilityReply;
import org.fenlario.header.storage.primary.GetPrimaryStorageResourceLocationMsg;
import org.fenlario.header.storage.primary.GetPrimaryStorageResourceLocationReply;
import org.fenlario.header.storage.primary.PrimaryStorageHostStatus;
import org.fenlario.header.storage.primary.ResizeVolumeOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.ResizeVolumeOnPrimaryStorageReply;
import org.fenlario.header.storage.primary.VolumeSnapshotCapability;
import org.fenlario.header.storage.primary.SyncVolumeSizeOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.SyncVolumeSizeOnPrimaryStorageReply;
import org.fenlario.header.storage.primary.CreateVolumeFromVolumeSnapshotOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.CreateVolumeFromVolumeSnapshotOnPrimaryStorageReply;
import org.fenlario.header.storage.primary.DeleteVolumeBitsOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.DeleteVolumeBitsOnPrimaryStorageReply;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.message.MessageReply;
import org.fenlario.storage.primary.EstimateVolumeTemplateSizeOnPrimaryStorageMsg;
import org.fenlario.storage.primary.EstimateVolumeTemplateSizeOnPrimaryStorageReply;
import org.fenlario.header.storage.primary.DeleteSnapshotOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.DeleteSnapshotOnPrimaryStorageReply;
import org.fenlario.header.storage.primary.RevertVolumeFromSnapshotOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.RevertVolumeFromSnapshotOnPrimaryStorageReply;
import org.fenlario.header.storage.primary.TakeSnapshotMsg;
import org.fenlario.header.storage.primary.TakeSnapshotReply;
import org.fenlario.header.host.TakeSnapshotOnHypervisorReply;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.errorcode.ErrorCodeList;
import org.fenlario.header.core.WhileDoneCompletion;
import org.apache.commons.lang.StringUtils;
import org.fenlario.header.storage.snapshot.VolumeSnapshotInventory;
import org.fenlario.header.storage.primary.MergeVolumeSnapshotOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.MergeVolumeSnapshotOnPrimaryStorageReply;
import org.fenlario.header.storage.primary.FlattenVolumeOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.FlattenVolumeOnPrimaryStorageReply;
import org.fenlario.header.storage.primary.AskInstallPathForNewSnapshotMsg;
import org.fenlario.header.storage.primary.AskInstallPathForNewSnapshotReply;
import org.fenlario.header.storage.primary.CheckSnapshotMsg;
import org.fenlario.header.storage.primary.PurgeSnapshotOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.PurgeSnapshotOnPrimaryStorageReply;
import org.fenlario.header.storage.snapshot.VolumeSnapshotAO_;
import org.fenlario.header.storage.primary.BackupVolumeSnapshotFromPrimaryStorageToBackupStorageMsg;
import org.fenlario.header.storage.primary.BackupVolumeSnapshotFromPrimaryStorageToBackupStorageReply;
import org.fenlario.header.storage.primary.CommitVolumeAsImageMsg;
import org.fenlario.storage.backup.imagestore.CommitVolumeAsImageFlowChain;
import org.fenlario.header.storage.primary.DownloadBitsFromKVMHostToPrimaryStorageMsg;
import org.fenlario.header.storage.primary.DownloadBitsFromKVMHostToPrimaryStorageReply;
import org.fenlario.header.storage.primary.DownloadBitsFromNbdToPrimaryStorageMsg;
import org.fenlario.header.storage.primary.DownloadBitsFromNbdToPrimaryStorageReply;
import org.fenlario.header.storage.primary.CancelDownloadBitsFromKVMHostToPrimaryStorageMsg;
import org.fenlario.header.storage.primary.CancelDownloadBitsFromKVMHostToPrimaryStorageReply;
import org.fenlario.header.storage.primary.GetDownloadBitsFromKVMHostProgressMsg;
import org.fenlario.header.storage.primary.GetDownloadBitsFromKVMHostProgressReply;
import org.fenlario.header.storage.snapshot.ShrinkResult;
import org.fenlario.header.storage.snapshot.ShrinkVolumeSnapshotOnPrimaryStorageMsg;
import org.fenlario.header.storage.snapshot.ShrinkVolumeSnapshotOnPrimaryStorageReply;
import org.fenlario.header.storage.snapshot.VolumeSnapshotVO;
import org.fenlario.storage.primary.block.message.APIUpdateBlockPrimaryStorageEvent;
import org.fenlario.storage.primary.block.message.APIUpdateBlockPrimaryStorageMsg;
import org.fenlario.storage.primary.block.message.CancelSelfFencerOnKvmHostMsg;
import org.fenlario.storage.primary.block.message.CancelSelfFencerOnKvmHostReply;
import org.fenlario.storage.primary.block.message.SetupSelfFencerOnKvmHostMsg;
import org.fenlario.storage.primary.block.message.SetupSelfFencerOnKvmHostReply;
import org.fenlario.header.storageDevice.LunAO_;
import org.fenlario.tag.SystemTagCreator;
import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;
import org.springframework.beans.factory.annotation.Autowired;
import org.fenlario.header.storage.primary.DownloadVolumeTemplateToPrimaryStorageMsg;
import org.fenlario.header.storage.primary.DownloadVolumeTemplateToPrimaryStorageReply;
import org.fenlario.header.storage.primary.ImageCacheVO;
import org.fenlario.header.storage.primary.CheckVolumeSnapshotOperationOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.CheckVolumeSnapshotOperationOnPrimaryStorageReply;
import org.fenlario.header.storage.primary.GetVolumeSnapshotEncryptedOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.GetVolumeSnapshotEncryptedOnPrimaryStorageReply;
import org.fenlario.header.storage.primary.ReInitRootVolumeFromTemplateOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.ReInitRootVolumeFromTemplateOnPrimaryStorageReply;
import org.fenlario.header.storage.primary.SelectBackupStorageMsg;
import org.fenlario.header.storage.primary.SelectBackupStorageReply;
import org.fenlario.header.storage.backup.BackupStorageVO;
import org.fenlario.header.storage.backup.BackupStorageAO_;
import org.fenlario.header.storage.backup.BackupStorageStatus;
import org.fenlario.header.storage.backup.BackupStorageInventory;
import org.fenlario.header.storage.primary.ImageCacheVO_;
import org.fenlario.header.storage.primary.DeleteImageCacheOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.DeleteImageCacheOnPrimaryStorageReply;
import org.fenlario.header.storage.primary.APICleanUpImageCacheOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.APICleanUpImageCacheOnPrimaryStorageEvent;
import org.fenlario.header.volume.VolumeVO;
import org.fenlario.header.volume.VolumeAO_;
import org.fenlario.core.db.SQL;
import org.fenlario.header.storage.primary.DeleteIsoFromPrimaryStorageMsg;
import org.fenlario.header.storage.primary.DeleteIsoFromPrimaryStorageReply;
import org.fenlario.core.asyncbatch.While;
import org.fenlario.header.storage.primary.DeleteBitsOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.DeleteBitsOnPrimaryStorageReply;
import org.fenlario.header.volume.BatchSyncVolumeSizeOnPrimaryStorageMsg;
import org.fenlario.header.volume.BatchSyncVolumeSizeOnPrimaryStorageReply;
import org.fenlario.header.core.FutureCompletion;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.storage.primary.DownloadIsoToPrimaryStorageMsg;
import org.fenlario.header.storage.primary.DownloadIsoToPrimaryStorageReply;
import org.fenlario.header.core.workflow.FlowDoneHandler;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.storage.primary.DownloadDataVolumeToPrimaryStorageMsg;
import org.fenlario.header.storage.primary.DownloadDataVolumeToPrimaryStorageReply;
import org.fenlario.header.storage.primary.GetInstallPathForDataVolumeDownloadMsg;
import org.fenlario.header.storage.primary.GetInstallPathForDataVolumeDownloadReply;
import org.fenlario.header.storage.primary.CommitVolumeAsImageOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.CommitVolumeAsImageOnPrimaryStorageReply;
import org.fenlario.header.storage.primary.CreateTemplateFromVolumeOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.CreateTemplateFromVolumeOnPrimaryStorageReply;
import org.fenlario.header.storage.primary.CreateImageCacheFromVolumeSnapshotOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.CreateImageCacheFromVolumeOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.CreateImageCacheFromVolumeOnPrimaryStorageReply;
import org.fenlario.identity.AccountManager;
import org.fenlario.header.storage.primary.CreateImageCacheFromVolumeSnapshotOnPrimaryStorageReply;
import org.fenlario.header.storage.primary.PrimaryStorageInventory;
import org.fenlario.header.image.ImageInventory;
import org.fenlario.header.vm.VmInstanceSpec;

/**
 * A block primary storage: volumes, image caches, ISOs and snapshots are LUNs of a storage array,
 * mapped over iSCSI to the KVM hosts that use them.
 */
public class BlockPrimaryStorageBase extends PrimaryStorageBase {
    /**
     * Shared by all instances; in this class it only logs the image caches that
     * APICleanUpImageCacheOnPrimaryStorageMsg failed to delete, and the cleanup goes on past them.
     */
    static final CLogger logger = Utils.getLogger(BlockPrimaryStorageBase.class);

    /**
     * The source of everything tied to this storage's uuid: the device backend, host ref records,
     * the heartbeat LUN name, the volume provisioning strategy and the unmapping of ISO LUNs from
     * hosts.
     */
    @Autowired
    protected BlockPrimaryStorageFactory blockPrimaryStorageFactory;
    @Autowired
    protected PluginRegistry pluginRgty;
    @Autowired
    protected AccountManager acntMgr;

    /**
     * Each StaticPart is set once in the static block below and handed to Factory.makeJP by the
     * wrapper of the one method whose signature it was built with; the declaration order does not
     * matter, only that each field is assigned before first use.
     */
    private static final JoinPoint.StaticPart ajc$tjp_1;
    private static final JoinPoint.StaticPart ajc$tjp_2;
    private static final JoinPoint.StaticPart ajc$tjp_5;
    private static final JoinPoint.StaticPart ajc$tjp_6;
    private static final JoinPoint.StaticPart ajc$tjp_7;
    private static final JoinPoint.StaticPart ajc$tjp_46;
    private static final JoinPoint.StaticPart ajc$tjp_34;
    private static final JoinPoint.StaticPart ajc$tjp_12;
    private static final JoinPoint.StaticPart ajc$tjp_13;
    private static final JoinPoint.StaticPart ajc$tjp_41;
    private static final JoinPoint.StaticPart ajc$tjp_49;
    private static final JoinPoint.StaticPart ajc$tjp_23;
    private static final JoinPoint.StaticPart ajc$tjp_26;
    private static final JoinPoint.StaticPart ajc$tjp_28;
    private static final JoinPoint.StaticPart ajc$tjp_54;
    private static final JoinPoint.StaticPart ajc$tjp_8;
    private static final JoinPoint.StaticPart ajc$tjp_9;
    private static final JoinPoint.StaticPart ajc$tjp_3;
    private static final JoinPoint.StaticPart ajc$tjp_4;
    private static final JoinPoint.StaticPart ajc$tjp_14;
    private static final JoinPoint.StaticPart ajc$tjp_22;
    private static final JoinPoint.StaticPart ajc$tjp_25;
    private static final JoinPoint.StaticPart ajc$tjp_20;
    private static final JoinPoint.StaticPart ajc$tjp_21;
    private static final JoinPoint.StaticPart ajc$tjp_48;
    private static final JoinPoint.StaticPart ajc$tjp_16;
    private static final JoinPoint.StaticPart ajc$tjp_10;
    private static final JoinPoint.StaticPart ajc$tjp_44;
    private static final JoinPoint.StaticPart ajc$tjp_15;
    private static final JoinPoint.StaticPart ajc$tjp_29;
    private static final JoinPoint.StaticPart ajc$tjp_30;
    private static final JoinPoint.StaticPart ajc$tjp_31;
    private static final JoinPoint.StaticPart ajc$tjp_32;
    private static final JoinPoint.StaticPart ajc$tjp_33;
    private static final JoinPoint.StaticPart ajc$tjp_35;
    private static final JoinPoint.StaticPart ajc$tjp_36;
    private static final JoinPoint.StaticPart ajc$tjp_50;
    private static final JoinPoint.StaticPart ajc$tjp_51;
    private static final JoinPoint.StaticPart ajc$tjp_52;
    private static final JoinPoint.StaticPart ajc$tjp_53;
    private static final JoinPoint.StaticPart ajc$tjp_11;
    private static final JoinPoint.StaticPart ajc$tjp_17;
    private static final JoinPoint.StaticPart ajc$tjp_18;
    private static final JoinPoint.StaticPart ajc$tjp_19;
    private static final JoinPoint.StaticPart ajc$tjp_24;
    private static final JoinPoint.StaticPart ajc$tjp_27;
    private static final JoinPoint.StaticPart ajc$tjp_45;
    private static final JoinPoint.StaticPart ajc$tjp_37;
    private static final JoinPoint.StaticPart ajc$tjp_38;
    private static final JoinPoint.StaticPart ajc$tjp_39;
    private static final JoinPoint.StaticPart ajc$tjp_43;
    private static final JoinPoint.StaticPart ajc$tjp_47;
    private static final JoinPoint.StaticPart ajc$tjp_42;
    private static final JoinPoint.StaticPart ajc$tjp_40;

    static {
        // For every wrapped method, the AspectJ Factory builds a static part that names the join
        // point kind, the modifiers, the method name, the declaring type, the parameter types and
        // names, and the return type. These strings must be kept in step with the real signatures:
        // after a method is renamed or gets new parameters, its join point would still describe
        // the old signature to the aspect.
        Factory factory = new Factory("BlockPrimaryStorageBase.java", BlockPrimaryStorageBase.class);
        // The declaring type name, reused in every signature below and as the first parameter type
        // of the two static access methods.
        String c = "org.fenlario.storage.primary.block.BlockPrimaryStorageBase";
        ajc$tjp_2 = factory.makeSJP("method-execution", factory.makeMethodSig("2", "handle", c, "org.fenlario.header.storage.primary.DownloadVolumeTemplateToPrimaryStorageMsg", "msg", "", "void"), 1);
        ajc$tjp_5 = factory.makeSJP("method-execution", factory.makeMethodSig("4", "handle", c, "org.fenlario.header.storage.primary.CreateImageCacheFromVolumeOnPrimaryStorageMsg", "msg", "", "void"), 1);
        ajc$tjp_6 = factory.makeSJP("method-execution", factory.makeMethodSig("4", "handle", c, "org.fenlario.header.storage.primary.CreateImageCacheFromVolumeSnapshotOnPrimaryStorageMsg", "msg", "", "void"), 1);
        ajc$tjp_7 = factory.makeSJP("method-execution", factory.makeMethodSig("4", "handle", c, "org.fenlario.header.storage.primary.CreateTemplateFromVolumeOnPrimaryStorageMsg", "msg", "", "void"), 1);
        ajc$tjp_46 = factory.makeSJP("method-execution", factory.makeMethodSig("2", "handle", c, "org.fenlario.header.storage.primary.CommitVolumeAsImageOnPrimaryStorageMsg", "msg", "", "void"), 1);
        ajc$tjp_34 = factory.makeSJP("method-execution", factory.makeMethodSig("2", "handle", c, "org.fenlario.storage.primary.block.message.UploadBitsToBackupStorageMsg", "msg", "", "void"), 1);
        ajc$tjp_8 = factory.makeSJP("method-execution", factory.makeMethodSig("4", "handle", c, "org.fenlario.header.storage.primary.DownloadDataVolumeToPrimaryStorageMsg", "msg", "", "void"), 1);
        ajc$tjp_9 = factory.makeSJP("method-execution", factory.makeMethodSig("4", "handle", c, "org.fenlario.header.storage.primary.GetInstallPathForDataVolumeDownloadMsg", "msg", "", "void"), 1);
        ajc$tjp_12 = factory.makeSJP("method-execution", factory.makeMethodSig("4", "handle", c, "org.fenlario.header.storage.primary.DownloadIsoToPrimaryStorageMsg", "msg", "", "void"), 1);
        ajc$tjp_13 = factory.makeSJP("method-execution", factory.makeMethodSig("4", "handle", c, "org.fenlario.header.storage.primary.DeleteIsoFromPrimaryStorageMsg", "msg", "", "void"), 1);
        ajc$tjp_41 = factory.makeSJP("method-execution", factory.makeMethodSig("2", "handle", c, "org.fenlario.header.storage.primary.DeleteImageCacheOnPrimaryStorageMsg", "msg", "", "void"), 1);
        ajc$tjp_54 = factory.makeSJP("method-execution", factory.makeMethodSig("4", "handle", c, "org.fenlario.header.storage.primary.APICleanUpImageCacheOnPrimaryStorageMsg", "msg", "", "void"), 1);
        ajc$tjp_49 = factory.makeSJP("method-execution", factory.makeMethodSig("2", "handle", c, "org.fenlario.header.storage.primary.SelectBackupStorageMsg", "msg", "", "void"), 1);
        ajc$tjp_23 = factory.makeSJP("method-execution", factory.makeMethodSig("4", "handle", c, "org.fenlario.header.storage.primary.ReInitRootVolumeFromTemplateOnPrimaryStorageMsg", "msg", "", "void"), 1);
        ajc$tjp_26 = factory.makeSJP("method-execution", factory.makeMethodSig("4", "handle", c, "org.fenlario.header.storage.primary.CheckVolumeSnapshotOperationOnPrimaryStorageMsg", "msg", "", "void"), 1);
        ajc$tjp_28 = factory.makeSJP("method-execution", factory.makeMethodSig("4", "handle", c, "org.fenlario.header.storage.primary.GetVolumeSnapshotEncryptedOnPrimaryStorageMsg", "msg", "", "void"), 1);
        ajc$tjp_1 = factory.makeSJP("method-execution", factory.makeMethodSig("4", "handle", c, "org.fenlario.header.storage.primary.InstantiateVolumeOnPrimaryStorageMsg", "msg", "", "void"), 1);
        // doCreateEmptyVolume is the one non-handler instance method here with three parameters,
        // so its parameter types and names are listed colon-separated in the same order as the
        // method declares them.
        ajc$tjp_3 = factory.makeSJP("method-execution", factory.makeMethodSig("2", "doCreateEmptyVolume", c, "org.fenlario.storage.primary.block.BlockScsiLunVO:java.lang.String:org.fenlario.header.core.ReturnValueCompletion", "lun:volumeUuid:completion", "", "void"), 1);
        ajc$tjp_4 = factory.makeSJP("method-execution", factory.makeMethodSig("4", "handle", c, "org.fenlario.header.storage.primary.DeleteVolumeOnPrimaryStorageMsg", "msg", "", "void"), 1);
        ajc$tjp_14 = factory.makeSJP("method-execution", factory.makeMethodSig("4", "handle", c, "org.fenlario.header.storage.primary.AskVolumeSnapshotCapabilityMsg", "msg", "", "void"), 1);
        ajc$tjp_22 = factory.makeSJP("method-execution", factory.makeMethodSig("2", "handle", c, "org.fenlario.header.storage.primary.ResizeVolumeOnPrimaryStorageMsg", "msg", "", "void"), 1);
        ajc$tjp_25 = factory.makeSJP("method-execution", factory.makeMethodSig("4", "handle", c, "org.fenlario.header.storage.primary.GetPrimaryStorageResourceLocationMsg", "msg", "", "void"), 1);
        ajc$tjp_20 = factory.makeSJP("method-execution", factory.makeMethodSig("4", "handle", c, "org.fenlario.header.storage.primary.DeleteSnapshotOnPrimaryStorageMsg", "msg", "", "void"), 1);
        ajc$tjp_21 = factory.makeSJP("method-execution", factory.makeMethodSig("4", "handle", c, "org.fenlario.header.storage.primary.RevertVolumeFromSnapshotOnPrimaryStorageMsg", "msg", "", "void"), 1);
        ajc$tjp_48 = factory.makeSJP("method-execution", factory.makeMethodSig("2", "handle", c, "org.fenlario.header.storage.primary.TakeSnapshotMsg", "msg", "", "void"), 1);
        ajc$tjp_16 = factory.makeSJP("method-execution", factory.makeMethodSig("4", "handle", c, "org.fenlario.storage.primary.EstimateVolumeTemplateSizeOnPrimaryStorageMsg", "msg", "", "void"), 1);
        ajc$tjp_10 = factory.makeSJP("method-execution", factory.makeMethodSig("4", "handle", c, "org.fenlario.header.storage.primary.DeleteVolumeBitsOnPrimaryStorageMsg", "msg", "", "void"), 1);
        ajc$tjp_44 = factory.makeSJP("method-execution", factory.makeMethodSig("2", "handle", c, "org.fenlario.header.storage.primary.CreateVolumeFromVolumeSnapshotOnPrimaryStorageMsg", "msg", "", "void"), 1);
        ajc$tjp_15 = factory.makeSJP("method-execution", factory.makeMethodSig("4", "handle", c, "org.fenlario.header.storage.primary.SyncVolumeSizeOnPrimaryStorageMsg", "msg", "", "void"), 1);
        ajc$tjp_29 = factory.makeSJP("method-execution", factory.makeMethodSig("2", "connectHostsToPS", c, "java.util.List:java.lang.Boolean:org.fenlario.header.core.Completion", "hostRefs:isNewAdded:completion", "", "void"), 1);
        ajc$tjp_30 = factory.makeSJP("method-execution", factory.makeMethodSig("4", "connectHook", c, "org.fenlario.storage.primary.PrimaryStorageBase$ConnectParam:org.fenlario.header.core.Completion", "param:completion", "", "void"), 1);
        ajc$tjp_31 = factory.makeSJP("method-execution", factory.makeMethodSig("4", "attachHook", c, "java.lang.String:org.fenlario.header.core.Completion", "clusterUuid:completion", "", "void"), 1);
        ajc$tjp_32 = factory.makeSJP("method-execution", factory.makeMethodSig("4", "pingHook", c, "org.fenlario.header.core.Completion", "completion", "", "void"), 1);
        ajc$tjp_33 = factory.makeSJP("method-execution", factory.makeMethodSig("2", "handle", c, "org.fenlario.storage.primary.block.message.APIUpdateBlockPrimaryStorageMsg", "msg", "", "void"), 1);
        ajc$tjp_35 = factory.makeSJP("method-execution", factory.makeMethodSig("2", "handle", c, "org.fenlario.storage.primary.block.message.CancelSelfFencerOnKvmHostMsg", "msg", "", "void"), 1);
        ajc$tjp_36 = factory.makeSJP("method-execution", factory.makeMethodSig("2", "handle", c, "org.fenlario.storage.primary.block.message.SetupSelfFencerOnKvmHostMsg", "msg", "", "void"), 1);
        ajc$tjp_50 = factory.makeSJP("method-execution", factory.makeMethodSig("4", "syncPhysicalCapacity", c, "org.fenlario.header.core.ReturnValueCompletion", "completion", "", "void"), 1);
        ajc$tjp_51 = factory.makeSJP("method-execution", factory.makeMethodSig("2", "syncPhysicalCapacity", c, "java.lang.String:org.fenlario.header.core.Completion", "primaryStorageUuid:completion", "", "void"), 1);
        // These two are "method-call" rather than "method-execution" join points, and their
        // signatures start with the storage instance itself, because the static access methods
        // take the base as their first argument instead of running on it.
        ajc$tjp_52 = factory.makeSJP("method-call", factory.makeMethodSig("1008", "access$14", c, c + ":java.lang.String:org.fenlario.header.core.Completion", "base:primaryStorageUuid:completion", "", "void"), 1);
        ajc$tjp_53 = factory.makeSJP("method-call", factory.makeMethodSig("1008", "access$15", c, c + ":java.util.List:java.lang.Boolean:org.fenlario.header.core.Completion", "base:hostRefs:isNewAdded:completion", "", "void"), 1);
        ajc$tjp_11 = factory.makeSJP("method-execution", factory.makeMethodSig("4", "handle", c, "org.fenlario.header.storage.primary.DeleteBitsOnPrimaryStorageMsg", "msg", "", "void"), 1);
        ajc$tjp_17 = factory.makeSJP("method-execution", factory.makeMethodSig("4", "handle", c, "org.fenlario.header.volume.BatchSyncVolumeSizeOnPrimaryStorageMsg", "msg", "", "void"), 1);
        ajc$tjp_18 = factory.makeSJP("method-execution", factory.makeMethodSig("4", "handle", c, "org.fenlario.header.storage.primary.MergeVolumeSnapshotOnPrimaryStorageMsg", "msg", "", "void"), 1);
        ajc$tjp_19 = factory.makeSJP("method-execution", factory.makeMethodSig("4", "handle", c, "org.fenlario.header.storage.primary.FlattenVolumeOnPrimaryStorageMsg", "msg", "", "void"), 1);
        ajc$tjp_24 = factory.makeSJP("method-execution", factory.makeMethodSig("4", "handle", c, "org.fenlario.header.storage.primary.AskInstallPathForNewSnapshotMsg", "msg", "", "void"), 1);
        ajc$tjp_27 = factory.makeSJP("method-execution", factory.makeMethodSig("4", "handle", c, "org.fenlario.header.storage.snapshot.ShrinkVolumeSnapshotOnPrimaryStorageMsg", "msg", "", "void"), 1);
        ajc$tjp_45 = factory.makeSJP("method-execution", factory.makeMethodSig("2", "handle", c, "org.fenlario.header.storage.primary.CheckSnapshotMsg", "msg", "", "void"), 1);
        ajc$tjp_37 = factory.makeSJP("method-execution", factory.makeMethodSig("2", "handle", c, "org.fenlario.header.storage.primary.CancelDownloadBitsFromKVMHostToPrimaryStorageMsg", "msg", "", "void"), 1);
        ajc$tjp_38 = factory.makeSJP("method-execution", factory.makeMethodSig("2", "handle", c, "org.fenlario.header.storage.primary.DownloadBitsFromNbdToPrimaryStorageMsg", "msg", "", "void"), 1);
        ajc$tjp_39 = factory.makeSJP("method-execution", factory.makeMethodSig("2", "handle", c, "org.fenlario.header.storage.primary.DownloadBitsFromKVMHostToPrimaryStorageMsg", "msg", "", "void"), 1);
        ajc$tjp_43 = factory.makeSJP("method-execution", factory.makeMethodSig("2", "handle", c, "org.fenlario.header.storage.primary.GetDownloadBitsFromKVMHostProgressMsg", "msg", "", "void"), 1);
        ajc$tjp_47 = factory.makeSJP("method-execution", factory.makeMethodSig("2", "handle", c, "org.fenlario.header.storage.primary.CommitVolumeAsImageMsg", "msg", "", "void"), 1);
        ajc$tjp_42 = factory.makeSJP("method-execution", factory.makeMethodSig("2", "handle", c, "org.fenlario.header.storage.primary.BackupVolumeSnapshotFromPrimaryStorageToBackupStorageMsg", "msg", "", "void"), 1);
        ajc$tjp_40 = factory.makeSJP("method-execution", factory.makeMethodSig("2", "handle", c, "org.fenlario.header.storage.primary.PurgeSnapshotOnPrimaryStorageMsg", "msg", "", "void"), 1);
    }

    /**
     * The PrimaryStorageVO passed in becomes self in the base class; every handler reads the
     * storage uuid from self, and the API update handler replaces self with a reloaded copy.
     */
    public BlockPrimaryStorageBase(PrimaryStorageVO self) {
        super(self);
    }

    /**
     * Delegates unchanged to the base class; it exists as an override point for subclasses of this
     * storage.
     */
    @Override
    protected void changeStatus(PrimaryStorageStatus status) {
        super.changeStatus(status);
    }

    /**
     * Looked up from the factory on each call rather than kept in a field, so every handler and
     * flow asks for the backend of this storage's uuid at the moment it runs.
     */
    protected BlockPrimaryStorageDeviceBackend getBackend() {
        return blockPrimaryStorageFactory.getBlockPrimaryStorageDeviceBackend(self.getUuid());
    }

    /**
     * Returns the host refs of this storage whatever their status; resource location and snapshot
     * backup filter for Connected hosts themselves, while image cache creation, ISO unmapping and
     * connect pass this full list on.
     */
    protected List<BlockPrimaryStorageHostRefVO> getHostRefs() {
        return Q.New(BlockPrimaryStorageHostRefVO.class).eq(PrimaryStorageHostRefVO_.primaryStorageUuid, self.getUuid()).list();
    }

    /**
     * Only the block-specific update message is handled here; all other API messages go to the
     * base class unchanged.
     */
    @Override
    public void handleApiMessage(APIMessage msg) {
        if (msg instanceof APIUpdateBlockPrimaryStorageMsg) {
            handle((APIUpdateBlockPrimaryStorageMsg) msg);
        } else {
            super.handleApiMessage(msg);
        }
    }

    @Override
    public void handleLocalMessage(Message msg) {
        if (msg instanceof CancelSelfFencerOnKvmHostMsg) {
            handle((CancelSelfFencerOnKvmHostMsg) msg);
        } else if (msg instanceof SetupSelfFencerOnKvmHostMsg) {
            handle((SetupSelfFencerOnKvmHostMsg) msg);
        } else if (msg instanceof CreateVolumeFromVolumeSnapshotOnPrimaryStorageMsg) {
            handle((CreateVolumeFromVolumeSnapshotOnPrimaryStorageMsg) msg);
        } else if (msg instanceof TakeSnapshotMsg) {
            handle((TakeSnapshotMsg) msg);
        } else if (msg instanceof ResizeVolumeOnPrimaryStorageMsg) {
            handle((ResizeVolumeOnPrimaryStorageMsg) msg);
        } else if (msg instanceof DownloadVolumeTemplateToPrimaryStorageMsg) {
            handle((DownloadVolumeTemplateToPrimaryStorageMsg) msg);
        } else if (msg instanceof CommitVolumeAsImageOnPrimaryStorageMsg) {
            handle((CommitVolumeAsImageOnPrimaryStorageMsg) msg);
        } else if (msg instanceof UploadBitsToBackupStorageMsg) {
            handle((UploadBitsToBackupStorageMsg) msg);
        } else if (msg instanceof DeleteImageCacheOnPrimaryStorageMsg) {
            handle((DeleteImageCacheOnPrimaryStorageMsg) msg);
        } else if (msg instanceof SelectBackupStorageMsg) {
            handle((SelectBackupStorageMsg) msg);
        } else if (msg instanceof CheckSnapshotMsg) {
            handle((CheckSnapshotMsg) msg);
        } else if (msg instanceof DownloadBitsFromKVMHostToPrimaryStorageMsg) {
            handle((DownloadBitsFromKVMHostToPrimaryStorageMsg) msg);
        } else if (msg instanceof DownloadBitsFromNbdToPrimaryStorageMsg) {
            handle((DownloadBitsFromNbdToPrimaryStorageMsg) msg);
        } else if (msg instanceof CancelDownloadBitsFromKVMHostToPrimaryStorageMsg) {
            handle((CancelDownloadBitsFromKVMHostToPrimaryStorageMsg) msg);
        } else if (msg instanceof GetDownloadBitsFromKVMHostProgressMsg) {
            handle((GetDownloadBitsFromKVMHostProgressMsg) msg);
        } else if (msg instanceof CommitVolumeAsImageMsg) {
            handle((CommitVolumeAsImageMsg) msg);
        } else if (msg instanceof BackupVolumeSnapshotFromPrimaryStorageToBackupStorageMsg) {
            handle((BackupVolumeSnapshotFromPrimaryStorageToBackupStorageMsg) msg);
        } else if (msg instanceof PurgeSnapshotOnPrimaryStorageMsg) {
            handle((PurgeSnapshotOnPrimaryStorageMsg) msg);
        } else {
            super.handleLocalMessage(msg);
        }
    }

    /**
     * Finds the heartbeat LUN by the name the factory generates for this storage; when no record
     * carries that name the result is null, which is what setting up a self fencer then passes on.
     */
    protected BlockScsiLunVO getHeartbeatLun() {
        return Q.New(BlockScsiLunVO.class).eq(LunAO_.name, blockPrimaryStorageFactory.generateHeartbeatLunName(self.getUuid())).find();
    }

    /** Stops the host's heartbeat on the storage, which is what its self fencer watches. */
    private void handle(CancelSelfFencerOnKvmHostMsg msg) {
        // The join point records this object as both this and target and the message as the
        // argument; the closure carries the same three values so the around advice can run
        // handle_aroundBody70 with them. The same pattern, with its own static part and closure,
        // fronts every handler below.
        JoinPoint jp = Factory.makeJP(ajc$tjp_35, this, this, msg);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new BlockPrimaryStorageBase$AjcClosure71(new Object[]{this, msg, jp}), jp);
    }

    /**
     * The host uuid comes from the message's param and the storage uuid from self;
     * BlockPrimaryStorageBase$52 receives both the message and the reply it answers with once the
     * heartbeat deletion on that host returns.
     */
    static final void handle_aroundBody70(BlockPrimaryStorageBase ajc$this, CancelSelfFencerOnKvmHostMsg msg, JoinPoint jp) {
        CancelSelfFencerOnKvmHostReply reply = new CancelSelfFencerOnKvmHostReply();
        new BlockPrimaryStorageKvmCommandDispatcher().deleteHeartbeat(msg.getParam().getHostUuid(), ajc$this.self.getUuid(),
                new BlockPrimaryStorageBase$52(ajc$this, msg, new AsyncBackup[0], msg, reply));
    }

    private void handle(SetupSelfFencerOnKvmHostMsg msg) {
        JoinPoint jp = Factory.makeJP(ajc$tjp_36, this, this, msg);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new BlockPrimaryStorageBase$AjcClosure73(new Object[]{this, msg, jp}), jp);
    }

    /**
     * The self fencer is set up with the param from the message, the heartbeat LUN record and the
     * iSCSI server the backend reports for that LUN, so the host can log into the LUN it writes
     * its heartbeat to; BlockPrimaryStorageBase$53 answers with the reply.
     */
    static final void handle_aroundBody72(BlockPrimaryStorageBase ajc$this, SetupSelfFencerOnKvmHostMsg msg, JoinPoint jp) {
        SetupSelfFencerOnKvmHostReply reply = new SetupSelfFencerOnKvmHostReply();
        BlockScsiLunVO heartbeatLun = ajc$this.getHeartbeatLun();
        new BlockPrimaryStorageKvmCommandDispatcher().setupSelfFencer(msg.getParam(), heartbeatLun, ajc$this.getBackend().getIscsiServer(heartbeatLun),
                new BlockPrimaryStorageBase$53(ajc$this, msg, new AsyncBackup[0], msg, reply));
    }

    private void handle(APIUpdateBlockPrimaryStorageMsg msg) {
        JoinPoint jp = Factory.makeJP(ajc$tjp_33, this, this, msg);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new BlockPrimaryStorageBase$AjcClosure67(new Object[]{this, msg, jp}), jp);
    }

    /**
     * The record is reloaded first so the update starts from the stored state rather than a
     * possibly stale copy in self, and updateAndRefresh hands back the written record, which
     * becomes self again. A null name or description leaves that field as it is. Metadata is a
     * system tag: when given, the old tag is deleted before a new one is created from the
     * METADATA_TOKEN, so the storage keeps one metadata tag; a null metadata leaves the tag alone.
     * The answer is an event published on the bus, carrying the refreshed inventory.
     */
    static final void handle_aroundBody66(BlockPrimaryStorageBase ajc$this, APIUpdateBlockPrimaryStorageMsg msg, JoinPoint jp) {
        APIUpdateBlockPrimaryStorageEvent evt = new APIUpdateBlockPrimaryStorageEvent(msg.getId());
        ajc$this.self = ajc$this.dbf.reload(ajc$this.self);
        if (msg.getName() != null) {
            ajc$this.self.setName(msg.getName());
        }
        if (msg.getDescription() != null) {
            ajc$this.self.setDescription(msg.getDescription());
        }
        ajc$this.self = ajc$this.dbf.updateAndRefresh(ajc$this.self);
        if (msg.getMetadata() != null) {
            BlockPrimaryStorageSystemTags.METADATA.delete(ajc$this.self.getUuid());
            SystemTagCreator creator = BlockPrimaryStorageSystemTags.METADATA.newSystemTagCreator(ajc$this.self.getUuid());
            Map<String, Object> tokens = new HashMap<>();
            tokens.put(BlockPrimaryStorageSystemTags.METADATA_TOKEN, msg.getMetadata());
            creator.setTagByTokens(tokens);
            creator.create();
        }
        evt.setInventory(BlockPrimaryStorageInventory.valueOf(ajc$this.self));
        ajc$this.bus.publish(evt);
    }

    /** The name of the LUN that holds a volume or an image. */
    protected String generateLunName(String resourceUuid) {
        // Prefixes the resource uuid with at most the first 8 characters of the storage uuid. For
        // a storage uuid "5c1e93a07f2b4d1e" and a volume uuid "9b7e", the name is "5c1e93a0-9b7e";
        // a storage uuid of 8 characters or fewer is used whole.
        return String.format("%s-%s", self.getUuid().length() > 8 ? self.getUuid().substring(0, 8) : self.getUuid(), resourceUuid);
    }

    /** The name of the LUN that caches an image. */
    protected String generateImageCacheLunName(String imageUuid) {
        // Gives the same name generateLunName gives the image uuid; the ISO download, the ISO
        // delete and the image cache delete all find cache LUNs by this name, so a subclass that
        // changes it changes what those lookups match.
        return generateLunName(imageUuid);
    }

    /** A LUN that holds an image takes the image's virtual size. */
    protected long getLunNeededSize(ImageInventory image) {
        // Used as the size of the LUN made for a data volume download; a subclass that needs room
        // beyond the image's size overrides this.
        return image.getSize();
    }

    /** The downloader of the backup storage's bits onto LUNs, through a KVM host. */
    protected BackupStorageBlockKvmDownloader getBackupStorageKvmDownloader(String backupStorageUuid) {
        // A new downloader on each call, built from an inventory of self taken at that moment and
        // the uuid of the backup storage to read from.
        return new ImageStoreBackupStorageBlockKvmDownloader(PrimaryStorageInventory.valueOf(self), backupStorageUuid);
    }

    /**
     * The image cache of a template on this storage: a LUN holding the image, downloaded once from
     * the backup storage through the destination host, in a queue per image.
     */
    static class ImageCache {
        /**
         * All three storage fields are set to the same instance by the constructor; download
         * submits its task through this$0.
         */
        BlockPrimaryStorageBase this$0;
        BlockPrimaryStorageBase primaryStorage;
        BlockPrimaryStorageBase storage;
        /**
         * The image to cache, together with the backup storage chosen for it when the caller sets
         * one.
         */
        VmInstanceSpec.ImageSpec image;
        String destHostUuid;
        /**
         * Left null by the constructor; the data volume download sets it to the volume's own LUN
         * before calling download.
         */
        BlockScsiLunVO destLun;

        ImageCache(BlockPrimaryStorageBase base, VmInstanceSpec.ImageSpec image, String destHostUuid) {
            this.this$0 = base;
            this.primaryStorage = base;
            this.storage = base;
            this.image = image;
            this.destHostUuid = destHostUuid;
        }

        /**
         * Only submits the task to the thread facility's chain queue and returns; the cache
         * record, or the failure, reaches the caller later through the completion.
         */
        void download(ReturnValueCompletion<ImageCacheVO> completion) {
            this$0.thdf.chainSubmit(new BlockPrimaryStorageBase$ImageCache$2(this, completion, new AsyncBackup[0], completion));
        }
    }

    /** The image cache of a volume: a snapshot of the volume, then a LUN cloned from that snapshot. */
    @Override
    protected void handle(CreateImageCacheFromVolumeOnPrimaryStorageMsg msg) {
        JoinPoint jp = Factory.makeJP(ajc$tjp_5, this, this, msg);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new BlockPrimaryStorageBase$AjcClosure11(new Object[]{this, msg, jp}), jp);
    }

    /**
     * The uuids are taken from all host refs of the storage, whatever their status, and handed to
     * the one flow of the chain. A share flow chain is used, so the flow's fields are shared
     * through the chain; BlockPrimaryStorageBase$10 gets the volume uuid, the host uuids, the
     * reply and the image uuid it answers for.
     */
    static final void handle_aroundBody10(BlockPrimaryStorageBase ajc$this, CreateImageCacheFromVolumeOnPrimaryStorageMsg msg, JoinPoint jp) {
        CreateImageCacheFromVolumeOnPrimaryStorageReply reply = new CreateImageCacheFromVolumeOnPrimaryStorageReply();
        List<String> hostUuids = new ArrayList<>();
        for (BlockPrimaryStorageHostRefVO ref : ajc$this.getHostRefs()) {
            hostUuids.add(ref.getHostUuid());
        }
        FlowChain chain = FlowChainBuilder.newShareFlowChain();
        chain.setName(String.format("create-image-cache-from-volume-%s", msg.getVolumeInventory().getUuid()));
        chain.then(new BlockPrimaryStorageBase$10(ajc$this, msg, msg.getVolumeInventory().getUuid(), hostUuids, reply, msg.getImageInventory().getUuid())).start();
    }

    /** The image cache LUN is a clone, on the array, of the snapshot its install path names. */
    @Override
    protected void handle(CreateImageCacheFromVolumeSnapshotOnPrimaryStorageMsg msg) {
        JoinPoint jp = Factory.makeJP(ajc$tjp_6, this, this, msg);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new BlockPrimaryStorageBase$AjcClosure13(new Object[]{this, msg, jp}), jp);
    }

    /**
     * The snapshot's primary storage install path holds the snapshot's id on the array, so it is
     * parsed as an integer: a path of "1042" gives the id 1042, and a path that is not a decimal
     * integer makes Integer.valueOf throw NumberFormatException before anything is sent to the
     * array. Only the id is set on the snapshot LUN, since that is all createLunFromSnapshot is
     * given to find it by. The clone is named after the image uuid and uses this storage's
     * provisioning strategy.
     */
    static final void handle_aroundBody12(BlockPrimaryStorageBase ajc$this, CreateImageCacheFromVolumeSnapshotOnPrimaryStorageMsg msg, JoinPoint jp) {
        CreateImageCacheFromVolumeSnapshotOnPrimaryStorageReply reply = new CreateImageCacheFromVolumeSnapshotOnPrimaryStorageReply();
        BlockScsiLunVO snapshotLun = new BlockScsiLunVO();
        snapshotLun.setId(Integer.valueOf(msg.getVolumeSnapshot().getPrimaryStorageInstallPath()));
        ajc$this.getBackend().createLunFromSnapshot(snapshotLun, ajc$this.generateImageCacheLunName(msg.getImageInventory().getUuid()),
                ajc$this.blockPrimaryStorageFactory.getVolumeProvisioningStrategy(ajc$this.self.getUuid()),
                new BlockPrimaryStorageBase$11(ajc$this, msg, new AsyncBackup[0], msg, reply));
    }

    /** The uploader of LUN bits to the backup storage, through a KVM host. */
    protected BackupStorageBlockKvmUploader getBackupStorageKvmUploader(String backupStorageUuid) {
        return new ImageStoreBackupStorageBlockKvmUploader(PrimaryStorageInventory.valueOf(self), backupStorageUuid);
    }

    /**
     * Static so inner classes and static bodies can call it with an explicit base; the result is
     * null when the host has no ref on the given storage, which the ISO download checks for.
     */
    static BlockPrimaryStorageHostRefVO getHostRef(BlockPrimaryStorageBase base, String hostUuid, String primaryStorageUuid) {
        return base.blockPrimaryStorageFactory.getBlockPrimaryStorageHostRefVO(hostUuid, primaryStorageUuid);
    }

    /**
     * A template of a volume: the volume's LUN is cloned on the array, the clone mapped to a host of
     * the storage's clusters, and that host uploads it to the backup storage.
     */
    @Override
    protected void handle(CreateTemplateFromVolumeOnPrimaryStorageMsg msg) {
        JoinPoint jp = Factory.makeJP(ajc$tjp_7, this, this, msg);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new BlockPrimaryStorageBase$AjcClosure15(new Object[]{this, msg, jp}), jp);
    }

    /**
     * The volume's LUN is looked up first, so a volume without a LUN record fails with
     * LUN_CAN_NOT_BE_FOUND before any chain starts. The chain then runs in order:
     * BlockPrimaryStorageBase$12 gets the backend, the volume LUN and the clone name made from the
     * image uuid; BlockPrimaryStorageBase$13; MapLunToHostFlow; and BlockPrimaryStorageBase$14
     * with the reply. BlockPrimaryStorageBase$15 answers on success and CreateTemplateErrorHandler
     * on failure.
     */
    static final void handle_aroundBody14(BlockPrimaryStorageBase ajc$this, CreateTemplateFromVolumeOnPrimaryStorageMsg msg, JoinPoint jp) {
        CreateTemplateFromVolumeOnPrimaryStorageReply reply = new CreateTemplateFromVolumeOnPrimaryStorageReply();
        String volumeUuid = msg.getVolumeInventory().getUuid();
        String imageUuid = msg.getImageInventory().getUuid();
        BlockScsiLunVO volumeLun = Q.New(BlockScsiLunVO.class).eq(BlockScsiLunVO_.volumeUuid, volumeUuid).find();
        if (volumeLun == null) {
            reply.setError(Platform.err(LunErrors.LUN_CAN_NOT_BE_FOUND, "no LUN of volume[uuid:%s] on block primary storage[uuid:%s]", volumeUuid, ajc$this.self.getUuid()));
            ajc$this.bus.reply(msg, reply);
            return;
        }
        FlowChain chain = FlowChainBuilder.newSimpleFlowChain();
        chain.setName(String.format("create-template-%s-from-volume-%s", imageUuid, volumeUuid));
        chain.then(new BlockPrimaryStorageBase$12(ajc$this, ajc$this.getBackend(), volumeLun, ajc$this.generateLunName(imageUuid), msg, volumeUuid));
        chain.then(new BlockPrimaryStorageBase$13(ajc$this, msg));
        chain.then(new MapLunToHostFlow());
        chain.then(new BlockPrimaryStorageBase$14(ajc$this, msg, reply));
        chain.done(new BlockPrimaryStorageBase$15(ajc$this, msg, new AsyncBackup[0], imageUuid, volumeUuid, reply, msg));
        chain.error(new CreateTemplateErrorHandler(ajc$this, msg, new AsyncBackup[0], volumeUuid, reply, msg));
        chain.start();
    }

    /**
     * Same lookup as getHostRef, with this storage's own uuid filled in.
     */
    static BlockPrimaryStorageHostRefVO access$6(BlockPrimaryStorageBase base, String hostUuid) {
        return base.blockPrimaryStorageFactory.getBlockPrimaryStorageHostRefVO(hostUuid, base.self.getUuid());
    }

    /** A host of the storage's first cluster sees the volume's LUN and uploads it to the backup storage as the image. */
    private void handle(CommitVolumeAsImageOnPrimaryStorageMsg msg) {
        JoinPoint jp = Factory.makeJP(ajc$tjp_46, this, this, msg);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new BlockPrimaryStorageBase$AjcClosure93(new Object[]{this, msg, jp}), jp);
    }

    /**
     * Without a LUN record for the volume the reply carries LUN_CAN_NOT_BE_FOUND and no chain
     * runs. The record is put in the chain data under Params.BlockScsiLun before start, so it is
     * there before BlockPrimaryStorageBase$61 and MapLunToHostFlow run; BlockPrimaryStorageBase$62
     * also receives the record directly, along with the message and reply.
     */
    static final void handle_aroundBody92(BlockPrimaryStorageBase ajc$this, CommitVolumeAsImageOnPrimaryStorageMsg msg, JoinPoint jp) {
        CommitVolumeAsImageOnPrimaryStorageReply reply = new CommitVolumeAsImageOnPrimaryStorageReply();
        BlockScsiLunVO vo = Q.New(BlockScsiLunVO.class).eq(BlockScsiLunVO_.volumeUuid, msg.getVolumeUuid()).find();
        if (vo == null) {
            reply.setError(Platform.err(LunErrors.LUN_CAN_NOT_BE_FOUND, "no LUN of volume[uuid:%s] on block primary storage[uuid:%s]", msg.getVolumeUuid(), ajc$this.self.getUuid()));
            ajc$this.bus.reply(msg, reply);
            return;
        }
        FlowChain chain = FlowChainBuilder.newSimpleFlowChain();
        chain.setName(String.format("commit-volume-%s-as-image-%s", msg.getVolumeUuid(), msg.getImageUuid()));
        chain.putData(new AbstractMap.SimpleEntry<>(BlockPrimaryStorageConstants.Params.BlockScsiLun, vo));
        chain.then(new BlockPrimaryStorageBase$61(ajc$this, msg));
        chain.then(new MapLunToHostFlow());
        chain.then(new BlockPrimaryStorageBase$62(ajc$this, vo, msg, reply));
        chain.done(new BlockPrimaryStorageBase$63(ajc$this, msg, new AsyncBackup[0], msg, reply));
        chain.error(new BlockPrimaryStorageBase$64(ajc$this, msg, new AsyncBackup[0], reply, msg));
        chain.start();
    }

    /** Answers the message with the install path the backup storage gave the uploaded bits. */
    static class UploadBitsCompletion extends ReturnValueCompletion<String> {
        /**
         * The storage whose bus sends the reply.
         */
        private final BlockPrimaryStorageBase base;
        /**
         * The message being answered, kept apart from the completion's own parent.
         */
        private final Message msg;
        /**
         * Created by the caller and filled here, with the install path on success or the error on
         * failure.
         */
        private final UploadBitsToBackupStorageReply reply;

        UploadBitsCompletion(BlockPrimaryStorageBase base, Message msg, UploadBitsToBackupStorageReply reply) {
            super(msg);
            this.base = base;
            this.msg = msg;
            this.reply = reply;
        }

        /**
         * Exactly one of these two methods runs for an upload, and each sends one reply, so the
         * message is answered once either way.
         */
        @Override
        public void success(String backupStorageInstallPath) {
            reply.setBackupStorageInstallPath(backupStorageInstallPath);
            base.bus.reply(msg, reply);
        }

        @Override
        public void fail(ErrorCode errorCode) {
            reply.setError(errorCode);
            base.bus.reply(msg, reply);
        }
    }

    /** The host pushes the bits at the storage's path to the backup storage. */
    private void handle(UploadBitsToBackupStorageMsg msg) {
        JoinPoint jp = Factory.makeJP(ajc$tjp_34, this, this, msg);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new BlockPrimaryStorageBase$AjcClosure69(new Object[]{this, msg, jp}), jp);
    }

    /**
     * A new uploader for the backup storage named in the message; the bits at the primary storage
     * install path go to the backup storage install path, with the given host doing the transfer.
     */
    static final void handle_aroundBody68(BlockPrimaryStorageBase ajc$this, UploadBitsToBackupStorageMsg msg, JoinPoint jp) {
        ajc$this.getBackupStorageKvmUploader(msg.getBackupStorageUuid()).uploadBits(msg.getPrimaryStorageInstallPath(), msg.getBackupStorageInstallPath(),
                msg.getHostUuid(), new UploadBitsCompletion(ajc$this, msg, new UploadBitsToBackupStorageReply()));
    }

    /** The LUN a data volume is downloaded onto: made on the array and mapped to the downloading host. */
    @Override
    protected void handle(GetInstallPathForDataVolumeDownloadMsg msg) {
        JoinPoint jp = Factory.makeJP(ajc$tjp_9, this, this, msg);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new BlockPrimaryStorageBase$AjcClosure19(new Object[]{this, msg, jp}), jp);
    }

    /**
     * The LUN record is built in memory with a fresh uuid, the name from the volume uuid, the size
     * that getLunNeededSize gives for the image, the volume uuid and this storage's uuid. It goes
     * into the chain data with the host ref of the downloading host before start, since
     * CreateLunFlow and MapLunToHostFlow take both from there. The done and error handlers answer
     * with the reply.
     */
    static final void handle_aroundBody18(BlockPrimaryStorageBase ajc$this, GetInstallPathForDataVolumeDownloadMsg msg, JoinPoint jp) {
        GetInstallPathForDataVolumeDownloadReply reply = new GetInstallPathForDataVolumeDownloadReply();
        BlockScsiLunVO lun = new BlockScsiLunVO();
        lun.setUuid(Platform.getUuid());
        lun.setName(ajc$this.generateLunName(msg.getVolumeUuid()));
        lun.setSize(ajc$this.getLunNeededSize(msg.getImage()));
        lun.setVolumeUuid(msg.getVolumeUuid());
        lun.setPrimaryStorageUuid(ajc$this.self.getUuid());
        FlowChain chain = FlowChainBuilder.newSimpleFlowChain();
        chain.setName(String.format("get-install-path-for-downloading-data-volume-%s", msg.getVolumeUuid()));
        chain.putData(new AbstractMap.SimpleEntry<>(BlockPrimaryStorageConstants.Params.BlockScsiLun, lun),
                new AbstractMap.SimpleEntry<>(BlockPrimaryStorageConstants.Params.BlockPrimaryStorageHostRef, getHostRef(ajc$this, msg.getHostUuid(), ajc$this.self.getUuid())));
        chain.then(new CreateLunFlow());
        chain.then(new MapLunToHostFlow());
        chain.done(new DataVolumeDownloadDoneHandler(ajc$this, msg, new AsyncBackup[0], reply, msg));
        chain.error(new DataVolumeDownloadErrorHandler(ajc$this, msg, new AsyncBackup[0], reply, msg));
        chain.start();
    }

    /** The data volume's image is downloaded from the backup storage straight onto the volume's LUN. */
    @Override
    protected void handle(DownloadDataVolumeToPrimaryStorageMsg msg) {
        JoinPoint jp = Factory.makeJP(ajc$tjp_8, this, this, msg);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new BlockPrimaryStorageBase$AjcClosure17(new Object[]{this, msg, jp}), jp);
    }

    /**
     * The volume must already have a LUN record, as the install path step makes one; without it
     * the reply is LUN_CAN_NOT_BE_FOUND and nothing is downloaded. The image spec pairs the image
     * inventory with the backup storage ref chosen in the message. The cache's destLun is set to
     * the volume's LUN before download is called, which is what the download task is given as its
     * target.
     */
    static final void handle_aroundBody16(BlockPrimaryStorageBase ajc$this, DownloadDataVolumeToPrimaryStorageMsg msg, JoinPoint jp) {
        DownloadDataVolumeToPrimaryStorageReply reply = new DownloadDataVolumeToPrimaryStorageReply();
        BlockScsiLunVO lun = Q.New(BlockScsiLunVO.class).eq(BlockScsiLunVO_.volumeUuid, msg.getVolumeUuid()).find();
        if (lun == null) {
            reply.setError(Platform.err(LunErrors.LUN_CAN_NOT_BE_FOUND, "no LUN of volume[uuid:%s] on block primary storage[uuid:%s]", msg.getVolumeUuid(), ajc$this.self.getUuid()));
            ajc$this.bus.reply(msg, reply);
            return;
        }
        VmInstanceSpec.ImageSpec spec = new VmInstanceSpec.ImageSpec();
        spec.setInventory(msg.getImage());
        spec.setSelectedBackupStorage(msg.getBackupStorageRef());
        ImageCache cache = new ImageCache(ajc$this, spec, msg.getHostUuid());
        cache.destLun = lun;
        cache.download(new DownloadVolumeCompletion(ajc$this, msg, new AsyncBackup[0], reply, lun, msg));
    }

    /** Answers the ISO download with where the host sees the ISO's LUN. */
    static class IsoDownloadDoneHandler extends FlowDoneHandler {
        /**
         * The storage whose bus sends the reply.
         */
        private final BlockPrimaryStorageBase base;
        private final DownloadIsoToPrimaryStorageMsg msg;
        private final DownloadIsoToPrimaryStorageReply reply;
        /**
         * The same object the chain's GetIsoLunInfoFlow fills in, so by the time this handler runs
         * it holds the LUN's install path.
         */
        private final BlockScsiLunVO isoLun;

        IsoDownloadDoneHandler(BlockPrimaryStorageBase base, DownloadIsoToPrimaryStorageMsg msg, DownloadIsoToPrimaryStorageReply reply, BlockScsiLunVO isoLun) {
            super(msg);
            this.base = base;
            this.msg = msg;
            this.reply = reply;
            this.isoLun = isoLun;
        }

        /**
         * Runs after every flow of the chain has succeeded, so the ISO LUN has been found and
         * processed; the reply carries where the host sees it.
         */
        @Override
        public void handle(Map data) {
            reply.setInstallPath(isoLun.getInstallPath());
            base.bus.reply(msg, reply);
        }
    }

    /** The ISO is cached on a LUN of the array, which is mapped to the destination host and found by it. */
    @Override
    protected void handle(DownloadIsoToPrimaryStorageMsg msg) {
        JoinPoint jp = Factory.makeJP(ajc$tjp_12, this, this, msg);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new BlockPrimaryStorageBase$AjcClosure25(new Object[]{this, msg, jp}), jp);
    }

    /**
     * A destination host with no ref on this storage is refused before anything runs. The chain
     * then goes in order: BlockPrimaryStorageBase$20 downloads through an image cache for the ISO
     * to the destination host; GetIsoLunInfoFlow fills isoLun from the LUN found by the cache
     * name; BlockPrimaryStorageBase$22 and BlockPrimaryStorageBase$23 work with that LUN, the host
     * ref and the backend. isoLun starts empty and is one shared object, so each flow after the
     * lookup sees what it filled in.
     */
    static final void handle_aroundBody24(BlockPrimaryStorageBase ajc$this, DownloadIsoToPrimaryStorageMsg msg, JoinPoint jp) {
        DownloadIsoToPrimaryStorageReply reply = new DownloadIsoToPrimaryStorageReply();
        BlockPrimaryStorageDeviceBackend backend = ajc$this.getBackend();
        BlockPrimaryStorageHostRefVO hostRef = getHostRef(ajc$this, msg.getDestHostUuid(), ajc$this.self.getUuid());
        if (hostRef == null) {
            reply.setError(Platform.operr("host[uuid:%s] is not a host of block primary storage[uuid:%s]", msg.getDestHostUuid(), ajc$this.self.getUuid()));
            ajc$this.bus.reply(msg, reply);
            return;
        }
        BlockScsiLunVO isoLun = new BlockScsiLunVO();
        FlowChain chain = FlowChainBuilder.newSimpleFlowChain();
        chain.setName(String.format("download-iso-%s-to-block-primary-storage-%s", msg.getIsoSpec().getInventory().getUuid(), ajc$this.self.getUuid()));
        chain.then(new BlockPrimaryStorageBase$20(new ImageCache(ajc$this, msg.getIsoSpec(), msg.getDestHostUuid())));
        chain.then(new GetIsoLunInfoFlow(backend, ajc$this.generateImageCacheLunName(msg.getIsoSpec().getInventory().getUuid()), isoLun));
        chain.then(new BlockPrimaryStorageBase$22(ajc$this, msg, backend, isoLun, hostRef));
        chain.then(new BlockPrimaryStorageBase$23(ajc$this, msg, isoLun, backend));
        chain.done(new IsoDownloadDoneHandler(ajc$this, msg, reply, isoLun));
        chain.error(new ReplyErrorHandler(ajc$this, msg, reply));
        chain.start();
    }

    /**
     * The ISO's LUN is unmapped from every host of the storage, one map operation at a time per ISO;
     * the LUN itself stays, as the ISO's image cache.
     */
    @Override
    protected void handle(DeleteIsoFromPrimaryStorageMsg msg) {
        JoinPoint jp = Factory.makeJP(ajc$tjp_13, this, this, msg);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new BlockPrimaryStorageBase$AjcClosure27(new Object[]{this, msg, jp}), jp);
    }

    /**
     * When no LUN has the ISO's cache name there is nothing to unmap, and the reply is a success.
     * Otherwise the factory unmaps the ISO from every host ref of the storage, and this thread
     * waits on the future with a bound of 60000 before replying. A future that did not succeed
     * gives its error code to the reply; the reply is sent in both cases.
     */
    static final void handle_aroundBody26(BlockPrimaryStorageBase ajc$this, DeleteIsoFromPrimaryStorageMsg msg, JoinPoint jp) {
        DeleteIsoFromPrimaryStorageReply reply = new DeleteIsoFromPrimaryStorageReply();
        String isoUuid = msg.getIsoSpec().getInventory().getUuid();
        BlockScsiLunVO isoLun = Q.New(BlockScsiLunVO.class).eq(LunAO_.name, ajc$this.generateImageCacheLunName(isoUuid)).find();
        if (isoLun == null) {
            ajc$this.bus.reply(msg, reply);
            return;
        }
        FutureCompletion future = new FutureCompletion(msg);
        ajc$this.blockPrimaryStorageFactory.unmapIsoFromHosts(isoUuid, ajc$this.getHostRefs(), future);
        future.await(60000);
        if (!future.isSuccess()) {
            reply.setError(future.getErrorCode());
        }
        ajc$this.bus.reply(msg, reply);
    }

    /** Once the cache's LUN is gone from the array, the cache and LUN records go too. */
    static class DeleteImageCacheCallBack extends CloudBusCallBack {
        /**
         * The storage whose bus sends the reply and whose uuid scopes the record deletion.
         */
        private final BlockPrimaryStorageBase base;
        private final DeleteImageCacheOnPrimaryStorageMsg msg;
        /**
         * The name the LUN was asked to be deleted by; the LUN record with this name is removed
         * once the array deletion succeeds.
         */
        private final String lunName;

        DeleteImageCacheCallBack(BlockPrimaryStorageBase base, DeleteImageCacheOnPrimaryStorageMsg msg, String lunName) {
            super(msg);
            this.base = base;
            this.msg = msg;
            this.lunName = lunName;
        }

        /**
         * The records are removed only after the LUN deletion reports success, so on failure both
         * the image cache record and the LUN record stay, and a later attempt can still find the
         * LUN by its name. The image cache record is matched by both this storage's uuid and the
         * image uuid, so caches of the same image on other storages stay.
         */
        @Override
        public void run(MessageReply r) {
            DeleteImageCacheOnPrimaryStorageReply reply = new DeleteImageCacheOnPrimaryStorageReply();
            if (!r.isSuccess()) {
                reply.setError(r.getError());
                base.bus.reply(msg, reply);
                return;
            }
            SQL.New(ImageCacheVO.class).eq(ImageCacheVO_.primaryStorageUuid, base.self.getUuid()).eq(ImageCacheVO_.imageUuid, msg.getImageUuid()).delete();
            SQL.New(BlockScsiLunVO.class).eq(LunAO_.name, lunName).delete();
            base.bus.reply(msg, reply);
        }
    }

    /** Has the "blockStorage" service delete the image cache's LUN (logging the hosts out of it first). */
    private void handle(DeleteImageCacheOnPrimaryStorageMsg msg) {
        JoinPoint jp = Factory.makeJP(ajc$tjp_41, this, this, msg);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new BlockPrimaryStorageBase$AjcClosure83(new Object[]{this, msg, jp}), jp);
    }

    /**
     * The LUN id is null when there is no record with the cache name, and the name is sent in any
     * case, so the deletion can still go by name. The target service id is derived from this
     * storage's uuid under SERVICE_ID; DeleteImageCacheCallBack receives the reply.
     */
    static final void handle_aroundBody82(BlockPrimaryStorageBase ajc$this, DeleteImageCacheOnPrimaryStorageMsg msg, JoinPoint jp) {
        String lunName = ajc$this.generateImageCacheLunName(msg.getImageUuid());
        BlockScsiLunVO lun = Q.New(BlockScsiLunVO.class).eq(LunAO_.name, lunName).find();
        DeleteVolumeLunOnPrimaryStorageMsg dmsg = new DeleteVolumeLunOnPrimaryStorageMsg();
        dmsg.setPrimaryStorageUuid(ajc$this.self.getUuid());
        dmsg.setBitsUuid(msg.getImageUuid());
        dmsg.setLunId(lun == null ? null : lun.getId());
        dmsg.setLunName(lunName);
        ajc$this.bus.makeTargetServiceIdByResourceUuid(dmsg, BlockPrimaryStorageConstants.SERVICE_ID, ajc$this.self.getUuid());
        ajc$this.bus.send(dmsg, new DeleteImageCacheCallBack(ajc$this, msg, lunName));
    }

    /** Deletes the image caches of the storage that no volume of the storage is made from. */
    @Override
    protected void handle(APICleanUpImageCacheOnPrimaryStorageMsg msg) {
        JoinPoint jp = Factory.makeJP(ajc$tjp_54, this, this, msg);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new BlockPrimaryStorageBase$AjcClosure1(new Object[]{this, msg, jp}), jp);
    }

    /**
     * A cache counts as in use when any volume on this storage has the cache's image as its root
     * image; such caches are skipped. Each other cache is deleted with a blocking bus.call, one
     * after another, so this thread waits for every deletion in turn. A failed deletion is only
     * logged and the loop goes on; the event is published after the loop and carries no error for
     * those failures. With no caches, the event is published straight away.
     */
    static final void handle_aroundBody0(BlockPrimaryStorageBase ajc$this, APICleanUpImageCacheOnPrimaryStorageMsg msg, JoinPoint jp) {
        APICleanUpImageCacheOnPrimaryStorageEvent evt = new APICleanUpImageCacheOnPrimaryStorageEvent(msg.getId());
        List<ImageCacheVO> caches = Q.New(ImageCacheVO.class).eq(ImageCacheVO_.primaryStorageUuid, ajc$this.self.getUuid()).list();
        for (ImageCacheVO cache : caches) {
            boolean inUse = Q.New(VolumeVO.class).eq(VolumeAO_.primaryStorageUuid, ajc$this.self.getUuid()).eq(VolumeAO_.rootImageUuid, cache.getImageUuid()).isExists();
            if (inUse) {
                continue;
            }
            DeleteImageCacheOnPrimaryStorageMsg dmsg = new DeleteImageCacheOnPrimaryStorageMsg();
            dmsg.setPrimaryStorageUuid(ajc$this.self.getUuid());
            dmsg.setImageUuid(cache.getImageUuid());
            dmsg.setInstallPath(cache.getInstallUrl());
            ajc$this.bus.makeTargetServiceIdByResourceUuid(dmsg, "storage.primary", ajc$this.self.getUuid());
            MessageReply r = ajc$this.bus.call(dmsg);
            if (!r.isSuccess()) {
                logger.warn(String.format("failed to delete the image cache of image[uuid:%s] on block primary storage[uuid:%s], %s", cache.getImageUuid(), ajc$this.self.getUuid(), r.getError()));
            }
        }
        ajc$this.bus.publish(evt);
    }

    /** A connected backup storage of a type asked for, with room for the bits. */
    private void handle(SelectBackupStorageMsg msg) {
        JoinPoint jp = Factory.makeJP(ajc$tjp_49, this, this, msg);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new BlockPrimaryStorageBase$AjcClosure99(new Object[]{this, msg, jp}), jp);
    }

    /**
     * A backup storage qualifies when it is Connected and its available capacity is at least the
     * required size; for a required size of 10 GiB, one with 8 GiB available is left out. A null
     * or empty list of required types puts no limit on the type. One match is taken with limit(1)
     * and no ordering, so which one is chosen among several that qualify is not fixed. With no
     * match, the reply is an operation error naming the types and size.
     */
    static final void handle_aroundBody98(BlockPrimaryStorageBase ajc$this, SelectBackupStorageMsg msg, JoinPoint jp) {
        SelectBackupStorageReply reply = new SelectBackupStorageReply();
        Q q = Q.New(BackupStorageVO.class).eq(BackupStorageAO_.status, BackupStorageStatus.Connected).gte(BackupStorageAO_.availableCapacity, msg.getRequiredSize());
        if (msg.getRequiredBackupStorageTypes() != null && !msg.getRequiredBackupStorageTypes().isEmpty()) {
            q.in(BackupStorageAO_.type, msg.getRequiredBackupStorageTypes());
        }
        BackupStorageVO bs = (BackupStorageVO) q.limit(1).find();
        if (bs == null) {
            reply.setError(Platform.operr("no connected backup storage of types %s has %s bytes available for block primary storage[uuid:%s]", msg.getRequiredBackupStorageTypes(), msg.getRequiredSize(), ajc$this.self.getUuid()));
        } else {
            reply.setInventory(BackupStorageInventory.valueOf(bs));
        }
        ajc$this.bus.reply(msg, reply);
    }

    /** Answers the re-init with the root volume's LUN, back at its initial snapshot. */
    static class ReInitRootVolumeCompletion extends ReturnValueCompletion<BlockScsiLunVO> {
        /**
         * The storage whose bus sends the reply.
         */
        private final BlockPrimaryStorageBase base;
        private final ReInitRootVolumeFromTemplateOnPrimaryStorageMsg msg;
        /**
         * The root volume's LUN as looked up before the revert; its install path is what the reply
         * reports.
         */
        private final BlockScsiLunVO lun;

        ReInitRootVolumeCompletion(BlockPrimaryStorageBase base, ReInitRootVolumeFromTemplateOnPrimaryStorageMsg msg, BlockScsiLunVO lun) {
            super(msg);
            this.base = base;
            this.msg = msg;
            this.lun = lun;
        }

        /**
         * The revert keeps the LUN in place on the array, so the new install path reported is that
         * of the LUN record looked up before the revert.
         */
        @Override
        public void success(BlockScsiLunVO reverted) {
            ReInitRootVolumeFromTemplateOnPrimaryStorageReply reply = new ReInitRootVolumeFromTemplateOnPrimaryStorageReply();
            reply.setNewVolumeInstallPath(lun.getInstallPath());
            base.bus.reply(msg, reply);
        }

        @Override
        public void fail(ErrorCode errorCode) {
            ReInitRootVolumeFromTemplateOnPrimaryStorageReply reply = new ReInitRootVolumeFromTemplateOnPrimaryStorageReply();
            reply.setError(errorCode);
            base.bus.reply(msg, reply);
        }
    }

    /** The root volume's LUN goes back, on the array, to the snapshot taken when it was made from its template. */
    @Override
    protected void handle(ReInitRootVolumeFromTemplateOnPrimaryStorageMsg msg) {
        JoinPoint jp = Factory.makeJP(ajc$tjp_23, this, this, msg);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new BlockPrimaryStorageBase$AjcClosure47(new Object[]{this, msg, jp}), jp);
    }

    /**
     * Both a LUN record and its initial snapshot id are needed; missing either fails with
     * LUN_CAN_NOT_BE_FOUND. The initial snapshot is handed to the backend as an inventory whose
     * install path is the id as a string, the form snapshot install paths take on this storage: an
     * id of 77 becomes "77", just as the snapshot handlers parse "1042" back into 1042.
     */
    static final void handle_aroundBody46(BlockPrimaryStorageBase ajc$this, ReInitRootVolumeFromTemplateOnPrimaryStorageMsg msg, JoinPoint jp) {
        BlockScsiLunVO lun = Q.New(BlockScsiLunVO.class).eq(BlockScsiLunVO_.volumeUuid, msg.getVolume().getUuid()).find();
        if (lun == null || lun.getLunInitSnapshotID() == null) {
            ReInitRootVolumeFromTemplateOnPrimaryStorageReply reply = new ReInitRootVolumeFromTemplateOnPrimaryStorageReply();
            reply.setError(Platform.err(LunErrors.LUN_CAN_NOT_BE_FOUND, "no LUN with an initial snapshot for root volume[uuid:%s] on block primary storage[uuid:%s]", msg.getVolume().getUuid(), ajc$this.self.getUuid()));
            ajc$this.bus.reply(msg, reply);
            return;
        }
        VolumeSnapshotInventory initSnapshot = new VolumeSnapshotInventory();
        initSnapshot.setVolumeUuid(msg.getVolume().getUuid());
        initSnapshot.setPrimaryStorageInstallPath(String.valueOf(lun.getLunInitSnapshotID()));
        ajc$this.getBackend().revertSnapshot(lun, initSnapshot, new ReInitRootVolumeCompletion(ajc$this, msg, lun));
    }

    /** Snapshots of a LUN are taken on the array, whatever else runs on the volume: nothing stops them. */
    @Override
    protected void handle(CheckVolumeSnapshotOperationOnPrimaryStorageMsg msg) {
        JoinPoint jp = Factory.makeJP(ajc$tjp_26, this, this, msg);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new BlockPrimaryStorageBase$AjcClosure53(new Object[]{this, msg, jp}), jp);
    }

    /**
     * An empty reply is a success, so any snapshot operation is allowed on a volume of this
     * storage.
     */
    static final void handle_aroundBody52(BlockPrimaryStorageBase ajc$this, CheckVolumeSnapshotOperationOnPrimaryStorageMsg msg, JoinPoint jp) {
        ajc$this.bus.reply(msg, new CheckVolumeSnapshotOperationOnPrimaryStorageReply());
    }

    /** A snapshot on the array is a snapshot of the LUN's blocks: it has no encryption of its own. */
    @Override
    protected void handle(GetVolumeSnapshotEncryptedOnPrimaryStorageMsg msg) {
        JoinPoint jp = Factory.makeJP(ajc$tjp_28, this, this, msg);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new BlockPrimaryStorageBase$AjcClosure57(new Object[]{this, msg, jp}), jp);
    }

    /**
     * Only the snapshot uuid is set; the encryption fields are left at their defaults.
     */
    static final void handle_aroundBody56(BlockPrimaryStorageBase ajc$this, GetVolumeSnapshotEncryptedOnPrimaryStorageMsg msg, JoinPoint jp) {
        GetVolumeSnapshotEncryptedOnPrimaryStorageReply reply = new GetVolumeSnapshotEncryptedOnPrimaryStorageReply();
        reply.setSnapshotUuid(msg.getSnapshotUuid());
        ajc$this.bus.reply(msg, reply);
    }

    /** Makes (or finds) the image cache of the template on this storage, through the given host. */
    private void handle(DownloadVolumeTemplateToPrimaryStorageMsg msg) {
        JoinPoint jp = Factory.makeJP(ajc$tjp_2, this, this, msg);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new BlockPrimaryStorageBase$AjcClosure5(new Object[]{this, msg, jp}), jp);
    }

    /**
     * The template spec and the host named in the message drive the image cache download;
     * BlockPrimaryStorageBase$1 turns the resulting cache record, or the failure, into the reply.
     */
    static final void handle_aroundBody4(BlockPrimaryStorageBase ajc$this, DownloadVolumeTemplateToPrimaryStorageMsg msg, JoinPoint jp) {
        DownloadVolumeTemplateToPrimaryStorageReply reply = new DownloadVolumeTemplateToPrimaryStorageReply();
        ImageCache cache = new ImageCache(ajc$this, msg.getTemplateSpec(), msg.getHostUuid());
        cache.download(new BlockPrimaryStorageBase$1(ajc$this, msg, new AsyncBackup[0], reply, msg));
    }

    /** Makes the LUN of a new empty volume; the volume's install path is where the hosts see it. */
    @Override
    protected void handle(InstantiateVolumeOnPrimaryStorageMsg msg) {
        JoinPoint jp = Factory.makeJP(ajc$tjp_1, this, this, msg);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new BlockPrimaryStorageBase$AjcClosure3(new Object[]{this, msg, jp}), jp);
    }

    /**
     * The root-volume subtype is tested first because it is itself an
     * InstantiateVolumeOnPrimaryStorageMsg; without this branch a root volume would get an empty
     * LUN instead of a clone of its template. For other volumes, the LUN record is built in memory
     * with a fresh uuid, the name from the volume uuid, the volume's size and this storage's uuid,
     * and doCreateEmptyVolume sets the volume uuid on it before creating it.
     * BlockPrimaryStorageBase$4 receives the volume and reply.
     */
    static final void handle_aroundBody2(BlockPrimaryStorageBase ajc$this, InstantiateVolumeOnPrimaryStorageMsg msg, JoinPoint jp) {
        if (msg instanceof InstantiateRootVolumeFromTemplateOnPrimaryStorageMsg) {
            ajc$this.createRootVolumeFromTemplate((InstantiateRootVolumeFromTemplateOnPrimaryStorageMsg) msg);
            return;
        }
        InstantiateVolumeOnPrimaryStorageReply reply = new InstantiateVolumeOnPrimaryStorageReply();
        VolumeInventory volume = msg.getVolume();
        BlockScsiLunVO lun = new BlockScsiLunVO();
        lun.setUuid(Platform.getUuid());
        lun.setName(ajc$this.generateLunName(volume.getUuid()));
        lun.setSize(volume.getSize());
        lun.setPrimaryStorageUuid(ajc$this.self.getUuid());
        ajc$this.doCreateEmptyVolume(lun, volume.getUuid(), new BlockPrimaryStorageBase$4(ajc$this, msg, new AsyncBackup[0], volume, reply, msg));
    }

    /**
     * The root volume's LUN is a clone of the template's image cache LUN (downloaded first through
     * the destination host); a snapshot of the new LUN is kept as its initial state.
     */
    private void createRootVolumeFromTemplate(InstantiateRootVolumeFromTemplateOnPrimaryStorageMsg msg) {
        // The host ref of the destination host may be null if that host has no ref on this
        // storage; it is handed on to the first flow. The new LUN gets no size here: its size
        // comes from cloning the image cache LUN. The chain runs BlockPrimaryStorageBase$5 with
        // the host ref, then CreateVolumeLunFromImageCacheFlow, which is given the template's
        // cache LUN name and the new LUN, then BlockPrimaryStorageBase$6 with the backend and the
        // new LUN; BlockPrimaryStorageBase$7 answers on success and BlockPrimaryStorageBase$8 on
        // failure.
        InstantiateVolumeOnPrimaryStorageReply reply = new InstantiateVolumeOnPrimaryStorageReply();
        BlockPrimaryStorageDeviceBackend backend = getBackend();
        BlockPrimaryStorageHostRefVO hostRef = blockPrimaryStorageFactory.getBlockPrimaryStorageHostRefVO(msg.getDestHost().getUuid(), self.getUuid());
        BlockScsiLunVO lun = new BlockScsiLunVO();
        lun.setUuid(Platform.getUuid());
        lun.setName(generateLunName(msg.getVolume().getUuid()));
        lun.setVolumeUuid(msg.getVolume().getUuid());
        lun.setPrimaryStorageUuid(self.getUuid());
        FlowChain chain = FlowChainBuilder.newSimpleFlowChain();
        chain.setName(String.format("create-root-volume-%s-from-template-%s", msg.getVolume().getUuid(), msg.getTemplateSpec().getInventory().getUuid()));
        chain.then(new BlockPrimaryStorageBase$5(this, hostRef, msg));
        chain.then(new CreateVolumeLunFromImageCacheFlow(backend, generateImageCacheLunName(msg.getTemplateSpec().getInventory().getUuid()), lun));
        chain.then(new BlockPrimaryStorageBase$6(this, msg, backend, lun));
        chain.done(new BlockPrimaryStorageBase$7(this, msg, new AsyncBackup[0], msg, reply));
        chain.error(new BlockPrimaryStorageBase$8(this, msg, new AsyncBackup[0], reply, msg));
        chain.start();
    }

    private void doCreateEmptyVolume(BlockScsiLunVO lun, String volumeUuid, ReturnValueCompletion<BlockScsiLunVO> completion) {
        // The three arguments go into both the join point and the closure in declaration order,
        // matching the signature string built for this method in the static block.
        JoinPoint jp = Factory.makeJP(ajc$tjp_3, this, this, new Object[]{lun, volumeUuid, completion});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new BlockPrimaryStorageBase$AjcClosure7(new Object[]{this, lun, volumeUuid, completion, jp}), jp);
    }

    /**
     * The volume uuid is set on the record before the chain starts, so the LUN that CreateLunFlow
     * creates from Params.BlockScsiLun already names its volume. The completion's result comes
     * from LunSuccessDoneHandler on success and BlockPrimaryStorageBase$3 on failure.
     */
    static final void doCreateEmptyVolume_aroundBody6(BlockPrimaryStorageBase ajc$this, BlockScsiLunVO lun, String volumeUuid, ReturnValueCompletion completion, JoinPoint jp) {
        lun.setVolumeUuid(volumeUuid);
        FlowChain chain = FlowChainBuilder.newSimpleFlowChain();
        chain.setName(String.format("create-empty-volume-%s", volumeUuid));
        chain.putData(new AbstractMap.SimpleEntry<>(BlockPrimaryStorageConstants.Params.BlockScsiLun, lun));
        chain.then(new CreateLunFlow());
        chain.done(new LunSuccessDoneHandler(ajc$this, completion, new AsyncBackup[0], completion));
        chain.error(new BlockPrimaryStorageBase$3(ajc$this, completion, new AsyncBackup[0], completion));
        chain.start();
    }

    /** Has the "blockStorage" service delete the volume's LUN. */
    @Override
    protected void handle(DeleteVolumeOnPrimaryStorageMsg msg) {
        JoinPoint jp = Factory.makeJP(ajc$tjp_4, this, this, msg);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new BlockPrimaryStorageBase$AjcClosure9(new Object[]{this, msg, jp}), jp);
    }

    /**
     * When the volume has no LUN record the deletion is still sent, with a null id and the name
     * generateLunName would have given the volume, so a LUN left behind on the array can still be
     * named. The message is routed by this storage's uuid under SERVICE_ID, and
     * BlockPrimaryStorageBase$9 answers the original message.
     */
    static final void handle_aroundBody8(BlockPrimaryStorageBase ajc$this, DeleteVolumeOnPrimaryStorageMsg msg, JoinPoint jp) {
        BlockScsiLunVO lun = Q.New(BlockScsiLunVO.class).eq(BlockScsiLunVO_.volumeUuid, msg.getVolume().getUuid()).find();
        DeleteVolumeLunOnPrimaryStorageMsg dmsg = new DeleteVolumeLunOnPrimaryStorageMsg();
        dmsg.setPrimaryStorageUuid(ajc$this.self.getUuid());
        dmsg.setBitsUuid(msg.getVolume().getUuid());
        dmsg.setLunId(lun == null ? null : lun.getId());
        dmsg.setLunName(lun == null ? ajc$this.generateLunName(msg.getVolume().getUuid()) : lun.getName());
        ajc$this.bus.makeTargetServiceIdByResourceUuid(dmsg, BlockPrimaryStorageConstants.SERVICE_ID, ajc$this.self.getUuid());
        ajc$this.bus.send(dmsg, new BlockPrimaryStorageBase$9(ajc$this, msg, new AsyncBackup[0], msg));
    }

    /** Snapshots of a block volume are snapshots of its LUN on the array, each one on its own. */
    @Override
    protected void handle(AskVolumeSnapshotCapabilityMsg msg) {
        JoinPoint jp = Factory.makeJP(ajc$tjp_14, this, this, msg);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new BlockPrimaryStorageBase$AjcClosure29(new Object[]{this, msg, jp}), jp);
    }

    /**
     * Reports snapshot support with the INDIVIDUAL arrangement type, so snapshots of a volume are
     * taken and managed one by one.
     */
    static final void handle_aroundBody28(BlockPrimaryStorageBase ajc$this, AskVolumeSnapshotCapabilityMsg msg, JoinPoint jp) {
        AskVolumeSnapshotCapabilityReply reply = new AskVolumeSnapshotCapabilityReply();
        VolumeSnapshotCapability capability = new VolumeSnapshotCapability();
        capability.setSupport(true);
        capability.setArrangementType(VolumeSnapshotCapability.VolumeSnapshotArrangementType.INDIVIDUAL);
        reply.setCapability(capability);
        ajc$this.bus.reply(msg, reply);
    }

    /** Grows the volume's LUN on the array, then on the host of the VM it is attached to. */
    private void handle(ResizeVolumeOnPrimaryStorageMsg msg) {
        JoinPoint jp = Factory.makeJP(ajc$tjp_22, this, this, msg);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new BlockPrimaryStorageBase$AjcClosure45(new Object[]{this, msg, jp}), jp);
    }

    /**
     * Without a LUN record for the volume the reply is LUN_CAN_NOT_BE_FOUND and nothing is
     * resized. The new size is set on the in-memory LUN record and on the volume inventory before
     * the chain starts, so BlockPrimaryStorageBase$33 is handed the target size with the record,
     * and the done handler gets the volume inventory already at the new size.
     * BlockPrimaryStorageBase$34 follows with the message and the record.
     */
    static final void handle_aroundBody44(BlockPrimaryStorageBase ajc$this, ResizeVolumeOnPrimaryStorageMsg msg, JoinPoint jp) {
        ResizeVolumeOnPrimaryStorageReply reply = new ResizeVolumeOnPrimaryStorageReply();
        VolumeInventory volume = msg.getVolume();
        BlockScsiLunVO blockScsiLunVO = Q.New(BlockScsiLunVO.class).eq(BlockScsiLunVO_.volumeUuid, volume.getUuid()).find();
        if (blockScsiLunVO == null) {
            reply.setError(Platform.err(LunErrors.LUN_CAN_NOT_BE_FOUND, "no LUN of volume[uuid:%s] on block primary storage[uuid:%s]", volume.getUuid(), ajc$this.self.getUuid()));
            ajc$this.bus.reply(msg, reply);
            return;
        }
        blockScsiLunVO.setSize(msg.getSize());
        volume.setSize(msg.getSize());
        FlowChain chain = FlowChainBuilder.newSimpleFlowChain();
        chain.setName(String.format("resize-volume-%s-on-block-primary-storage", volume.getUuid()));
        chain.then(new BlockPrimaryStorageBase$33(ajc$this, ajc$this.getBackend(), blockScsiLunVO, msg));
        chain.then(new BlockPrimaryStorageBase$34(ajc$this, msg, blockScsiLunVO));
        chain.done(new BlockPrimaryStorageBase$36(ajc$this, msg, new AsyncBackup[0], reply, volume, msg));
        chain.error(new BlockPrimaryStorageBase$35(ajc$this, msg, new AsyncBackup[0], reply, msg));
        chain.start();
    }

    /** A block storage is shared: every connected host of it can reach every LUN. */
    @Override
    protected void handle(GetPrimaryStorageResourceLocationMsg msg) {
        JoinPoint jp = Factory.makeJP(ajc$tjp_25, this, this, msg);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new BlockPrimaryStorageBase$AjcClosure51(new Object[]{this, msg, jp}), jp);
    }

    /**
     * Only host refs with status Connected are listed, so a host that is attached but disconnected
     * is not offered as a location of the resource.
     */
    static final void handle_aroundBody50(BlockPrimaryStorageBase ajc$this, GetPrimaryStorageResourceLocationMsg msg, JoinPoint jp) {
        GetPrimaryStorageResourceLocationReply reply = new GetPrimaryStorageResourceLocationReply();
        reply.setPrimaryStorageUuid(ajc$this.self.getUuid());
        List<String> hostUuids = Q.New(BlockPrimaryStorageHostRefVO.class).select(PrimaryStorageHostRefVO_.hostUuid)
                .eq(PrimaryStorageHostRefVO_.primaryStorageUuid, ajc$this.self.getUuid())
                .eq(PrimaryStorageHostRefVO_.status, PrimaryStorageHostStatus.Connected).listValues();
        reply.setHostUuids(hostUuids);
        ajc$this.bus.reply(msg, reply);
    }

    /** Takes the snapshot on the array, of the LUN of the snapshot's volume. */
    private void handle(TakeSnapshotMsg msg) {
        JoinPoint jp = Factory.makeJP(ajc$tjp_48, this, this, msg);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new BlockPrimaryStorageBase$AjcClosure97(new Object[]{this, msg, jp}), jp);
    }

    /**
     * The snapshot being taken is the current one of the message's struct, and its volume uuid
     * selects the LUN; without a LUN record the reply is LUN_CAN_NOT_BE_FOUND and the array is not
     * called. BlockPrimaryStorageBase$65 receives the inventory and reply to fill from the array's
     * answer.
     */
    static final void handle_aroundBody96(BlockPrimaryStorageBase ajc$this, TakeSnapshotMsg msg, JoinPoint jp) {
        TakeSnapshotReply reply = new TakeSnapshotReply();
        VolumeSnapshotInventory inventory = msg.getStruct().getCurrent();
        BlockScsiLunVO lun = Q.New(BlockScsiLunVO.class).eq(BlockScsiLunVO_.volumeUuid, inventory.getVolumeUuid()).find();
        if (lun == null) {
            reply.setError(Platform.err(LunErrors.LUN_CAN_NOT_BE_FOUND, "no LUN of volume[uuid:%s] on block primary storage[uuid:%s]", inventory.getVolumeUuid(), ajc$this.self.getUuid()));
            ajc$this.bus.reply(msg, reply);
            return;
        }
        ajc$this.getBackend().takeSnapshot(lun, new BlockPrimaryStorageBase$65(ajc$this, msg, new AsyncBackup[0], inventory, reply, msg));
    }

    /**
     * The whole message is handed to the backend, which takes the snapshot to delete from it;
     * BlockPrimaryStorageBase$28 answers with the reply.
     */
    @Override
    protected void handle(DeleteSnapshotOnPrimaryStorageMsg msg) {
        JoinPoint jp = Factory.makeJP(ajc$tjp_20, this, this, msg);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new BlockPrimaryStorageBase$AjcClosure41(new Object[]{this, msg, jp}), jp);
    }

    static final void handle_aroundBody40(BlockPrimaryStorageBase ajc$this, DeleteSnapshotOnPrimaryStorageMsg msg, JoinPoint jp) {
        DeleteSnapshotOnPrimaryStorageReply reply = new DeleteSnapshotOnPrimaryStorageReply();
        ajc$this.getBackend().deleteSnapshot(msg, new BlockPrimaryStorageBase$28(ajc$this, msg, new AsyncBackup[0], msg, reply));
    }

    /** Reverts the volume's LUN to the snapshot on the array, then has the hosts of its VMs rescan it. */
    @Override
    protected void handle(RevertVolumeFromSnapshotOnPrimaryStorageMsg msg) {
        JoinPoint jp = Factory.makeJP(ajc$tjp_21, this, this, msg);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new BlockPrimaryStorageBase$AjcClosure43(new Object[]{this, msg, jp}), jp);
    }

    /**
     * The chain runs BlockPrimaryStorageBase$29 with the backend, the volume's LUN record, the
     * message and the reply, then BlockPrimaryStorageBase$30 with the message.
     * BlockPrimaryStorageBase$31 answers on success and BlockPrimaryStorageBase$32 on failure.
     */
    static final void handle_aroundBody42(BlockPrimaryStorageBase ajc$this, RevertVolumeFromSnapshotOnPrimaryStorageMsg msg, JoinPoint jp) {
        RevertVolumeFromSnapshotOnPrimaryStorageReply reply = new RevertVolumeFromSnapshotOnPrimaryStorageReply();
        BlockScsiLunVO lun = Q.New(BlockScsiLunVO.class).eq(BlockScsiLunVO_.volumeUuid, msg.getVolume().getUuid()).find();
        FlowChain chain = FlowChainBuilder.newSimpleFlowChain();
        chain.setName(String.format("revert-volume-%s-from-snapshot-%s", msg.getVolume().getUuid(), msg.getSnapshot().getUuid()));
        chain.then(new BlockPrimaryStorageBase$29(ajc$this, ajc$this.getBackend(), lun, msg, reply));
        chain.then(new BlockPrimaryStorageBase$30(ajc$this, msg));
        chain.done(new BlockPrimaryStorageBase$31(ajc$this, msg, new AsyncBackup[0], msg, reply));
        chain.error(new BlockPrimaryStorageBase$32(ajc$this, msg, new AsyncBackup[0], reply, msg));
        chain.start();
    }

    /** A template made from the volume takes what its LUN uses on the array. */
    @Override
    protected void handle(EstimateVolumeTemplateSizeOnPrimaryStorageMsg msg) {
        JoinPoint jp = Factory.makeJP(ajc$tjp_16, this, this, msg);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new BlockPrimaryStorageBase$AjcClosure33(new Object[]{this, msg, jp}), jp);
    }

    /**
     * The LUN is read from the array by name: the recorded name when there is a LUN record,
     * otherwise the name generateLunName would give the volume. BlockPrimaryStorageBase$27 fills
     * the reply from the LUN the array returns.
     */
    static final void handle_aroundBody32(BlockPrimaryStorageBase ajc$this, EstimateVolumeTemplateSizeOnPrimaryStorageMsg msg, JoinPoint jp) {
        EstimateVolumeTemplateSizeOnPrimaryStorageReply reply = new EstimateVolumeTemplateSizeOnPrimaryStorageReply();
        BlockScsiLunVO lun = Q.New(BlockScsiLunVO.class).eq(BlockScsiLunVO_.volumeUuid, msg.getVolumeUuid()).find();
        String lunName = lun == null ? ajc$this.generateLunName(msg.getVolumeUuid()) : lun.getName();
        ajc$this.getBackend().getLunByName(lunName, new BlockPrimaryStorageBase$27(ajc$this, msg, new AsyncBackup[0], reply, msg));
    }

    /** Answers the message with the reply of the "blockStorage" service. */
    static class RelayReplyCallBack extends CloudBusCallBack {
        /**
         * The storage whose bus sends the reply.
         */
        private final BlockPrimaryStorageBase base;
        private final Message msg;
        /**
         * Supplied by each caller, so the relayed answer has the reply type of the message being
         * answered.
         */
        private final MessageReply reply;

        RelayReplyCallBack(BlockPrimaryStorageBase base, Message msg, MessageReply reply) {
            super(msg);
            this.base = base;
            this.msg = msg;
            this.reply = reply;
        }

        /**
         * Only the error is copied over; on success the caller's empty reply goes back unchanged.
         */
        @Override
        public void run(MessageReply r) {
            if (!r.isSuccess()) {
                reply.setError(r.getError());
            }
            base.bus.reply(msg, reply);
        }
    }

    /** Has the "blockStorage" service delete the LUN that holds the bits. */
    @Override
    protected void handle(DeleteVolumeBitsOnPrimaryStorageMsg msg) {
        JoinPoint jp = Factory.makeJP(ajc$tjp_10, this, this, msg);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new BlockPrimaryStorageBase$AjcClosure21(new Object[]{this, msg, jp}), jp);
    }

    /**
     * The bits uuid is looked up as a volume uuid: with a record, its id and name are sent;
     * without one, a null id and the name derived from the bits uuid. The reply is relayed from
     * the service's answer.
     */
    static final void handle_aroundBody20(BlockPrimaryStorageBase ajc$this, DeleteVolumeBitsOnPrimaryStorageMsg msg, JoinPoint jp) {
        BlockScsiLunVO lun = Q.New(BlockScsiLunVO.class).eq(BlockScsiLunVO_.volumeUuid, msg.getBitsUuid()).find();
        DeleteVolumeLunOnPrimaryStorageMsg dmsg = new DeleteVolumeLunOnPrimaryStorageMsg();
        dmsg.setPrimaryStorageUuid(ajc$this.self.getUuid());
        dmsg.setBitsUuid(msg.getBitsUuid());
        dmsg.setLunId(lun == null ? null : lun.getId());
        dmsg.setLunName(lun == null ? ajc$this.generateLunName(msg.getBitsUuid()) : lun.getName());
        ajc$this.bus.makeTargetServiceIdByResourceUuid(dmsg, BlockPrimaryStorageConstants.SERVICE_ID, ajc$this.self.getUuid());
        ajc$this.bus.send(dmsg, new RelayReplyCallBack(ajc$this, msg, new DeleteVolumeBitsOnPrimaryStorageReply()));
    }

    /** The bits at the install path are a LUN (found by the WWN the path names); the "blockStorage" service deletes it. */
    @Override
    protected void handle(DeleteBitsOnPrimaryStorageMsg msg) {
        JoinPoint jp = Factory.makeJP(ajc$tjp_11, this, this, msg);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new BlockPrimaryStorageBase$AjcClosure23(new Object[]{this, msg, jp}), jp);
    }

    /**
     * The WWN is the part of the install path after "wwn-0x": a path ending in "wwn-0x600a0b80"
     * gives "600a0b80". The match is limited to LUNs of this storage, so a LUN with the same WWN
     * on another storage is not touched. When a LUN matches, its volume uuid, id and name go in
     * the deletion message.
     */
    static final void handle_aroundBody22(BlockPrimaryStorageBase ajc$this, DeleteBitsOnPrimaryStorageMsg msg, JoinPoint jp) {
        String wwn = StringUtils.substringAfter(msg.getInstallPath(), "wwn-0x");
        BlockScsiLunVO lun = Q.New(BlockScsiLunVO.class).eq(LunAO_.wwn, wwn).eq(BlockScsiLunVO_.primaryStorageUuid, ajc$this.self.getUuid()).find();
        if (lun == null) {
            // no LUN of this storage holds the bits: there is nothing to delete
            ajc$this.bus.reply(msg, new DeleteBitsOnPrimaryStorageReply());
            return;
        }
        DeleteVolumeLunOnPrimaryStorageMsg dmsg = new DeleteVolumeLunOnPrimaryStorageMsg();
        dmsg.setPrimaryStorageUuid(ajc$this.self.getUuid());
        dmsg.setBitsUuid(lun.getVolumeUuid());
        dmsg.setLunId(lun.getId());
        dmsg.setLunName(lun.getName());
        ajc$this.bus.makeTargetServiceIdByResourceUuid(dmsg, BlockPrimaryStorageConstants.SERVICE_ID, ajc$this.self.getUuid());
        ajc$this.bus.send(dmsg, new RelayReplyCallBack(ajc$this, msg, new DeleteBitsOnPrimaryStorageReply()));
    }

    /** Each volume's actual size is the used size the array has for its LUN. */
    @Override
    protected void handle(BatchSyncVolumeSizeOnPrimaryStorageMsg msg) {
        JoinPoint jp = Factory.makeJP(ajc$tjp_17, this, this, msg);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new BlockPrimaryStorageBase$AjcClosure35(new Object[]{this, msg, jp}), jp);
    }

    /**
     * The map is a ConcurrentHashMap because the lookups' completions can come back on different
     * threads while filling it. For each volume uuid in the message, the LUN name is the recorded
     * one or, without a record, the one generateLunName gives; the install paths in the message
     * are not used. BatchSyncDoneCompletion replies once every lookup has reported.
     */
    static final void handle_aroundBody34(BlockPrimaryStorageBase ajc$this, BatchSyncVolumeSizeOnPrimaryStorageMsg msg, JoinPoint jp) {
        BatchSyncVolumeSizeOnPrimaryStorageReply reply = new BatchSyncVolumeSizeOnPrimaryStorageReply();
        Map<String, Long> actualSizes = new ConcurrentHashMap<>();
        new While<>(msg.getVolumeUuidInstallPaths().keySet()).all((volumeUuid, whileCompletion) -> {
            BlockScsiLunVO lun = Q.New(BlockScsiLunVO.class).eq(BlockScsiLunVO_.volumeUuid, volumeUuid).find();
            String lunName = lun == null ? ajc$this.generateLunName(volumeUuid) : lun.getName();
            ajc$this.getBackend().getLunByName(lunName, new LunUsedSizeCompletion(whileCompletion, volumeUuid, actualSizes));
        }).run(new BatchSyncDoneCompletion(ajc$this, msg, reply, actualSizes));
    }

    /** Puts the LUN's used size under the volume; an error of the array goes to the batch. */
    static class LunUsedSizeCompletion extends ReturnValueCompletion<BlockScsiLunVO> {
        /**
         * Belongs to the While loop; the loop finishes only when every step has called done on it.
         */
        private final WhileCompletion whileCompletion;
        private final String volumeUuid;
        /**
         * The map shared by every step of the batch; each step writes only under its own volume
         * uuid.
         */
        private final Map<String, Long> actualSizes;

        LunUsedSizeCompletion(WhileCompletion whileCompletion, String volumeUuid, Map<String, Long> actualSizes) {
            super(whileCompletion);
            this.whileCompletion = whileCompletion;
            this.volumeUuid = volumeUuid;
            this.actualSizes = actualSizes;
        }

        /**
         * done is called after the size is stored, so the result is in the map before the loop can
         * finish.
         */
        @Override
        public void success(BlockScsiLunVO returnValue) {
            actualSizes.put(volumeUuid, returnValue.getUsedSize());
            whileCompletion.done();
        }

        /**
         * The error is recorded and done is still called, so one unreadable LUN does not stall the
         * loop; the other lookups go on and the error reaches the done completion.
         */
        @Override
        public void fail(ErrorCode errorCode) {
            whileCompletion.addError(errorCode);
            whileCompletion.done();
        }
    }

    /** Replies the sizes, or the errors of the array if any LUN could not be read. */
    static class BatchSyncDoneCompletion extends WhileDoneCompletion {
        private final BlockPrimaryStorageBase base;
        private final Message msg;
        private final BatchSyncVolumeSizeOnPrimaryStorageReply reply;
        private final Map<String, Long> actualSizes;

        BatchSyncDoneCompletion(BlockPrimaryStorageBase base, Message msg, BatchSyncVolumeSizeOnPrimaryStorageReply reply, Map<String, Long> actualSizes) {
            super(msg);
            this.base = base;
            this.msg = msg;
            this.reply = reply;
            this.actualSizes = actualSizes;
        }

        /**
         * Any error fails the whole reply and the sizes already gathered are dropped: with three
         * volumes of which one lookup failed, the reply has the error and no sizes.
         */
        @Override
        public void done(ErrorCodeList errorCodeList) {
            if (errorCodeList.hasError()) {
                reply.setError(errorCodeList);
            } else {
                reply.setActualSizes(actualSizes);
            }
            base.bus.reply(msg, reply);
        }
    }

    /** The new volume's LUN is a clone, on the array, of the snapshot its install path names. */
    private void handle(CreateVolumeFromVolumeSnapshotOnPrimaryStorageMsg msg) {
        JoinPoint jp = Factory.makeJP(ajc$tjp_44, this, this, msg);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new BlockPrimaryStorageBase$AjcClosure89(new Object[]{this, msg, jp}), jp);
    }

    /**
     * As with image caches from snapshots, the install path is parsed into the array's snapshot
     * id, so "1042" gives id 1042. The new LUN record carries the volume uuid and this storage's
     * uuid, and its name is derived from the volume uuid; BlockPrimaryStorageBase$58 gets the
     * backend, the snapshot LUN, that name, the message, the reply and the new record.
     * BlockPrimaryStorageBase$59 answers on success and BlockPrimaryStorageBase$60 on failure.
     */
    static final void handle_aroundBody88(BlockPrimaryStorageBase ajc$this, CreateVolumeFromVolumeSnapshotOnPrimaryStorageMsg msg, JoinPoint jp) {
        CreateVolumeFromVolumeSnapshotOnPrimaryStorageReply reply = new CreateVolumeFromVolumeSnapshotOnPrimaryStorageReply();
        BlockScsiLunVO snapshotLun = new BlockScsiLunVO();
        snapshotLun.setId(Integer.valueOf(msg.getSnapshot().getPrimaryStorageInstallPath()));
        BlockScsiLunVO newBlockScsiLunVO = new BlockScsiLunVO();
        newBlockScsiLunVO.setVolumeUuid(msg.getVolumeUuid());
        newBlockScsiLunVO.setPrimaryStorageUuid(ajc$this.self.getUuid());
        String volumeName = ajc$this.generateLunName(msg.getVolumeUuid());
        FlowChain chain = FlowChainBuilder.newSimpleFlowChain();
        chain.setName(String.format("create-volume-%s-from-snapshot-%s", msg.getVolumeUuid(), msg.getSnapshot().getUuid()));
        chain.then(new BlockPrimaryStorageBase$58(ajc$this, ajc$this.getBackend(), snapshotLun, volumeName, msg, reply, newBlockScsiLunVO));
        chain.done(new BlockPrimaryStorageBase$59(ajc$this, msg, new AsyncBackup[0], msg, reply));
        chain.error(new BlockPrimaryStorageBase$60(ajc$this, msg, new AsyncBackup[0], reply, msg));
        chain.start();
    }

    /** The volume's size and used size are its LUN's on the array; the array answers before the reply goes. */
    @Override
    protected void handle(SyncVolumeSizeOnPrimaryStorageMsg msg) {
        JoinPoint jp = Factory.makeJP(ajc$tjp_15, this, this, msg);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new BlockPrimaryStorageBase$AjcClosure31(new Object[]{this, msg, jp}), jp);
    }

    static final void handle_aroundBody30(BlockPrimaryStorageBase ajc$this, SyncVolumeSizeOnPrimaryStorageMsg msg, JoinPoint jp) {
        SyncVolumeSizeOnPrimaryStorageReply reply = new SyncVolumeSizeOnPrimaryStorageReply();
        BlockScsiLunVO lun = Q.New(BlockScsiLunVO.class).eq(BlockScsiLunVO_.volumeUuid, msg.getVolumeUuid()).find();
        // As in the other size handlers, the LUN is named by its record when there is one, and
        // otherwise by the name generateLunName gives the volume; BlockPrimaryStorageBase$26
        // receives the message and reply.
        String lunName = lun == null ? ajc$this.generateLunName(msg.getVolumeUuid()) : lun.getName();
        ajc$this.getBackend().getLunByName(lunName, new BlockPrimaryStorageBase$26(ajc$this, msg, new AsyncBackup[0], reply));
        ajc$this.bus.reply(msg, reply);
    }

    /** Pings the array, then brings every host of the storage in. */
    @Override
    protected void connectHook(PrimaryStorageBase.ConnectParam param, Completion completion) {
        JoinPoint jp = Factory.makeJP(ajc$tjp_30, this, this, param, completion);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new BlockPrimaryStorageBase$AjcClosure61(new Object[]{this, param, completion, jp}), jp);
    }

    /**
     * The host refs are read once, before the chain starts, and all of them are handed to the
     * second flow together with the connect param. BlockPrimaryStorageBase$43 goes first with the
     * backend, so the hosts are only dealt with after it succeeds; BlockPrimaryStorageBase$45
     * completes on success and BlockPrimaryStorageBase$46 on failure.
     */
    static final void connectHook_aroundBody60(BlockPrimaryStorageBase ajc$this, PrimaryStorageBase.ConnectParam param, Completion completion, JoinPoint jp) {
        List<BlockPrimaryStorageHostRefVO> hostRefVOs = ajc$this.getHostRefs();
        FlowChain chain = FlowChainBuilder.newSimpleFlowChain();
        chain.setName(String.format("connect-block-primary-storage-%s", ajc$this.self.getUuid()));
        chain.then(new BlockPrimaryStorageBase$43(ajc$this, ajc$this.getBackend()));
        chain.then(new BlockPrimaryStorageBase$44(ajc$this, hostRefVOs, param));
        chain.done(new BlockPrimaryStorageBase$45(ajc$this, completion, new AsyncBackup[0], completion));
        chain.error(new BlockPrimaryStorageBase$46(ajc$this, completion, new AsyncBackup[0], completion));
        chain.start();
    }

    /**
     * A static entry that takes the storage as its first argument, so code outside the instance
     * can reach the private connectHostsToPS. Its join point has no this or target, only the four
     * arguments.
     */
    static void access$15(BlockPrimaryStorageBase base, List hostRefs, Boolean isNewAdded, Completion completion) {
        JoinPoint jp = Factory.makeJP(ajc$tjp_53, null, null, new Object[]{base, hostRefs, isNewAdded, completion});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new BlockPrimaryStorageBase$AjcClosure107(new Object[]{base, hostRefs, isNewAdded, completion, jp}), jp);
    }

    static final void access$15_aroundBody106(BlockPrimaryStorageBase base, List hostRefs, Boolean isNewAdded, Completion completion, JoinPoint jp) {
        base.connectHostsToPS(hostRefs, isNewAdded, completion);
    }

    /** Makes sure the heartbeat LUN exists, inits each host on the storage, then syncs capacity. */
    private void connectHostsToPS(List hostRefs, Boolean isNewAdded, Completion completion) {
        JoinPoint jp = Factory.makeJP(ajc$tjp_29, this, this, new Object[]{hostRefs, isNewAdded, completion});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new BlockPrimaryStorageBase$AjcClosure59(new Object[]{this, hostRefs, isNewAdded, completion, jp}), jp);
    }

    /**
     * heartbeatLunVO starts empty and is handed to BlockPrimaryStorageBase$38 with the backend.
     * BlockPrimaryStorageBase$39 gets the host refs, the isNewAdded flag and a new empty list.
     * BlockPrimaryStorageBase$40 runs last; BlockPrimaryStorageBase$41 completes on success and
     * BlockPrimaryStorageBase$42 on failure.
     */
    static final void connectHostsToPS_aroundBody58(BlockPrimaryStorageBase ajc$this, List hostRefs, Boolean isNewAdded, Completion completion, JoinPoint jp) {
        BlockScsiLunVO heartbeatLunVO = new BlockScsiLunVO();
        FlowChain chain = FlowChainBuilder.newSimpleFlowChain();
        chain.setName(String.format("connect-hosts-to-block-primary-storage-%s", ajc$this.self.getUuid()));
        chain.then(new BlockPrimaryStorageBase$38(ajc$this, ajc$this.getBackend(), heartbeatLunVO));
        chain.then(new BlockPrimaryStorageBase$39(ajc$this, hostRefs, isNewAdded, new ArrayList()));
        chain.then(new BlockPrimaryStorageBase$40(ajc$this));
        chain.done(new BlockPrimaryStorageBase$41(ajc$this, completion, new AsyncBackup[0], completion));
        chain.error(new BlockPrimaryStorageBase$42(ajc$this, completion, new AsyncBackup[0], completion));
        chain.start();
    }

    /** Brings the hosts of the cluster into the storage. */
    @Override
    protected void attachHook(String clusterUuid, Completion completion) {
        JoinPoint jp = Factory.makeJP(ajc$tjp_31, this, this, clusterUuid, completion);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new BlockPrimaryStorageBase$AjcClosure63(new Object[]{this, clusterUuid, completion, jp}), jp);
    }

    /**
     * Every host of the cluster gets a ref on this storage: an existing ref is reused, and a
     * missing one is persisted first, so attaching the same cluster again does not add duplicate
     * refs. Only the refs of this cluster are connected, and they are passed as newly added.
     * BlockPrimaryStorageBase$47 relays the result to the completion.
     */
    static final void attachHook_aroundBody62(BlockPrimaryStorageBase ajc$this, String clusterUuid, Completion completion, JoinPoint jp) {
        List<String> hostUuids = Q.New(HostVO.class).select(HostVO_.uuid).eq(HostVO_.clusterUuid, clusterUuid).listValues();
        List<BlockPrimaryStorageHostRefVO> refs = new ArrayList<>();
        for (String hostUuid : hostUuids) {
            BlockPrimaryStorageHostRefVO ref = ajc$this.blockPrimaryStorageFactory.getBlockPrimaryStorageHostRefVO(hostUuid, ajc$this.self.getUuid());
            if (ref == null) {
                ref = new BlockPrimaryStorageHostRefVO();
                ref.setHostUuid(hostUuid);
                ref.setPrimaryStorageUuid(ajc$this.self.getUuid());
                ref = ajc$this.dbf.persistAndRefresh(ref);
            }
            refs.add(ref);
        }
        ajc$this.connectHostsToPS(refs, true, new BlockPrimaryStorageBase$47(ajc$this, completion, new AsyncBackup[0], completion));
    }

    /** Pings the array and syncs the capacity. */
    @Override
    protected void pingHook(Completion completion) {
        JoinPoint jp = Factory.makeJP(ajc$tjp_32, this, this, completion);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new BlockPrimaryStorageBase$AjcClosure65(new Object[]{this, completion, jp}), jp);
    }

    /**
     * BlockPrimaryStorageBase$48 goes first with the backend, then BlockPrimaryStorageBase$49; the
     * order the error and done handlers are registered in does not change which one runs.
     */
    static final void pingHook_aroundBody64(BlockPrimaryStorageBase ajc$this, Completion completion, JoinPoint jp) {
        FlowChain chain = FlowChainBuilder.newSimpleFlowChain();
        chain.setName(String.format("ping-block-primary-storage-%s", ajc$this.self.getUuid()));
        chain.then(new BlockPrimaryStorageBase$48(ajc$this, ajc$this.getBackend()));
        chain.then(new BlockPrimaryStorageBase$49(ajc$this));
        chain.error(new BlockPrimaryStorageBase$50(ajc$this, completion, new AsyncBackup[0], completion));
        chain.done(new BlockPrimaryStorageBase$51(ajc$this, completion, new AsyncBackup[0], completion));
        chain.start();
    }

    /**
     * Asks the backend for the array's physical capacity usage; BlockPrimaryStorageBase$66 turns
     * the answer into the completion's result.
     */
    @Override
    protected void syncPhysicalCapacity(ReturnValueCompletion<PrimaryStorageBase.PhysicalCapacityUsage> completion) {
        JoinPoint jp = Factory.makeJP(ajc$tjp_50, this, this, completion);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new BlockPrimaryStorageBase$AjcClosure101(new Object[]{this, completion, jp}), jp);
    }

    static final void syncPhysicalCapacity_aroundBody100(BlockPrimaryStorageBase ajc$this, ReturnValueCompletion completion, JoinPoint jp) {
        ajc$this.getBackend().getPhysicalCapacityUsage(new BlockPrimaryStorageBase$66(ajc$this, completion, new AsyncBackup[0], completion));
    }

    /**
     * Static entry to the private two-argument syncPhysicalCapacity, taking the storage as its
     * first argument; its join point has no this or target.
     */
    static void access$14(BlockPrimaryStorageBase base, String primaryStorageUuid, Completion completion) {
        JoinPoint jp = Factory.makeJP(ajc$tjp_52, null, null, new Object[]{base, primaryStorageUuid, completion});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new BlockPrimaryStorageBase$AjcClosure105(new Object[]{base, primaryStorageUuid, completion, jp}), jp);
    }

    static final void access$14_aroundBody104(BlockPrimaryStorageBase base, String primaryStorageUuid, Completion completion, JoinPoint jp) {
        base.syncPhysicalCapacity(primaryStorageUuid, completion);
    }

    /** Reads the array's capacity and writes it to the storage's capacity record. */
    private void syncPhysicalCapacity(String primaryStorageUuid, Completion completion) {
        JoinPoint jp = Factory.makeJP(ajc$tjp_51, this, this, primaryStorageUuid, completion);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new BlockPrimaryStorageBase$AjcClosure103(new Object[]{this, primaryStorageUuid, completion, jp}), jp);
    }

    /**
     * The primary storage uuid passed in, not self's, is what BlockPrimaryStorageBase$67 receives
     * along with the completion and the backend's capacity answer.
     */
    static final void syncPhysicalCapacity_aroundBody102(BlockPrimaryStorageBase ajc$this, String primaryStorageUuid, Completion completion, JoinPoint jp) {
        ajc$this.getBackend().getPhysicalCapacityUsage(new BlockPrimaryStorageBase$67(ajc$this, completion, new AsyncBackup[0], primaryStorageUuid, completion));
    }

    /** Answers the message with what the array's or agent's answer gives the reply; an error fails it. */
    static class ReplyCompletion<T> extends ReturnValueCompletion<T> {
        /**
         * The storage whose bus sends the reply.
         */
        private final BlockPrimaryStorageBase base;
        private final Message msg;
        private final MessageReply reply;
        /**
         * Copies what the caller needs from the answer into the reply; a fill that does nothing
         * leaves an empty success reply.
         */
        private final Consumer<T> fill;

        ReplyCompletion(BlockPrimaryStorageBase base, Message msg, MessageReply reply, Consumer<T> fill) {
            super(msg);
            this.base = base;
            this.msg = msg;
            this.reply = reply;
            this.fill = fill;
        }

        /**
         * The fill runs before the reply is sent, so the reply carries what it set.
         */
        @Override
        public void success(T answer) {
            fill.accept(answer);
            base.bus.reply(msg, reply);
        }

        /**
         * On failure the fill does not run and the reply carries only the error.
         */
        @Override
        public void fail(ErrorCode errorCode) {
            reply.setError(errorCode);
            base.bus.reply(msg, reply);
        }
    }

    /** Reads the volume's LUN from the array and answers through a ReplyCompletion. */
    private void replyWithVolumeLunOnArray(String volumeUuid, Message msg, MessageReply reply, Consumer<BlockScsiLunVO> fill) {
        // The LUN is read from the array by its recorded name, or, without a record, by the name
        // generateLunName gives the volume. The lookup's failure, such as the array not having the
        // LUN, becomes the reply's error; on success the fill decides what the reply carries.
        BlockScsiLunVO lun = Q.New(BlockScsiLunVO.class).eq(BlockScsiLunVO_.volumeUuid, volumeUuid).find();
        getBackend().getLunByName(lun == null ? generateLunName(volumeUuid) : lun.getName(), new ReplyCompletion<BlockScsiLunVO>(this, msg, reply, fill));
    }

    /**
     * Each snapshot on the array stands on its own and the volume's LUN holds all its blocks: a merge
     * of a snapshot into the volume leaves the array as it is, once the array is found to have the LUN.
     */
    @Override
    protected void handle(MergeVolumeSnapshotOnPrimaryStorageMsg msg) {
        JoinPoint jp = Factory.makeJP(ajc$tjp_18, this, this, msg);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new BlockPrimaryStorageBase$AjcClosure37(new Object[]{this, msg, jp}), jp);
    }

    /**
     * The LUN checked is that of the volume the snapshot is merged into; the no-op fill leaves an
     * empty success reply.
     */
    static final void handle_aroundBody36(BlockPrimaryStorageBase ajc$this, MergeVolumeSnapshotOnPrimaryStorageMsg msg, JoinPoint jp) {
        ajc$this.replyWithVolumeLunOnArray(msg.getTo().getUuid(), msg, new MergeVolumeSnapshotOnPrimaryStorageReply(), lun -> { });
    }

    /** A LUN is backed by no image on the array: a flattened volume is its LUN as the array has it. */
    @Override
    protected void handle(FlattenVolumeOnPrimaryStorageMsg msg) {
        JoinPoint jp = Factory.makeJP(ajc$tjp_19, this, this, msg);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new BlockPrimaryStorageBase$AjcClosure39(new Object[]{this, msg, jp}), jp);
    }

    /**
     * The no-op fill means the reply is an empty success once the array has the volume's LUN.
     */
    static final void handle_aroundBody38(BlockPrimaryStorageBase ajc$this, FlattenVolumeOnPrimaryStorageMsg msg, JoinPoint jp) {
        ajc$this.replyWithVolumeLunOnArray(msg.getVolume().getUuid(), msg, new FlattenVolumeOnPrimaryStorageReply(), lun -> { });
    }

    /** A new snapshot is taken by the array of the volume's LUN: its path is where the hosts see that LUN. */
    @Override
    protected void handle(AskInstallPathForNewSnapshotMsg msg) {
        JoinPoint jp = Factory.makeJP(ajc$tjp_24, this, this, msg);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new BlockPrimaryStorageBase$AjcClosure49(new Object[]{this, msg, jp}), jp);
    }

    /**
     * The fill copies the install path of the LUN as the array reports it into the reply.
     */
    static final void handle_aroundBody48(BlockPrimaryStorageBase ajc$this, AskInstallPathForNewSnapshotMsg msg, JoinPoint jp) {
        AskInstallPathForNewSnapshotReply reply = new AskInstallPathForNewSnapshotReply();
        ajc$this.replyWithVolumeLunOnArray(msg.getVolumeInventory().getUuid(), msg, reply, lun -> reply.setSnapshotInstallPath(lun.getInstallPath()));
    }

    /** A snapshot on the array keeps the blocks it was taken with: it does not shrink, its size stays. */
    @Override
    protected void handle(ShrinkVolumeSnapshotOnPrimaryStorageMsg msg) {
        JoinPoint jp = Factory.makeJP(ajc$tjp_27, this, this, msg);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new BlockPrimaryStorageBase$AjcClosure55(new Object[]{this, msg, jp}), jp);
    }

    /**
     * The snapshot must exist in the database, or the reply is an operation error. The result
     * reports the stored size as both old and new size, with a delta of 0: a snapshot of
     * 1073741824 bytes stays at 1073741824.
     */
    static final void handle_aroundBody54(BlockPrimaryStorageBase ajc$this, ShrinkVolumeSnapshotOnPrimaryStorageMsg msg, JoinPoint jp) {
        ShrinkVolumeSnapshotOnPrimaryStorageReply reply = new ShrinkVolumeSnapshotOnPrimaryStorageReply();
        VolumeSnapshotVO snapshot = ajc$this.dbf.findByUuid(msg.getSnapshotUuid(), VolumeSnapshotVO.class);
        if (snapshot == null) {
            reply.setError(Platform.operr("no snapshot[uuid:%s] on block primary storage[uuid:%s]", msg.getSnapshotUuid(), ajc$this.self.getUuid()));
            ajc$this.bus.reply(msg, reply);
            return;
        }
        ShrinkResult result = new ShrinkResult();
        result.setOldSize(snapshot.getSize());
        result.setSize(snapshot.getSize());
        result.setDeltaSize(0);
        reply.setShrinkResult(result);
        ajc$this.bus.reply(msg, reply);
    }

    /** A snapshot of the volume can be taken when the array has the volume's LUN. */
    private void handle(CheckSnapshotMsg msg) {
        JoinPoint jp = Factory.makeJP(ajc$tjp_45, this, this, msg);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new BlockPrimaryStorageBase$AjcClosure91(new Object[]{this, msg, jp}), jp);
    }

    /**
     * A TakeSnapshotReply is what answers this check; the no-op fill leaves it empty on success.
     */
    static final void handle_aroundBody90(BlockPrimaryStorageBase ajc$this, CheckSnapshotMsg msg, JoinPoint jp) {
        ajc$this.replyWithVolumeLunOnArray(msg.getVolumeUuid(), msg, new TakeSnapshotReply(), lun -> { });
    }

    /** The destination host copies the file of the source host (reached by its address) onto the LUN it sees at the install path. */
    private void handle(DownloadBitsFromKVMHostToPrimaryStorageMsg msg) {
        JoinPoint jp = Factory.makeJP(ajc$tjp_39, this, this, msg);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new BlockPrimaryStorageBase$AjcClosure79(new Object[]{this, msg, jp}), jp);
    }

    /**
     * The source host must exist in the database, or the reply is an operation error. The command
     * gives the destination host the source's management IP, the path of the file on the source
     * host, the primary storage install path and the bandwidth; the format the agent reports is
     * copied into the reply.
     */
    static final void handle_aroundBody78(BlockPrimaryStorageBase ajc$this, DownloadBitsFromKVMHostToPrimaryStorageMsg msg, JoinPoint jp) {
        DownloadBitsFromKVMHostToPrimaryStorageReply reply = new DownloadBitsFromKVMHostToPrimaryStorageReply();
        HostVO src = ajc$this.dbf.findByUuid(msg.getSrcHostUuid(), HostVO.class);
        if (src == null) {
            reply.setError(Platform.operr("no source host[uuid:%s] to download %s from", msg.getSrcHostUuid(), msg.getHostInstallPath()));
            ajc$this.bus.reply(msg, reply);
            return;
        }
        BlockPrimaryStorageKvmCommandDispatcher.DownloadBitsFromKvmHostCmd cmd = new BlockPrimaryStorageKvmCommandDispatcher.DownloadBitsFromKvmHostCmd();
        cmd.hostname = src.getManagementIp();
        cmd.hostInstallPath = msg.getHostInstallPath();
        cmd.primaryStorageInstallPath = msg.getPrimaryStorageInstallPath();
        cmd.bandWidth = msg.getBandWidth();
        new BlockPrimaryStorageKvmCommandDispatcher().downloadBitsFromKvmHost(msg.getDestHostUuid(), cmd,
                new ReplyCompletion<BlockPrimaryStorageKvmCommandDispatcher.DownloadBitsFromKvmHostRsp>(ajc$this, msg, reply, rsp -> reply.setFormat(rsp.format)));
    }

    /** The host copies the bits of the NBD export onto the LUN it sees at the install path. */
    private void handle(DownloadBitsFromNbdToPrimaryStorageMsg msg) {
        JoinPoint jp = Factory.makeJP(ajc$tjp_38, this, this, msg);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new BlockPrimaryStorageBase$AjcClosure77(new Object[]{this, msg, jp}), jp);
    }

    /**
     * The host named in the message gets the export URL, the install path and the bandwidth; the
     * agent's answer only decides between success and error.
     */
    static final void handle_aroundBody76(BlockPrimaryStorageBase ajc$this, DownloadBitsFromNbdToPrimaryStorageMsg msg, JoinPoint jp) {
        BlockPrimaryStorageKvmCommandDispatcher.DownloadBitsFromNbdCmd cmd = new BlockPrimaryStorageKvmCommandDispatcher.DownloadBitsFromNbdCmd();
        cmd.nbdExportUrl = msg.getNbdExportUrl();
        cmd.primaryStorageInstallPath = msg.getPrimaryStorageInstallPath();
        cmd.bandWidth = msg.getBandWidth();
        new BlockPrimaryStorageKvmCommandDispatcher().downloadBitsFromNbd(msg.getHostUuid(), cmd,
                new ReplyCompletion<BlockPrimaryStorageKvmCommandDispatcher.AgentRsp>(ajc$this, msg, new DownloadBitsFromNbdToPrimaryStorageReply(), rsp -> { }));
    }

    /** The destination host stops the download to the install path and drops what arrived. */
    private void handle(CancelDownloadBitsFromKVMHostToPrimaryStorageMsg msg) {
        JoinPoint jp = Factory.makeJP(ajc$tjp_37, this, this, msg);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new BlockPrimaryStorageBase$AjcClosure75(new Object[]{this, msg, jp}), jp);
    }

    /**
     * Only the install path is sent to the destination host; the agent's answer only decides
     * between success and error.
     */
    static final void handle_aroundBody74(BlockPrimaryStorageBase ajc$this, CancelDownloadBitsFromKVMHostToPrimaryStorageMsg msg, JoinPoint jp) {
        BlockPrimaryStorageKvmCommandDispatcher.CancelDownloadBitsCmd cmd = new BlockPrimaryStorageKvmCommandDispatcher.CancelDownloadBitsCmd();
        cmd.primaryStorageInstallPath = msg.getPrimaryStorageInstallPath();
        new BlockPrimaryStorageKvmCommandDispatcher().cancelDownloadBits(msg.getDestHostUuid(), cmd,
                new ReplyCompletion<BlockPrimaryStorageKvmCommandDispatcher.AgentRsp>(ajc$this, msg, new CancelDownloadBitsFromKVMHostToPrimaryStorageReply(), rsp -> { }));
    }

    /** What has arrived on the host of the downloads to the volumes' paths. */
    private void handle(GetDownloadBitsFromKVMHostProgressMsg msg) {
        JoinPoint jp = Factory.makeJP(ajc$tjp_43, this, this, msg);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new BlockPrimaryStorageBase$AjcClosure87(new Object[]{this, msg, jp}), jp);
    }

    /**
     * The volume paths from the message are sent to the host as they are; the total size the agent
     * reports goes into the reply.
     */
    static final void handle_aroundBody86(BlockPrimaryStorageBase ajc$this, GetDownloadBitsFromKVMHostProgressMsg msg, JoinPoint jp) {
        GetDownloadBitsFromKVMHostProgressReply reply = new GetDownloadBitsFromKVMHostProgressReply();
        BlockPrimaryStorageKvmCommandDispatcher.GetDownloadBitsProgressCmd cmd = new BlockPrimaryStorageKvmCommandDispatcher.GetDownloadBitsProgressCmd();
        cmd.volumePaths = msg.getVolumePaths();
        new BlockPrimaryStorageKvmCommandDispatcher().getDownloadBitsProgress(msg.getHostUuid(), cmd,
                new ReplyCompletion<BlockPrimaryStorageKvmCommandDispatcher.GetDownloadBitsProgressRsp>(ajc$this, msg, reply, rsp -> reply.setTotalSize(rsp.totalSize)));
    }

    /** The host's commit chain records the image and has this storage commit the volume to the backup storage it picks. */
    private void handle(CommitVolumeAsImageMsg msg) {
        JoinPoint jp = Factory.makeJP(ajc$tjp_47, this, this, msg);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new BlockPrimaryStorageBase$AjcClosure95(new Object[]{this, msg, jp}), jp);
    }

    /**
     * The flow is built from the message by CommitVolumeAsImageFlowChain and run; this handler
     * sends no reply of its own.
     */
    static final void handle_aroundBody94(BlockPrimaryStorageBase ajc$this, CommitVolumeAsImageMsg msg, JoinPoint jp) {
        CommitVolumeAsImageFlowChain.getFlow(msg).run();
    }

    /** Moves a flow on with what a step answers, or fails it. */
    static class StepCompletion<T> extends ReturnValueCompletion<T> {
        /**
         * The flow that waits on the step.
         */
        private final FlowTrigger trigger;
        /**
         * Stores the step's answer where later flows can read it, such as on a LUN record in the
         * chain data.
         */
        private final Consumer<T> keep;

        StepCompletion(FlowTrigger trigger, Consumer<T> keep) {
            super(trigger);
            this.trigger = trigger;
            this.keep = keep;
        }

        /**
         * The answer is kept before next is called, so the next flow already sees it.
         */
        @Override
        public void success(T answer) {
            keep.accept(answer);
            trigger.next();
        }

        @Override
        public void fail(ErrorCode errorCode) {
            trigger.fail(errorCode);
        }
    }

    /** Moves a flow on (or fails it) when a step is done; in a rollback, goes on with the rollback either way. */
    static class StepDoneCompletion extends Completion {
        /**
         * Set when the step runs forward; null in a rollback.
         */
        private final FlowTrigger trigger;
        /**
         * Set in a rollback; null when the step runs forward.
         */
        private final FlowRollback rollback;

        /**
         * Exactly one of trigger and rollback is expected to be non-null; the non-null one becomes
         * the parent of this completion.
         */
        StepDoneCompletion(FlowTrigger trigger, FlowRollback rollback) {
            super(trigger != null ? trigger : rollback);
            this.trigger = trigger;
            this.rollback = rollback;
        }

        /**
         * In a rollback, success and failure both go on with the rollback, so a failed cleanup
         * does not stop the rollbacks of earlier flows.
         */
        @Override
        public void success() {
            if (trigger != null) {
                trigger.next();
            } else {
                rollback.rollback();
            }
        }

        @Override
        public void fail(ErrorCode errorCode) {
            if (trigger != null) {
                trigger.fail(errorCode);
            } else {
                rollback.rollback();
            }
        }
    }

    /** Clones the array snapshot into the LUN under Params.BlockScsiLun; the rollback deletes the clone. */
    static class CloneSnapshotLunFlow implements Flow {
        /**
         * The storage whose backend and provisioning strategy the clone uses.
         */
        private final BlockPrimaryStorageBase base;
        /**
         * Carries only the array's snapshot id.
         */
        private final BlockScsiLunVO snapshotLun;

        CloneSnapshotLunFlow(BlockPrimaryStorageBase base, BlockScsiLunVO snapshotLun) {
            this.base = base;
            this.snapshotLun = snapshotLun;
        }

        /**
         * The clone's id, WWN, size, LUN type and target are copied onto the LUN record in the
         * chain data, so the mapping, upload and delete flows after this one work on the real LUN.
         * The clone is named by the name already on that record and uses this storage's
         * provisioning strategy.
         */
        @Override
        public void run(FlowTrigger trigger, Map data) {
            BlockScsiLunVO lun = (BlockScsiLunVO) data.get(BlockPrimaryStorageConstants.Params.BlockScsiLun);
            base.getBackend().createLunFromSnapshot(snapshotLun, lun.getName(), base.blockPrimaryStorageFactory.getVolumeProvisioningStrategy(base.self.getUuid()),
                    new StepCompletion<BlockScsiLunVO>(trigger, clone -> {
                        lun.setId(clone.getId());
                        lun.setWwn(clone.getWwn());
                        lun.setSize(clone.getSize());
                        lun.setLunType(clone.getLunType());
                        lun.setTarget(clone.getTarget());
                    }));
        }

        /**
         * Runs when a later flow fails; it deletes the clone by the id this flow copied onto the
         * record.
         */
        @Override
        public void rollback(FlowRollback trigger, Map data) {
            BlockScsiLunVO lun = (BlockScsiLunVO) data.get(BlockPrimaryStorageConstants.Params.BlockScsiLun);
            base.getBackend().deleteLun(lun.getId(), new StepDoneCompletion(null, trigger));
        }
    }

    /** The host that sees the clone pushes it to the backup storage. */
    static class UploadSnapshotLunFlow extends NoRollbackFlow {
        private final BlockPrimaryStorageBase base;
        private final BackupVolumeSnapshotFromPrimaryStorageToBackupStorageMsg msg;
        private final BackupVolumeSnapshotFromPrimaryStorageToBackupStorageReply reply;

        UploadSnapshotLunFlow(BlockPrimaryStorageBase base, BackupVolumeSnapshotFromPrimaryStorageToBackupStorageMsg msg, BackupVolumeSnapshotFromPrimaryStorageToBackupStorageReply reply) {
            this.base = base;
            this.msg = msg;
            this.reply = reply;
        }

        /**
         * The LUN and host ref come from the chain data, where the clone and mapping flows before
         * this one left them. The snapshot uuid names the upload, the LUN's install path is the
         * source and the host ref's host does the transfer; the backup storage install path is
         * kept in the reply.
         */
        @Override
        public void run(FlowTrigger trigger, Map data) {
            BlockScsiLunVO lun = (BlockScsiLunVO) data.get(BlockPrimaryStorageConstants.Params.BlockScsiLun);
            BlockPrimaryStorageHostRefVO hostRef = (BlockPrimaryStorageHostRefVO) data.get(BlockPrimaryStorageConstants.Params.BlockPrimaryStorageHostRef);
            base.getBackupStorageKvmUploader(msg.getBackupStorage().getUuid()).uploadBits(msg.getSnapshot().getUuid(), null, lun.getInstallPath(), hostRef.getHostUuid(),
                    new StepCompletion<String>(trigger, reply::setBackupStorageInstallPath));
        }
    }

    /** Deletes on the array the LUN under Params.BlockScsiLun. */
    static class DeleteTemporaryLunFlow extends NoRollbackFlow {
        private final BlockPrimaryStorageBase base;

        DeleteTemporaryLunFlow(BlockPrimaryStorageBase base) {
            this.base = base;
        }

        /**
         * Deletes by the id the clone flow copied onto the record; a failed deletion fails the
         * chain.
         */
        @Override
        public void run(FlowTrigger trigger, Map data) {
            base.getBackend().deleteLun(((BlockScsiLunVO) data.get(BlockPrimaryStorageConstants.Params.BlockScsiLun)).getId(), new StepDoneCompletion(trigger, null));
        }
    }

    /** Answers the message with its reply when the chain is done. */
    static class ReplyDoneHandler extends FlowDoneHandler {
        /**
         * The storage whose bus sends the reply.
         */
        private final BlockPrimaryStorageBase base;
        private final Message msg;
        /**
         * Filled in by the flows before the chain is done.
         */
        private final MessageReply reply;

        ReplyDoneHandler(BlockPrimaryStorageBase base, Message msg, MessageReply reply) {
            super(msg);
            this.base = base;
            this.msg = msg;
            this.reply = reply;
        }

        @Override
        public void handle(Map data) {
            base.bus.reply(msg, reply);
        }
    }

    /** Answers the message with the chain's error. */
    static class ReplyErrorHandler extends FlowErrorHandler {
        /**
         * The storage whose bus sends the reply.
         */
        private final BlockPrimaryStorageBase base;
        private final Message msg;
        private final MessageReply reply;

        ReplyErrorHandler(BlockPrimaryStorageBase base, Message msg, MessageReply reply) {
            super(msg);
            this.base = base;
            this.msg = msg;
            this.reply = reply;
        }

        /**
         * The error of the flow that failed goes into the reply; the rollbacks of earlier flows
         * are left to the chain.
         */
        @Override
        public void handle(ErrorCode errCode, Map data) {
            reply.setError(errCode);
            base.bus.reply(msg, reply);
        }
    }

    /**
     * The array snapshot is cloned into a temporary LUN, which a connected host of the storage sees
     * and pushes to the backup storage; then the LUN is unmapped and deleted.
     */
    private void handle(BackupVolumeSnapshotFromPrimaryStorageToBackupStorageMsg msg) {
        JoinPoint jp = Factory.makeJP(ajc$tjp_42, this, this, msg);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new BlockPrimaryStorageBase$AjcClosure85(new Object[]{this, msg, jp}), jp);
    }

    /**
     * One Connected host ref of the storage is picked, with no ordering, and without one the reply
     * is an operation error. The snapshot's install path is parsed into its array id, so "1042"
     * gives 1042. The temporary LUN gets a fresh uuid, a name from the snapshot uuid and this
     * storage's uuid; it and the host ref go into the chain data before start. The flows run
     * clone, map, upload, unmap, delete, so the LUN is unmapped from the host before the array
     * deletes it.
     */
    static final void handle_aroundBody84(BlockPrimaryStorageBase ajc$this, BackupVolumeSnapshotFromPrimaryStorageToBackupStorageMsg msg, JoinPoint jp) {
        BackupVolumeSnapshotFromPrimaryStorageToBackupStorageReply reply = new BackupVolumeSnapshotFromPrimaryStorageToBackupStorageReply();
        BlockPrimaryStorageHostRefVO hostRef = Q.New(BlockPrimaryStorageHostRefVO.class).eq(PrimaryStorageHostRefVO_.primaryStorageUuid, ajc$this.self.getUuid())
                .eq(PrimaryStorageHostRefVO_.status, PrimaryStorageHostStatus.Connected).limit(1).find();
        if (hostRef == null) {
            reply.setError(Platform.operr("no connected host of block primary storage[uuid:%s] to back up snapshot[uuid:%s]", ajc$this.self.getUuid(), msg.getSnapshot().getUuid()));
            ajc$this.bus.reply(msg, reply);
            return;
        }
        BlockScsiLunVO snapshotLun = new BlockScsiLunVO();
        snapshotLun.setId(Integer.valueOf(msg.getSnapshot().getPrimaryStorageInstallPath()));
        BlockScsiLunVO lun = new BlockScsiLunVO();
        lun.setUuid(Platform.getUuid());
        lun.setName(ajc$this.generateLunName(msg.getSnapshot().getUuid()));
        lun.setPrimaryStorageUuid(ajc$this.self.getUuid());
        FlowChain chain = FlowChainBuilder.newSimpleFlowChain();
        chain.setName(String.format("backup-snapshot-%s-to-backup-storage-%s", msg.getSnapshot().getUuid(), msg.getBackupStorage().getUuid()));
        chain.putData(new AbstractMap.SimpleEntry<>(BlockPrimaryStorageConstants.Params.BlockScsiLun, lun),
                new AbstractMap.SimpleEntry<>(BlockPrimaryStorageConstants.Params.BlockPrimaryStorageHostRef, hostRef));
        chain.then(new CloneSnapshotLunFlow(ajc$this, snapshotLun));
        chain.then(new MapLunToHostFlow());
        chain.then(new UploadSnapshotLunFlow(ajc$this, msg, reply));
        chain.then(new DeleteLunMapFlow());
        chain.then(new DeleteTemporaryLunFlow(ajc$this));
        chain.done(new ReplyDoneHandler(ajc$this, msg, reply));
        chain.error(new ReplyErrorHandler(ajc$this, msg, reply));
        chain.start();
    }

    /** Goes on with the loop when a step (on the array or a host) is done; its error goes to the loop's errors. */
    static class LoopStepCompletion extends Completion {
        /**
         * The loop each step reports to.
         */
        private final WhileCompletion whileCompletion;

        LoopStepCompletion(WhileCompletion whileCompletion) {
            super(whileCompletion);
            this.whileCompletion = whileCompletion;
        }

        /**
         * Every path calls done once, so the loop can finish.
         */
        @Override
        public void success() {
            whileCompletion.done();
        }

        /**
         * The error is recorded and done still called, so a failed step does not stop the rest of
         * the loop.
         */
        @Override
        public void fail(ErrorCode errorCode) {
            whileCompletion.addError(errorCode);
            whileCompletion.done();
        }
    }

    /** Answers the message with its reply, or with the loop's errors. */
    static class LoopReplyCompletion extends WhileDoneCompletion {
        /**
         * The storage whose bus sends the reply.
         */
        private final BlockPrimaryStorageBase base;
        private final Message msg;
        private final MessageReply reply;

        LoopReplyCompletion(BlockPrimaryStorageBase base, Message msg, MessageReply reply) {
            super(msg);
            this.base = base;
            this.msg = msg;
            this.reply = reply;
        }

        /**
         * Unlike the batch size sync, the reply is sent either way; with errors it carries the
         * list of them.
         */
        @Override
        public void done(ErrorCodeList errorCodeList) {
            if (errorCodeList.hasError()) {
                reply.setError(errorCodeList);
            }
            base.bus.reply(msg, reply);
        }
    }

    /** Deletes on the array every snapshot of the volume that the storage has a record of. */
    private void handle(PurgeSnapshotOnPrimaryStorageMsg msg) {
        JoinPoint jp = Factory.makeJP(ajc$tjp_40, this, this, msg);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new BlockPrimaryStorageBase$AjcClosure81(new Object[]{this, msg, jp}), jp);
    }

    /**
     * The snapshots are those of the message's volume recorded on this storage. For each, a
     * deletion message is built with the snapshot's uuid and install path and handed straight to
     * the backend rather than sent on the bus. A failed deletion is added to the loop's errors and
     * the loop goes on with the next snapshot; the reply carries the errors, if any, once every
     * snapshot has been tried.
     */
    static final void handle_aroundBody80(BlockPrimaryStorageBase ajc$this, PurgeSnapshotOnPrimaryStorageMsg msg, JoinPoint jp) {
        List<VolumeSnapshotVO> snapshots = Q.New(VolumeSnapshotVO.class).eq(VolumeSnapshotAO_.volumeUuid, msg.getVolumeUuid())
                .eq(VolumeSnapshotAO_.primaryStorageUuid, ajc$this.self.getUuid()).list();
        new While<>(snapshots).each((snapshot, whileCompletion) -> {
            VolumeSnapshotInventory inventory = new VolumeSnapshotInventory();
            inventory.setUuid(snapshot.getUuid());
            inventory.setPrimaryStorageInstallPath(snapshot.getPrimaryStorageInstallPath());
            DeleteSnapshotOnPrimaryStorageMsg dmsg = new DeleteSnapshotOnPrimaryStorageMsg();
            dmsg.setPrimaryStorageUuid(ajc$this.self.getUuid());
            dmsg.setSnapshot(inventory);
            ajc$this.getBackend().deleteSnapshot(dmsg, new LoopStepCompletion(whileCompletion));
        }).run(new LoopReplyCompletion(ajc$this, msg, new PurgeSnapshotOnPrimaryStorageReply()));
    }
}

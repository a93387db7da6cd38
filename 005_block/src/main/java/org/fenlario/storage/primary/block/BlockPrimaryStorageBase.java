package org.fenlario.storage.primary.block;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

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
import org.fenlario.header.volume.VolumeInventory;
import org.fenlario.core.Platform;
import java.util.AbstractMap;
import org.fenlario.storage.primary.block.message.DeleteVolumeLunOnPrimaryStorageMsg;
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
import org.fenlario.header.storage.snapshot.VolumeSnapshotInventory;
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

/**
 * A block primary storage: volumes, image caches, ISOs and snapshots are LUNs of a storage array,
 * mapped over iSCSI to the KVM hosts that use them.
 */
public class BlockPrimaryStorageBase extends PrimaryStorageBase {
    private static final CLogger logger = Utils.getLogger(BlockPrimaryStorageBase.class);

    @Autowired
    protected BlockPrimaryStorageFactory blockPrimaryStorageFactory;
    @Autowired
    protected PluginRegistry pluginRgty;

    private static final JoinPoint.StaticPart ajc$tjp_1;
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

    static {
        Factory factory = new Factory("BlockPrimaryStorageBase.java", BlockPrimaryStorageBase.class);
        String c = "org.fenlario.storage.primary.block.BlockPrimaryStorageBase";
        ajc$tjp_1 = factory.makeSJP("method-execution", factory.makeMethodSig("4", "handle", c, "org.fenlario.header.storage.primary.InstantiateVolumeOnPrimaryStorageMsg", "msg", "", "void"), 1);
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
        ajc$tjp_52 = factory.makeSJP("method-call", factory.makeMethodSig("1008", "access$14", c, c + ":java.lang.String:org.fenlario.header.core.Completion", "base:primaryStorageUuid:completion", "", "void"), 1);
        ajc$tjp_53 = factory.makeSJP("method-call", factory.makeMethodSig("1008", "access$15", c, c + ":java.util.List:java.lang.Boolean:org.fenlario.header.core.Completion", "base:hostRefs:isNewAdded:completion", "", "void"), 1);
    }

    public BlockPrimaryStorageBase(PrimaryStorageVO self) {
        super(self);
    }

    @Override
    protected void changeStatus(PrimaryStorageStatus status) {
        super.changeStatus(status);
    }

    protected BlockPrimaryStorageDeviceBackend getBackend() {
        return blockPrimaryStorageFactory.getBlockPrimaryStorageDeviceBackend(self.getUuid());
    }

    protected List<BlockPrimaryStorageHostRefVO> getHostRefs() {
        return Q.New(BlockPrimaryStorageHostRefVO.class).eq(PrimaryStorageHostRefVO_.primaryStorageUuid, self.getUuid()).list();
    }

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
        } else {
            super.handleLocalMessage(msg);
        }
    }

    protected BlockScsiLunVO getHeartbeatLun() {
        return Q.New(BlockScsiLunVO.class).eq(LunAO_.name, blockPrimaryStorageFactory.generateHeartbeatLunName(self.getUuid())).find();
    }

    /** Stops the host's heartbeat on the storage, which is what its self fencer watches. */
    private void handle(CancelSelfFencerOnKvmHostMsg msg) {
        JoinPoint jp = Factory.makeJP(ajc$tjp_35, this, this, msg);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new BlockPrimaryStorageBase$AjcClosure71(new Object[]{this, msg, jp}), jp);
    }

    static final void handle_aroundBody70(BlockPrimaryStorageBase ajc$this, CancelSelfFencerOnKvmHostMsg msg, JoinPoint jp) {
        CancelSelfFencerOnKvmHostReply reply = new CancelSelfFencerOnKvmHostReply();
        new BlockPrimaryStorageKvmCommandDispatcher().deleteHeartbeat(msg.getParam().getHostUuid(), ajc$this.self.getUuid(),
                new BlockPrimaryStorageBase$52(ajc$this, msg, new AsyncBackup[0], msg, reply));
    }

    private void handle(SetupSelfFencerOnKvmHostMsg msg) {
        JoinPoint jp = Factory.makeJP(ajc$tjp_36, this, this, msg);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new BlockPrimaryStorageBase$AjcClosure73(new Object[]{this, msg, jp}), jp);
    }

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
        return String.format("%s-%s", self.getUuid().length() > 8 ? self.getUuid().substring(0, 8) : self.getUuid(), resourceUuid);
    }

    /** Makes the LUN of a new empty volume; the volume's install path is where the hosts see it. */
    @Override
    protected void handle(InstantiateVolumeOnPrimaryStorageMsg msg) {
        JoinPoint jp = Factory.makeJP(ajc$tjp_1, this, this, msg);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new BlockPrimaryStorageBase$AjcClosure3(new Object[]{this, msg, jp}), jp);
    }

    static final void handle_aroundBody2(BlockPrimaryStorageBase ajc$this, InstantiateVolumeOnPrimaryStorageMsg msg, JoinPoint jp) {
        InstantiateVolumeOnPrimaryStorageReply reply = new InstantiateVolumeOnPrimaryStorageReply();
        VolumeInventory volume = msg.getVolume();
        BlockScsiLunVO lun = new BlockScsiLunVO();
        lun.setUuid(Platform.getUuid());
        lun.setName(ajc$this.generateLunName(volume.getUuid()));
        lun.setSize(volume.getSize());
        lun.setPrimaryStorageUuid(ajc$this.self.getUuid());
        ajc$this.doCreateEmptyVolume(lun, volume.getUuid(), new BlockPrimaryStorageBase$4(ajc$this, msg, new AsyncBackup[0], volume, reply, msg));
    }

    private void doCreateEmptyVolume(BlockScsiLunVO lun, String volumeUuid, ReturnValueCompletion<BlockScsiLunVO> completion) {
        JoinPoint jp = Factory.makeJP(ajc$tjp_3, this, this, new Object[]{lun, volumeUuid, completion});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new BlockPrimaryStorageBase$AjcClosure7(new Object[]{this, lun, volumeUuid, completion, jp}), jp);
    }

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

    static final void handle_aroundBody50(BlockPrimaryStorageBase ajc$this, GetPrimaryStorageResourceLocationMsg msg, JoinPoint jp) {
        GetPrimaryStorageResourceLocationReply reply = new GetPrimaryStorageResourceLocationReply();
        reply.setPrimaryStorageUuid(ajc$this.self.getUuid());
        List<String> hostUuids = Q.New(BlockPrimaryStorageHostRefVO.class).select(PrimaryStorageHostRefVO_.hostUuid)
                .eq(PrimaryStorageHostRefVO_.primaryStorageUuid, ajc$this.self.getUuid())
                .eq(PrimaryStorageHostRefVO_.status, PrimaryStorageHostStatus.Connected).listValues();
        reply.setHostUuids(hostUuids);
        ajc$this.bus.reply(msg, reply);
    }

    /** Hands the array's snapshot of a LUN on as a snapshot taken: its install path is the array's snapshot id. */
    static class SnapshotOnArrayCompletion extends ReturnValueCompletion<BlockScsiLunVO> {
        private final ReturnValueCompletion<TakeSnapshotOnHypervisorReply> completion;

        SnapshotOnArrayCompletion(ReturnValueCompletion<TakeSnapshotOnHypervisorReply> completion) {
            super(completion);
            this.completion = completion;
        }

        @Override
        public void success(BlockScsiLunVO snapshot) {
            TakeSnapshotOnHypervisorReply reply = new TakeSnapshotOnHypervisorReply();
            reply.setSnapshotInstallPath(String.valueOf(snapshot.getId()));
            reply.setSize(snapshot.getSize());
            reply.setActualSize(snapshot.getUsedSize() == null ? 0 : snapshot.getUsedSize());
            completion.success(reply);
        }

        @Override
        public void fail(ErrorCode errorCode) {
            completion.fail(errorCode);
        }
    }

    /** Takes the snapshot on the array, of the LUN of the snapshot's volume. */
    private void handle(TakeSnapshotMsg msg) {
        JoinPoint jp = Factory.makeJP(ajc$tjp_48, this, this, msg);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new BlockPrimaryStorageBase$AjcClosure97(new Object[]{this, msg, jp}), jp);
    }

    static final void handle_aroundBody96(BlockPrimaryStorageBase ajc$this, TakeSnapshotMsg msg, JoinPoint jp) {
        TakeSnapshotReply reply = new TakeSnapshotReply();
        VolumeSnapshotInventory inventory = msg.getStruct().getCurrent();
        BlockScsiLunVO lun = Q.New(BlockScsiLunVO.class).eq(BlockScsiLunVO_.volumeUuid, inventory.getVolumeUuid()).find();
        if (lun == null) {
            reply.setError(Platform.err(LunErrors.LUN_CAN_NOT_BE_FOUND, "no LUN of volume[uuid:%s] on block primary storage[uuid:%s]", inventory.getVolumeUuid(), ajc$this.self.getUuid()));
            ajc$this.bus.reply(msg, reply);
            return;
        }
        ajc$this.getBackend().takeSnapshot(lun, new SnapshotOnArrayCompletion(new BlockPrimaryStorageBase$65(ajc$this, msg, new AsyncBackup[0], inventory, reply, msg)));
    }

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

    static final void handle_aroundBody32(BlockPrimaryStorageBase ajc$this, EstimateVolumeTemplateSizeOnPrimaryStorageMsg msg, JoinPoint jp) {
        EstimateVolumeTemplateSizeOnPrimaryStorageReply reply = new EstimateVolumeTemplateSizeOnPrimaryStorageReply();
        BlockScsiLunVO lun = Q.New(BlockScsiLunVO.class).eq(BlockScsiLunVO_.volumeUuid, msg.getVolumeUuid()).find();
        String lunName = lun == null ? ajc$this.generateLunName(msg.getVolumeUuid()) : lun.getName();
        ajc$this.getBackend().getLunByName(lunName, new BlockPrimaryStorageBase$27(ajc$this, msg, new AsyncBackup[0], reply, msg));
    }

    /** Answers the message with the reply of the "blockStorage" service. */
    static class RelayReplyCallBack extends CloudBusCallBack {
        private final BlockPrimaryStorageBase base;
        private final Message msg;
        private final MessageReply reply;

        RelayReplyCallBack(BlockPrimaryStorageBase base, Message msg, MessageReply reply) {
            super(msg);
            this.base = base;
            this.msg = msg;
            this.reply = reply;
        }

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

    /** The new volume's LUN is a clone, on the array, of the snapshot its install path names. */
    private void handle(CreateVolumeFromVolumeSnapshotOnPrimaryStorageMsg msg) {
        JoinPoint jp = Factory.makeJP(ajc$tjp_44, this, this, msg);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new BlockPrimaryStorageBase$AjcClosure89(new Object[]{this, msg, jp}), jp);
    }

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

    static final void pingHook_aroundBody64(BlockPrimaryStorageBase ajc$this, Completion completion, JoinPoint jp) {
        FlowChain chain = FlowChainBuilder.newSimpleFlowChain();
        chain.setName(String.format("ping-block-primary-storage-%s", ajc$this.self.getUuid()));
        chain.then(new BlockPrimaryStorageBase$48(ajc$this, ajc$this.getBackend()));
        chain.then(new BlockPrimaryStorageBase$49(ajc$this));
        chain.error(new BlockPrimaryStorageBase$50(ajc$this, completion, new AsyncBackup[0], completion));
        chain.done(new BlockPrimaryStorageBase$51(ajc$this, completion, new AsyncBackup[0], completion));
        chain.start();
    }

    @Override
    protected void syncPhysicalCapacity(ReturnValueCompletion<PrimaryStorageBase.PhysicalCapacityUsage> completion) {
        JoinPoint jp = Factory.makeJP(ajc$tjp_50, this, this, completion);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new BlockPrimaryStorageBase$AjcClosure101(new Object[]{this, completion, jp}), jp);
    }

    static final void syncPhysicalCapacity_aroundBody100(BlockPrimaryStorageBase ajc$this, ReturnValueCompletion completion, JoinPoint jp) {
        ajc$this.getBackend().getPhysicalCapacityUsage(new BlockPrimaryStorageBase$66(ajc$this, completion, new AsyncBackup[0], completion));
    }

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

    static final void syncPhysicalCapacity_aroundBody102(BlockPrimaryStorageBase ajc$this, String primaryStorageUuid, Completion completion, JoinPoint jp) {
        ajc$this.getBackend().getPhysicalCapacityUsage(new BlockPrimaryStorageBase$67(ajc$this, completion, new AsyncBackup[0], primaryStorageUuid, completion));
    }
}

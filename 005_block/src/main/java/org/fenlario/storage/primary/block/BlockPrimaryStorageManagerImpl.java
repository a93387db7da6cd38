/*
 * Each message handler and each public work method is split in two. A thin method builds an
 * AspectJ join point and passes a closure, holding this, the arguments and the join point, to
 * AsyncSafeAspect's around advice. A static *_aroundBody method then does the work, with the
 * instance passed in as ajc$this. Host setup, host removal and LUN deletion each run as a flow
 * chain built with then, done and error, and their flows share state through a captured array, a
 * done handler's host list and chain data. Backends, host records, inventories and the heartbeat
 * LUN name come from BlockPrimaryStorageFactory, and every reply goes back on the CloudBus.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.fenlario.core.Platform;
import org.fenlario.core.aspect.AsyncSafeAspect;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.db.Q;
import org.fenlario.core.db.SQL;
import org.fenlario.core.workflow.FlowChainBuilder;
import org.fenlario.header.AbstractService;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowChain;
import org.fenlario.header.storageDevice.LunAO_;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.errorcode.SysErrors;
import org.fenlario.header.message.Message;
import org.fenlario.header.storage.primary.PrimaryStorageVO;
import org.fenlario.storage.primary.block.message.APIGetBlockPrimaryStorageMetadataMsg;
import org.fenlario.storage.primary.block.message.APIGetBlockPrimaryStorageMetadataReply;
import org.fenlario.storage.primary.block.message.DeleteBlockPrimaryStorageHostMsg;
import org.fenlario.storage.primary.block.message.DeleteVolumeLunOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.DeleteVolumeBitsOnPrimaryStorageReply;
import java.util.AbstractMap;
import org.fenlario.storage.primary.block.message.DeleteBlockPrimaryStorageHostReply;
import org.fenlario.storage.primary.block.message.InitBlockPrimaryStorageOnHostConnectedMsg;
import org.fenlario.storage.primary.block.message.InitBlockPrimaryStorageOnHostConnectedReply;
import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * The "blockStorage" service: brings hosts into block primary storages, takes them out, deletes
 * volume LUNs and answers the storages' array metadata.
 */
public class BlockPrimaryStorageManagerImpl extends AbstractService {
    private static final CLogger logger = Utils.getLogger(BlockPrimaryStorageManagerImpl.class);

    @Autowired
    protected CloudBus bus;
    @Autowired
    protected DatabaseFacade dbf;
    /**
     * Supplies each storage's device backend, the host records, the inventory and the heartbeat
     * LUN name.
     */
    @Autowired
    protected BlockPrimaryStorageFactory blockPrimaryStorageFactory;

    /**
     * Static join point parts, built once in the static block below and reused on every call of
     * the matching method.
     */
    private static final JoinPoint.StaticPart ajc$tjp_2;
    private static final JoinPoint.StaticPart ajc$tjp_5;
    private static final JoinPoint.StaticPart ajc$tjp_6;
    private static final JoinPoint.StaticPart ajc$tjp_0;
    private static final JoinPoint.StaticPart ajc$tjp_1;
    private static final JoinPoint.StaticPart ajc$tjp_3;
    private static final JoinPoint.StaticPart ajc$tjp_4;

    static {
        // Describes each advised method by its modifier code, name, declaring class, parameter
        // types and names, and void return; the join points made per call refer back to these.
        Factory factory = new Factory("BlockPrimaryStorageManagerImpl.java", BlockPrimaryStorageManagerImpl.class);
        String c = "org.fenlario.storage.primary.block.BlockPrimaryStorageManagerImpl";
        ajc$tjp_2 = factory.makeSJP("method-execution", factory.makeMethodSig("2", "handle", c, "org.fenlario.storage.primary.block.message.InitBlockPrimaryStorageOnHostConnectedMsg", "msg", "", "void"), 1);
        ajc$tjp_6 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getHostInitiatorName", c, "org.fenlario.storage.primary.block.BlockPrimaryStorageHostRefVO:org.fenlario.header.core.ReturnValueCompletion", "hostRefVO:completion", "", "void"), 1);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("2", "handle", c, "org.fenlario.storage.primary.block.message.DeleteVolumeLunOnPrimaryStorageMsg", "msg", "", "void"), 1);
        ajc$tjp_1 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "deleteVolumeLunOnPrimaryStorage", c, "java.lang.String:java.lang.Integer:java.lang.String:org.fenlario.header.core.Completion", "psUuid:lunId:lunName:completion", "", "void"), 1);
        ajc$tjp_3 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "deleteBlockPrimaryStorageHost", c, "java.lang.String:java.lang.String:java.lang.String:org.fenlario.header.core.Completion", "psUuid:hostUuid:hostMetadata:completion", "", "void"), 1);
        ajc$tjp_4 = factory.makeSJP("method-execution", factory.makeMethodSig("2", "handle", c, "org.fenlario.storage.primary.block.message.DeleteBlockPrimaryStorageHostMsg", "msg", "", "void"), 1);
        ajc$tjp_5 = factory.makeSJP("method-execution", factory.makeMethodSig("2", "handle", c, "org.fenlario.storage.primary.block.message.APIGetBlockPrimaryStorageMetadataMsg", "msg", "", "void"), 1);
    }

    @Override
    public String getId() {
        // The id under which the bus routes messages to this service.
        return BlockPrimaryStorageConstants.SERVICE_ID;
    }

    @Override
    public boolean start() {
        // Nothing to set up; the service acts only on messages.
        return true;
    }

    @Override
    public boolean stop() {
        return true;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg instanceof APIGetBlockPrimaryStorageMetadataMsg) {
            handle((APIGetBlockPrimaryStorageMetadataMsg) msg);
        } else if (msg instanceof DeleteVolumeLunOnPrimaryStorageMsg) {
            handle((DeleteVolumeLunOnPrimaryStorageMsg) msg);
        } else if (msg instanceof DeleteBlockPrimaryStorageHostMsg) {
            handle((DeleteBlockPrimaryStorageHostMsg) msg);
        } else if (msg instanceof InitBlockPrimaryStorageOnHostConnectedMsg) {
            handle((InitBlockPrimaryStorageOnHostConnectedMsg) msg);
        } else {
            bus.dealWithUnknownMessage(msg);
        }
    }

    private void handle(APIGetBlockPrimaryStorageMetadataMsg msg) {
        JoinPoint jp = Factory.makeJP(ajc$tjp_5, this, this, msg);
        // The advice gets a closure holding this, msg and the join point; the work itself is in
        // handle_aroundBody10.
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new HandleMetadataClosure(new Object[]{this, msg, jp}), jp);
    }

    static final void handle_aroundBody10(BlockPrimaryStorageManagerImpl ajc$this, APIGetBlockPrimaryStorageMetadataMsg msg, JoinPoint jp) {
        APIGetBlockPrimaryStorageMetadataReply reply = new APIGetBlockPrimaryStorageMetadataReply();
        PrimaryStorageVO vo = ajc$this.dbf.findByUuid(msg.getUuid(), PrimaryStorageVO.class);
        // A missing record and a primary storage of another type get the same not-found error,
        // e.g. a request carrying the uuid of a non-block storage.
        if (vo == null || !BlockPrimaryStorageConstants.BLOCK_PRIMARY_STORAGE_TYPE.equals(vo.getType())) {
            reply.setError(Platform.err(SysErrors.RESOURCE_NOT_FOUND, "no block primary storage[uuid:%s]", msg.getUuid()));
            ajc$this.bus.reply(msg, reply);
            return;
        }
        // Vendor and metadata come from the storage's system tags through the inventory, not from
        // the database record.
        BlockPrimaryStorageInventory inv = BlockPrimaryStorageInventory.valueOf(vo);
        reply.setVendorName(inv.getVendorName());
        reply.setMetadata(inv.getMetadata());
        ajc$this.bus.reply(msg, reply);
    }

    /**
     * Brings a host into the storage: pings its agent (is the heartbeat already there), reads its
     * initiator name, adds it to the array when newly added, maps the heartbeat LUN to it and
     * starts its heartbeat.
     */
    private void handle(InitBlockPrimaryStorageOnHostConnectedMsg msg) {
        JoinPoint jp = Factory.makeJP(ajc$tjp_2, this, this, msg);
        // The work itself is in handle_aroundBody4.
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new HandleHostConnectedClosure(new Object[]{this, msg, jp}), jp);
    }

    static final void handle_aroundBody4(BlockPrimaryStorageManagerImpl ajc$this, InitBlockPrimaryStorageOnHostConnectedMsg msg, JoinPoint jp) {
        InitBlockPrimaryStorageOnHostConnectedReply reply = new InitBlockPrimaryStorageOnHostConnectedReply();
        String psUuid = msg.getPrimaryStorageUuid();
        // The backend, the host record and the heartbeat LUN are looked up once here and shared by
        // the flows below.
        BlockPrimaryStorageDeviceBackend backend = ajc$this.blockPrimaryStorageFactory.getBlockPrimaryStorageDeviceBackend(psUuid);
        BlockPrimaryStorageHostRefVO hostRef = ajc$this.blockPrimaryStorageFactory.getBlockPrimaryStorageHostRefVO(msg.getHostUuid(), psUuid);
        // The heartbeat LUN is found by the name the factory derives from the storage uuid, so it
        // must have been created under that name.
        BlockScsiLunVO heartbeatLun = Q.New(BlockScsiLunVO.class).eq(LunAO_.name, ajc$this.blockPrimaryStorageFactory.generateHeartbeatLunName(psUuid)).find();
        // A one-element array, so the flows that hold a reference to it can share a flag that
        // changes; it starts false and goes to the ping flow and to the last two flows.
        Boolean[] psIsAlreadyMounted = new Boolean[]{false};

        FlowChain chain = FlowChainBuilder.newSimpleFlowChain();
        chain.setName(String.format("init-block-primary-storage-%s-on-host-%s", psUuid, msg.getHostUuid()));
        // Flows run in the order they are added; the ping flow comes first because the flag it
        // receives is also given to the last two flows.
        chain.then(new PingAgentFlow(ajc$this, msg, heartbeatLun, psIsAlreadyMounted));
        chain.then(new HostInitiatorNameFlow(ajc$this, msg, hostRef));
        chain.then(new BlockPrimaryStorageManagerImpl$10(ajc$this, msg, backend, hostRef));
        chain.then(new BlockPrimaryStorageManagerImpl$11(ajc$this, msg, backend, heartbeatLun, hostRef, psIsAlreadyMounted));
        chain.then(new BlockPrimaryStorageManagerImpl$12(ajc$this, msg, heartbeatLun, backend, psIsAlreadyMounted));
        // The done and error handlers each hold msg and the reply to answer with.
        chain.done(new BlockPrimaryStorageManagerImpl$13(ajc$this, msg, new AsyncBackup[0], msg, reply));
        chain.error(new BlockPrimaryStorageManagerImpl$14(ajc$this, msg, new AsyncBackup[0], reply, msg));
        chain.start();
    }

    /** The host's iSCSI initiator name, refused when another host of a block storage has it. */
    public void getHostInitiatorName(BlockPrimaryStorageHostRefVO hostRefVO, ReturnValueCompletion<String> completion) {
        JoinPoint jp = Factory.makeJP(ajc$tjp_6, this, this, hostRefVO, completion);
        // The work itself is in getHostInitiatorName_aroundBody12.
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new GetHostInitiatorNameClosure(new Object[]{this, hostRefVO, completion, jp}), jp);
    }

    static final void getHostInitiatorName_aroundBody12(BlockPrimaryStorageManagerImpl ajc$this, BlockPrimaryStorageHostRefVO hostRefVO, ReturnValueCompletion completion, JoinPoint jp) {
        // A new dispatcher is created for each call; the callback receives hostRefVO and the
        // caller's completion.
        new BlockPrimaryStorageKvmCommandDispatcher().getInitiatorName(hostRefVO.getHostUuid(),
                new BlockPrimaryStorageManagerImpl$22(ajc$this, completion, new AsyncBackup[0], hostRefVO, completion));
    }

    /** Takes the host out of the storage: its record goes, then the host and the array forget each other. */
    private void handle(DeleteBlockPrimaryStorageHostMsg msg) {
        JoinPoint jp = Factory.makeJP(ajc$tjp_4, this, this, msg);
        // The work itself is in handle_aroundBody8.
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new HandleDeleteHostClosure(new Object[]{this, msg, jp}), jp);
    }

    static final void handle_aroundBody8(BlockPrimaryStorageManagerImpl ajc$this, DeleteBlockPrimaryStorageHostMsg msg, JoinPoint jp) {
        DeleteBlockPrimaryStorageHostReply reply = new DeleteBlockPrimaryStorageHostReply();
        BlockPrimaryStorageHostRefVO ref = ajc$this.blockPrimaryStorageFactory.getBlockPrimaryStorageHostRefVO(msg.getHostUuid(), msg.getPrimaryStorageUuid());
        // With no record there is nothing to remove, so an empty successful reply is sent and
        // repeating the message does no harm.
        if (ref == null) {
            ajc$this.bus.reply(msg, reply);
            return;
        }
        // The record is removed before the host and array cleanup runs, so it is gone even if that
        // cleanup fails; the metadata passed on is read from the object still in memory.
        ajc$this.dbf.remove(ref);
        ajc$this.deleteBlockPrimaryStorageHost(msg.getPrimaryStorageUuid(), msg.getHostUuid(), ref.getMetadata(),
                new BlockPrimaryStorageManagerImpl$21(ajc$this, msg, new AsyncBackup[0], msg, reply));
    }

    /** Cancels the host's self fencer, stops its heartbeat, logs it out of the heartbeat LUN and deletes it on the array. */
    public void deleteBlockPrimaryStorageHost(String psUuid, String hostUuid, String hostMetadata, Completion completion) {
        JoinPoint jp = Factory.makeJP(ajc$tjp_3, this, this, new Object[]{psUuid, hostUuid, hostMetadata, completion});
        // The work itself is in deleteBlockPrimaryStorageHost_aroundBody6.
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new DeleteBlockPrimaryStorageHostClosure(new Object[]{this, psUuid, hostUuid, hostMetadata, completion, jp}), jp);
    }

    static final void deleteBlockPrimaryStorageHost_aroundBody6(BlockPrimaryStorageManagerImpl ajc$this, String psUuid, String hostUuid, String hostMetadata, Completion completion, JoinPoint jp) {
        // The backend and inventory are fetched up front; the host's array metadata arrives as an
        // argument because the caller may already have removed the host record.
        BlockPrimaryStorageDeviceBackend backend = ajc$this.blockPrimaryStorageFactory.getBlockPrimaryStorageDeviceBackend(psUuid);
        FlowChain chain = FlowChainBuilder.newSimpleFlowChain();
        chain.setName(String.format("delete-host-%s-from-block-primary-storage-%s", hostUuid, psUuid));
        // Each flow gets only what its step needs: the fencer step gets the storage inventory, the
        // heartbeat step the storage uuid, the logout step the backend, and the array deletion the
        // host metadata.
        chain.then(new BlockPrimaryStorageManagerImpl$15(ajc$this, hostUuid, ajc$this.blockPrimaryStorageFactory.getInventory(psUuid)));
        chain.then(new BlockPrimaryStorageManagerImpl$16(ajc$this, hostUuid, psUuid));
        chain.then(new BlockPrimaryStorageManagerImpl$17(ajc$this, psUuid, hostUuid, backend));
        chain.then(new BlockPrimaryStorageManagerImpl$18(ajc$this, backend, hostMetadata));
        // The done and error handlers both report to the caller's completion.
        chain.done(new BlockPrimaryStorageManagerImpl$19(ajc$this, completion, new AsyncBackup[0], completion));
        chain.error(new BlockPrimaryStorageManagerImpl$20(ajc$this, completion, new AsyncBackup[0], completion));
        chain.start();
    }

    /** Deletes the LUN of a volume; when the array fails, a GC retries later and the caller is not failed. */
    private void handle(DeleteVolumeLunOnPrimaryStorageMsg msg) {
        JoinPoint jp = Factory.makeJP(ajc$tjp_0, this, this, msg);
        // The work itself is in handle_aroundBody0.
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new HandleDeleteVolumeLunClosure(new Object[]{this, msg, jp}), jp);
    }

    static final void handle_aroundBody0(BlockPrimaryStorageManagerImpl ajc$this, DeleteVolumeLunOnPrimaryStorageMsg msg, JoinPoint jp) {
        // The reply is the generic volume-bits deletion reply; the callback receives both msg and
        // reply.
        DeleteVolumeBitsOnPrimaryStorageReply reply = new DeleteVolumeBitsOnPrimaryStorageReply();
        ajc$this.deleteVolumeLunOnPrimaryStorage(msg.getPrimaryStorageUuid(), msg.getLunId(), msg.getLunName(),
                new BlockPrimaryStorageManagerImpl$1(ajc$this, msg, new AsyncBackup[0], msg, reply));
    }

    /** Finds the LUN on the array by name, logs its host out of it, deletes it and its record. */
    public void deleteVolumeLunOnPrimaryStorage(String psUuid, Integer lunId, String lunName, Completion completion) {
        JoinPoint jp = Factory.makeJP(ajc$tjp_1, this, this, new Object[]{psUuid, lunId, lunName, completion});
        // The work itself is in deleteVolumeLunOnPrimaryStorage_aroundBody2.
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new DeleteVolumeLunClosure(new Object[]{this, psUuid, lunId, lunName, completion, jp}), jp);
    }

    static final void deleteVolumeLunOnPrimaryStorage_aroundBody2(BlockPrimaryStorageManagerImpl ajc$this, String psUuid, Integer lunId, String lunName, Completion completion, JoinPoint jp) {
        BlockPrimaryStorageDeviceBackend backend = ajc$this.blockPrimaryStorageFactory.getBlockPrimaryStorageDeviceBackend(psUuid);
        // deleted wraps the caller's completion so that the database row is removed only after
        // success; both the done handler and the error handler report through it.
        Completion deleted = new LunRecordDeleteCompletion(psUuid, lunName, completion);
        // done also owns hostUuids, the collection that the second and third flows share.
        FlowDoneCompletionHandler done = new FlowDoneCompletionHandler(ajc$this, completion, new AsyncBackup[0], deleted);
        FlowChain chain = FlowChainBuilder.newSimpleFlowChain();
        chain.setName(String.format("delete-lun-%s-on-block-primary-storage-%s", lunName, psUuid));
        // Seeds the chain data with skipNextFlows set to false before any flow runs.
        chain.putData(new AbstractMap.SimpleEntry<>("skipNextFlows", false));
        // The first flow gets only the backend and the LUN name, so the LUN is found on the array
        // by name.
        chain.then(new BlockPrimaryStorageManagerImpl$2(ajc$this, backend, lunName));
        chain.then(new BlockPrimaryStorageManagerImpl$3(ajc$this, backend, done.hostUuids));
        chain.then(new BlockPrimaryStorageManagerImpl$4(ajc$this, done.hostUuids, backend));
        chain.then(new BlockPrimaryStorageManagerImpl$5(ajc$this, backend));
        chain.done(done);
        // The error handler also receives deleted, next to the caller's completion.
        chain.error(new FlowErrorCompletionHandler(ajc$this, completion, new AsyncBackup[0], deleted));
        chain.start();
    }

    /** Once the LUN is gone from the array, its record goes too. */
    static class LunRecordDeleteCompletion extends Completion {
        private final String psUuid;
        private final String lunName;
        private final Completion completion;

        LunRecordDeleteCompletion(String psUuid, String lunName, Completion completion) {
            // The caller's completion is also passed to the base class.
            super(completion);
            this.psUuid = psUuid;
            this.lunName = lunName;
            this.completion = completion;
        }

        @Override
        public void success() {
            // Deletes every LUN row with this storage uuid and name, then reports success, so only
            // this LUN's row goes if the name is unique within the storage.
            SQL.New(BlockScsiLunVO.class).eq(BlockScsiLunVO_.primaryStorageUuid, psUuid).eq(LunAO_.name, lunName).delete();
            completion.success();
        }

        @Override
        public void fail(ErrorCode errorCode) {
            // On failure the row stays in place and the error is passed through unchanged.
            completion.fail(errorCode);
        }
    }
}

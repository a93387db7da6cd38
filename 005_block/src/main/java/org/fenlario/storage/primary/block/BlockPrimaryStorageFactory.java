/*
 * Registers the block primary storage type and hooks it into volume resize, VM start and stop,
 * volume detach, snapshot templates, KVM host connect, install path change and live snapshots.
 * createPrimaryStorage accepts only the XStor vendor and stores the vendor and the metadata as
 * system tags. getBlockPrimaryStorageDeviceBackend reads those tags back to build the array
 * backend that the other paths use. Array work runs as flow chains of anonymous flows and
 * handlers, driven per LUN or per host by While loops. Release and detach block on
 * FutureCompletion waits of 60 s each, so that all host logouts come before any unmap. Public
 * entry points and loop bodies run through the AsyncSafeAspect around advice by way of closures,
 * and the *_aroundBody methods hold their logic.
 */
package org.fenlario.storage.primary.block;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.fenlario.core.Platform;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.db.Q;
import org.fenlario.core.db.SQL;
import org.fenlario.core.workflow.FlowChainBuilder;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.FutureCompletion;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowChain;
import org.fenlario.header.core.workflow.FlowDoneHandler;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.OperationFailureException;
import org.fenlario.header.storage.primary.APIAddPrimaryStorageMsg;
import org.fenlario.header.storage.primary.PrimaryStorageFactory;
import org.fenlario.header.storage.primary.PrimaryStorageHostRefVO_;
import org.fenlario.header.storage.primary.PrimaryStorageHostStatus;
import org.fenlario.header.storage.primary.PrimaryStorageInventory;
import org.fenlario.header.storage.primary.PrimaryStorageType;
import org.fenlario.header.storage.primary.PrimaryStorageVO;
import org.fenlario.header.storageDevice.LunAO_;
import org.fenlario.header.volume.VolumeProvisioningStrategy;
import org.fenlario.header.volume.ResizeVolumeExtensionPoint;
import org.fenlario.header.volume.ResizeVolumeStruct;
import org.fenlario.header.volume.VolumeType;
import org.fenlario.header.volume.VolumeVO;
import org.fenlario.header.vm.VmInstanceAO_;
import org.fenlario.header.vm.VmInstanceVO;
import org.fenlario.header.vo.ResourceVO_;
import org.fenlario.header.core.Completion;
import org.fenlario.core.aspect.AsyncSafeAspect;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import javax.persistence.Tuple;
import org.fenlario.storage.primary.PrimaryStorageBase;
import org.fenlario.storage.primary.block.message.APIAddBlockPrimaryStorageMsg;
import org.fenlario.storage.primary.block.vendor.xstor.XStorDeviceImpl;
import org.fenlario.tag.SystemTagCreator;
import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;
import org.springframework.beans.factory.annotation.Autowired;
import org.fenlario.core.asyncbatch.While;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.vm.PreVmInstantiateResourceExtensionPoint;
import org.fenlario.header.vm.VmInstanceSpec;
import org.fenlario.header.vm.VmDetachVolumeExtensionPoint;
import org.fenlario.header.vm.VmInstanceInventory;
import org.fenlario.header.volume.VolumeInventory;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.core.thread.ThreadFacade;
import org.fenlario.header.storage.snapshot.CreateTemplateFromVolumeSnapshotExtensionPoint;
import org.fenlario.header.core.workflow.Flow;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.kvm.KVMHostConnectExtensionPoint;
import org.fenlario.kvm.KVMTakeVolumesSnapshotExtensionPoint;
import org.fenlario.header.errorcode.ErrorCodeList;
import org.fenlario.header.storage.primary.TakeSnapshotMsg;
import org.fenlario.header.storage.snapshot.CreateVolumesSnapshotOverlayInnerMsg;
import org.fenlario.header.storage.snapshot.CreateVolumesSnapshotsJobStruct;
import org.fenlario.header.storage.snapshot.TakeVolumesSnapshotOnKvmMsg;
import org.fenlario.header.storage.snapshot.VolumeSnapshotStatus;
import org.fenlario.header.storage.snapshot.VolumeSnapshotVO;
import org.fenlario.storage.volume.ChangeVolumeInstallPathExtensionPoint;
import org.apache.commons.lang.StringUtils;
import org.fenlario.kvm.KVMHostConnectedContext;
import org.fenlario.storage.primary.block.message.InitBlockPrimaryStorageOnHostConnectedMsg;
import org.springframework.transaction.aspectj.AnnotationTransactionAspect;
import java.util.Iterator;

/**
 * Makes block primary storages: adds them, gives the PrimaryStorageBase that handles their
 * messages, and picks the array backend of their vendor.
 */
public class BlockPrimaryStorageFactory implements PrimaryStorageFactory, ResizeVolumeExtensionPoint, PreVmInstantiateResourceExtensionPoint, VmDetachVolumeExtensionPoint,
        CreateTemplateFromVolumeSnapshotExtensionPoint, KVMHostConnectExtensionPoint, ChangeVolumeInstallPathExtensionPoint, KVMTakeVolumesSnapshotExtensionPoint {
    /**
     * Shared logger for the factory.
     */
    static final CLogger logger = Utils.getLogger(BlockPrimaryStorageFactory.class);

    /**
     * Built from the constant "Block", the same string that the type checks in the hooks compare
     * against.
     */
    public static final PrimaryStorageType type = new PrimaryStorageType(BlockPrimaryStorageConstants.BLOCK_PRIMARY_STORAGE_TYPE);
    /** The size of the LUN that the hosts of a storage share as heartbeat. */
    public static final long HEARTBEAT_LUN_SIZE = 128L * 1024 * 1024;

    /**
     * Static join point descriptions, one for each advised method or loop lambda, all set in the
     * static block; each Factory.makeJP call pairs one of them with its runtime arguments.
     */
    private static final JoinPoint.StaticPart ajc$tjp_1;
    private static final JoinPoint.StaticPart ajc$tjp_2;
    private static final JoinPoint.StaticPart ajc$tjp_3;
    private static final JoinPoint.StaticPart ajc$tjp_4;
    private static final JoinPoint.StaticPart ajc$tjp_13;
    private static final JoinPoint.StaticPart ajc$tjp_14;
    private static final JoinPoint.StaticPart ajc$tjp_15;
    private static final JoinPoint.StaticPart ajc$tjp_16;
    private static final JoinPoint.StaticPart ajc$tjp_17;
    private static final JoinPoint.StaticPart ajc$tjp_18;
    private static final JoinPoint.StaticPart ajc$tjp_19;

    static {
        // Records the source file name and the class that the join point signatures below refer
        // to.
        Factory factory = new Factory("BlockPrimaryStorageFactory.java", BlockPrimaryStorageFactory.class);
        // Each signature gives the modifiers, the method name, the declaring type, the parameter
        // types and the parameter names (both joined by ':'), the exceptions and the return type.
        ajc$tjp_1 = factory.makeSJP("method-execution", factory.makeMethodSig("2", "findBlockStorageUuidByHostUuid", "org.fenlario.storage.primary.block.BlockPrimaryStorageFactory",
                "java.lang.String", "hostUuid", "", "java.util.List"), 1);
        // Describes doUnmapIso itself, which is advised apart from the lambda that calls it.
        ajc$tjp_2 = factory.makeSJP("method-execution", factory.makeMethodSig("2", "doUnmapIso", "org.fenlario.storage.primary.block.BlockPrimaryStorageFactory",
                "java.lang.String:org.fenlario.storage.primary.block.BlockPrimaryStorageHostRefVO:org.fenlario.core.thread.SyncTaskChain:org.fenlario.header.core.WhileCompletion", "isoUuid:hostRef:chain:whileCompletion", "", "void"), 1);
        // a lambda$N join point is the loop's lambda itself: the compiler names those methods, so none is written by hand
        ajc$tjp_13 = factory.makeSJP("method-execution", factory.makeMethodSig("1002", "lambda$0", "org.fenlario.storage.primary.block.BlockPrimaryStorageFactory",
                "org.fenlario.header.vm.VmInstanceInventory:java.lang.String:java.lang.String:org.fenlario.header.core.WhileCompletion", "vm:volumeUuid:hostUuid:whileCompletion", "", "void"), 1);
        // The detach-unmap lambda, whose arguments also carry the FutureCompletion that its error
        // handler settles.
        ajc$tjp_14 = factory.makeSJP("method-execution", factory.makeMethodSig("1002", "lambda$1", "org.fenlario.storage.primary.block.BlockPrimaryStorageFactory",
                "java.lang.String:org.fenlario.header.vm.VmInstanceInventory:org.fenlario.header.core.FutureCompletion:java.lang.String:org.fenlario.header.core.WhileCompletion",
                "volumeUuid:vm:future:hostUuid:whileCompletion", "", "void"), 1);
        ajc$tjp_15 = factory.makeSJP("method-execution", factory.makeMethodSig("1002", "lambda$3", "org.fenlario.storage.primary.block.BlockPrimaryStorageFactory",
                "java.util.List:java.lang.String:org.fenlario.storage.primary.block.BlockScsiLunVO:org.fenlario.header.core.WhileCompletion", "luns:hostUuid:lun:whileCompletion", "", "void"), 1);
        ajc$tjp_16 = factory.makeSJP("method-execution", factory.makeMethodSig("1002", "lambda$5", "org.fenlario.storage.primary.block.BlockPrimaryStorageFactory",
                "java.util.List:java.lang.String:org.fenlario.storage.primary.block.BlockScsiLunVO:org.fenlario.header.core.WhileCompletion", "luns:hostUuid:lun:whileCompletion", "", "void"), 1);
        ajc$tjp_19 = factory.makeSJP("method-execution", factory.makeMethodSig("1002", "lambda$13", "org.fenlario.storage.primary.block.BlockPrimaryStorageFactory",
                "java.lang.String:org.fenlario.storage.primary.block.BlockPrimaryStorageHostRefVO:org.fenlario.header.core.WhileCompletion:org.fenlario.core.thread.SyncTaskChain",
                "isoUuid:hostRef:whileCompletion:chain", "", "void"), 1);
        // Describes the public entry that runs before VM instantiation.
        ajc$tjp_4 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "preInstantiateVmResource", "org.fenlario.storage.primary.block.BlockPrimaryStorageFactory",
                "org.fenlario.header.vm.VmInstanceSpec:org.fenlario.header.core.Completion", "spec:completion", "", "void"), 1);
        ajc$tjp_17 = factory.makeSJP("method-execution", factory.makeMethodSig("1002", "lambda$7", "org.fenlario.storage.primary.block.BlockPrimaryStorageFactory",
                "java.util.List:org.fenlario.header.vm.VmInstanceSpec:org.fenlario.storage.primary.block.BlockScsiLunVO:org.fenlario.header.core.WhileCompletion", "luns:spec:lun:whileCompletion", "", "void"), 1);
        ajc$tjp_18 = factory.makeSJP("method-execution", factory.makeMethodSig("1002", "lambda$9", "org.fenlario.storage.primary.block.BlockPrimaryStorageFactory",
                "org.fenlario.header.storage.snapshot.CreateVolumesSnapshotOverlayInnerMsg:org.fenlario.header.errorcode.ErrorCodeList:org.fenlario.header.storage.snapshot.CreateVolumesSnapshotsJobStruct:org.fenlario.header.core.WhileCompletion",
                "msg:errList:struct:whileCompletion", "", "void"), 1);
        // Describes the public resize hook; the long resize is boxed into the argument array at
        // the call.
        ajc$tjp_3 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "beforeResizeVolume", "org.fenlario.storage.primary.block.BlockPrimaryStorageFactory",
                "org.fenlario.header.volume.VolumeVO:long:org.fenlario.header.volume.VolumeType:org.fenlario.header.volume.ResizeVolumeStruct:org.fenlario.header.core.Completion", "vo:resize:type:struct:completion", "", "void"), 1);
    }

    @Autowired
    protected CloudBus bus;
    @Autowired
    protected DatabaseFacade dbf;
    @Autowired
    protected ThreadFacade thdf;

    /** A queue per name for LUN map operations. */
    LunMapQueue lunMapOperationInQueue() {
        return new LunMapQueue(thdf);
    }

    @Override
    public PrimaryStorageType getPrimaryStorageType() {
        return type;
    }

    @Override
    public PrimaryStorageInventory createPrimaryStorage(PrimaryStorageVO vo, APIAddPrimaryStorageMsg msg) {
        // The add request must be an APIAddBlockPrimaryStorageMsg, or this cast throws
        // ClassCastException.
        APIAddBlockPrimaryStorageMsg amsg = (APIAddBlockPrimaryStorageMsg) msg;
        // Only XStorDeviceImpl.VENDOR_NAME passes; a null vendor also fails, because equals on the
        // constant returns false for null.
        if (!XStorDeviceImpl.VENDOR_NAME.equals(amsg.getVendorName())) {
            throw new OperationFailureException(Platform.argerr("block primary storage has no backend for vendor[%s]", amsg.getVendorName()));
        }
        // A fixed host-side directory; the install paths parsed in afterChangeVmVolumeInstallPath
        // carry a wwn-0x prefix.
        vo.setMountPath("/dev/disk/by-id");
        // Persisted before the tags are made, so that vo has its uuid; the refreshed entity
        // replaces the argument.
        vo = dbf.persistAndRefresh(vo);

        // The vendor and the metadata are kept only in these two system tags, and
        // getBlockPrimaryStorageDeviceBackend reads both back by storage uuid.
        SystemTagCreator creator = BlockPrimaryStorageSystemTags.VENDOR.newSystemTagCreator(vo.getUuid());
        creator.setTagByTokens(map(BlockPrimaryStorageSystemTags.VENDOR_TOKEN, amsg.getVendorName()));
        creator.create();
        creator = BlockPrimaryStorageSystemTags.METADATA.newSystemTagCreator(vo.getUuid());
        creator.setTagByTokens(map(BlockPrimaryStorageSystemTags.METADATA_TOKEN, amsg.getMetadata()));
        creator.create();
        return BlockPrimaryStorageInventory.valueOf(vo);
    }

    /**
     * A one-entry mutable map for setTagByTokens, e.g. {VENDOR_TOKEN: vendorName}.
     */
    private static Map<String, Object> map(String key, Object value) {
        Map<String, Object> m = new HashMap<>();
        m.put(key, value);
        return m;
    }

    @Override
    public PrimaryStorageBase getPrimaryStorage(PrimaryStorageVO vo) {
        // Builds a new handler on each call; nothing is cached here.
        return new BlockPrimaryStorageBase(vo);
    }

    @Override
    public PrimaryStorageInventory getInventory(String uuid) {
        return BlockPrimaryStorageInventory.valueOf(dbf.findByUuid(uuid, PrimaryStorageVO.class));
    }

    /** The backend of the storage's array vendor, at the address its metadata names. */
    public BlockPrimaryStorageDeviceBackend getBlockPrimaryStorageDeviceBackend(String primaryStorageUuid) {
        // The tag is read on each call and no backend is cached, so each caller gets a new
        // XStorDeviceImpl.
        String vendor = BlockPrimaryStorageSystemTags.VENDOR.getTokenByResourceUuid(primaryStorageUuid, BlockPrimaryStorageSystemTags.VENDOR_TOKEN);
        // A storage with no vendor tag gives null here and fails with an operation error.
        if (!XStorDeviceImpl.VENDOR_NAME.equals(vendor)) {
            throw new OperationFailureException(Platform.operr("block primary storage[uuid:%s] has no backend for vendor[%s]", primaryStorageUuid, vendor));
        }
        // The metadata token goes to the backend unchanged; the backend reads the array's address
        // from it.
        String metadata = BlockPrimaryStorageSystemTags.METADATA.getTokenByResourceUuid(primaryStorageUuid, BlockPrimaryStorageSystemTags.METADATA_TOKEN);
        return new XStorDeviceImpl(primaryStorageUuid, metadata);
    }

    /**
     * Every storage gets thin provisioning; primaryStorageUuid is not consulted.
     */
    public VolumeProvisioningStrategy getVolumeProvisioningStrategy(String primaryStorageUuid) {
        return VolumeProvisioningStrategy.ThinProvisioning;
    }

    /**
     * For example, storage uuid abc gives heartbeat-abc, which is the name that
     * createHeartbeatLunIfNotExist looks up.
     */
    public String generateHeartbeatLunName(String primaryStorageUuid) {
        return BlockPrimaryStorageConstants.HEARTBEAT_LUN_PREFIX + primaryStorageUuid;
    }

    public BlockPrimaryStorageHostRefVO getBlockPrimaryStorageHostRefVO(String hostUuid, String primaryStorageUuid) {
        // Returns null when the host has no ref to the storage; callers treat null as a host
        // outside the storage.
        return Q.New(BlockPrimaryStorageHostRefVO.class).eq(PrimaryStorageHostRefVO_.hostUuid, hostUuid)
                .eq(PrimaryStorageHostRefVO_.primaryStorageUuid, primaryStorageUuid).find();
    }

    public void changeBlockPrimaryStorageHostRefStatus(String primaryStorageUuid, String hostUuid, PrimaryStorageHostStatus status) {
        // A bulk update with no prior read, so a missing ref changes no rows.
        SQL.New(BlockPrimaryStorageHostRefVO.class).eq(PrimaryStorageHostRefVO_.primaryStorageUuid, primaryStorageUuid)
                .eq(PrimaryStorageHostRefVO_.hostUuid, hostUuid).set(PrimaryStorageHostRefVO_.status, status).update();
    }

    /**
     * The heartbeat LUN of the storage: its record is made on the first call, the LUN on the array
     * is made when the record has no array id yet.
     */
    public void createHeartbeatLunIfNotExist(String primaryStorageUuid, BlockPrimaryStorageDeviceBackend backend, ReturnValueCompletion<BlockScsiLunVO> completion) {
        String name = generateHeartbeatLunName(primaryStorageUuid);
        BlockScsiLunVO heartbeatLunVO = Q.New(BlockScsiLunVO.class).eq(LunAO_.name, name).find();
        // A one-element array, so that the flow $39 can read the flag and change it. The flag is
        // true only when a record exists and already holds an array id. For example, a record
        // saved by an earlier call whose array step failed has a null id, so the LUN is made
        // again.
        Boolean[] heartbeatLunAlreadyCreated = new Boolean[]{heartbeatLunVO != null && heartbeatLunVO.getId() != null};
        // The record is saved before any array call, so a later call finds and reuses a record
        // that has no id yet.
        if (heartbeatLunVO == null) {
            heartbeatLunVO = new BlockScsiLunVO();
            heartbeatLunVO.setUuid(Platform.getUuid());
            heartbeatLunVO.setName(name);
            heartbeatLunVO.setSize(HEARTBEAT_LUN_SIZE);
            heartbeatLunVO.setPrimaryStorageUuid(primaryStorageUuid);
            dbf.persist(heartbeatLunVO);
        }

        FlowChain chain = FlowChainBuilder.newSimpleFlowChain();
        chain.setName(String.format("create-heartbeat-lun-for-block-primary-storage-%s", primaryStorageUuid));
        // $39 is given the backend, the record, the storage uuid and the flag; $40 gets the
        // completion and the record, and $41 gets the completion.
        chain.then(new BlockPrimaryStorageFactory$39(this, backend, heartbeatLunVO, primaryStorageUuid, heartbeatLunAlreadyCreated));
        chain.done(new BlockPrimaryStorageFactory$40(this, completion, new AsyncBackup[0], completion, heartbeatLunVO));
        chain.error(new BlockPrimaryStorageFactory$41(this, completion, new AsyncBackup[0], completion));
        chain.start();
    }

    /**
     * The ISO's LUN is unmapped from each host, one map operation at a time per ISO; the completion
     * succeeds once every host had its turn.
     */
    public void unmapIsoFromHosts(String isoUuid, List<BlockPrimaryStorageHostRefVO> hostRefs, FutureCompletion completion) {
        // Each host's step is queued under isoUuid with asyncBackup(completion), which ties the
        // queued task to the caller's completion.
        new While<>(hostRefs).each((hostRef, whileCompletion) -> lunMapOperationInQueue().name(isoUuid).asyncBackup(completion)
                .run(chain -> {
                    // The queued task enters the advice with a join point for lambda$13; the
                    // closure calls lambda$13_aroundBody38, which calls doUnmapIso.
                    JoinPoint jp = Factory.makeJP(ajc$tjp_19, this, this, new Object[]{isoUuid, hostRef, whileCompletion, chain});
                    AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new BlockPrimaryStorageFactory$AjcClosure39(new Object[]{this, isoUuid, hostRef, whileCompletion, chain, jp}), jp);
                }))
                .run(new WhileDoneSuccessCompletion(completion, new AsyncBackup[0], completion));
    }

    static final void lambda$13_aroundBody38(BlockPrimaryStorageFactory ajc$this, String isoUuid, BlockPrimaryStorageHostRefVO hostRef, WhileCompletion whileCompletion, SyncTaskChain chain, JoinPoint jp) {
        // The arguments are reordered here: doUnmapIso takes chain before whileCompletion.
        ajc$this.doUnmapIso(isoUuid, hostRef, chain, whileCompletion);
    }

    private void doUnmapIso(String isoUuid, BlockPrimaryStorageHostRefVO hostRef, SyncTaskChain chain, WhileCompletion whileCompletion) {
        // doUnmapIso is itself advised, so an ISO unmap passes through the advice twice, once for
        // the lambda and once for this method.
        JoinPoint jp = Factory.makeJP(ajc$tjp_2, this, this, new Object[]{isoUuid, hostRef, chain, whileCompletion});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new BlockPrimaryStorageFactory$AjcClosure5(new Object[]{this, isoUuid, hostRef, chain, whileCompletion, jp}), jp);
    }

    /** The array gives the ISO's LUN, whose map to the host is deleted; the queue moves on either way. */
    static final void doUnmapIso_aroundBody4(BlockPrimaryStorageFactory ajc$this, String isoUuid, BlockPrimaryStorageHostRefVO hostRef, SyncTaskChain chain, WhileCompletion whileCompletion, JoinPoint jp) {
        // The storage is found through the host ref, and its uuid selects both the backend and the
        // image-cache LUN name.
        PrimaryStorageVO ps = ajc$this.dbf.findByUuid(hostRef.getPrimaryStorageUuid(), PrimaryStorageVO.class);
        FlowChain fchain = FlowChainBuilder.newSimpleFlowChain();
        fchain.setName(String.format("unmap-iso-%s-from-host-%s", isoUuid, hostRef.getHostUuid()));
        // Only the host ref is placed in the flow data; unlike unmapLun, no BlockScsiLun entry is
        // put here, and $3 receives the backend and the ISO's image-cache LUN name.
        fchain.putData(new AbstractMap.SimpleEntry<>(BlockPrimaryStorageConstants.Params.BlockPrimaryStorageHostRef, hostRef));
        fchain.then(new BlockPrimaryStorageFactory$3(ajc$this, ajc$this.getBlockPrimaryStorageDeviceBackend(ps.getUuid()), new BlockPrimaryStorageBase(ps).generateImageCacheLunName(isoUuid)));
        fchain.then(new DeleteLunMapFlow());
        // Both handlers receive the queue chain and whileCompletion, so the queue and the loop are
        // released on either outcome.
        fchain.done(new IsoLunFlowDoneHandler(whileCompletion, new AsyncBackup[0], whileCompletion, chain));
        fchain.error(new IsoLunFlowErrorHandler(whileCompletion, new AsyncBackup[0], whileCompletion, chain));
        fchain.start();
    }

    /** The host the VM runs on, or the one it ran on last. */
    public String getHostUuidFromVmInstanceUuid(String vmUuid) {
        // Reads both columns in one query.
        Tuple t = Q.New(VmInstanceVO.class).select(VmInstanceAO_.hostUuid, VmInstanceAO_.lastHostUuid).eq(ResourceVO_.uuid, vmUuid).findTuple();
        String hostUuid = t.get(0, String.class);
        // For example, a running VM with hostUuid h1 gives h1, while a stopped VM with a null or
        // empty hostUuid and lastHostUuid h0 gives h0.
        return hostUuid == null || hostUuid.isEmpty() ? t.get(1, String.class) : hostUuid;
    }

    /** A volume of a block storage grows on the array first, then on the host of its VM. */
    @Override
    public void beforeResizeVolume(VolumeVO vo, long resize, VolumeType type, ResizeVolumeStruct struct, Completion completion) {
        JoinPoint jp = Factory.makeJP(ajc$tjp_3, this, this, new Object[]{vo, resize, type, struct, completion});
        // The long resize is boxed into the closure's state; the closure calls
        // beforeResizeVolume_aroundBody6.
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new BlockPrimaryStorageFactory$AjcClosure7(new Object[]{this, vo, resize, type, struct, completion, jp}), jp);
    }

    static final void beforeResizeVolume_aroundBody6(BlockPrimaryStorageFactory ajc$this, VolumeVO vo, long resize, VolumeType type, ResizeVolumeStruct struct, Completion completion, JoinPoint jp) {
        // Volumes with no storage, or on storage of another type, pass through untouched.
        PrimaryStorageVO ps = vo.getPrimaryStorageUuid() == null ? null : ajc$this.dbf.findByUuid(vo.getPrimaryStorageUuid(), PrimaryStorageVO.class);
        if (ps == null || !BlockPrimaryStorageConstants.BLOCK_PRIMARY_STORAGE_TYPE.equals(ps.getType())) {
            completion.success();
            return;
        }
        // A block volume must have a LUN record, found by volume uuid; if none is found the resize
        // fails with LUN_CAN_NOT_BE_FOUND.
        BlockScsiLunVO blockScsiLunVO = Q.New(BlockScsiLunVO.class).eq(BlockScsiLunVO_.volumeUuid, vo.getUuid()).find();
        if (blockScsiLunVO == null) {
            completion.fail(Platform.err(LunErrors.LUN_CAN_NOT_BE_FOUND, "no LUN of volume[uuid:%s] on block primary storage[uuid:%s]", vo.getUuid(), ps.getUuid()));
            return;
        }
        // The new size is set only on the in-memory record here and is not saved at this step.
        blockScsiLunVO.setSize(resize);
        FlowChain chain = FlowChainBuilder.newSimpleFlowChain();
        chain.setName(String.format("resize-block-volume-%s", vo.getUuid()));
        // $17 gets the backend, the LUN and the new size; $18 runs after it with the volume and
        // the LUN.
        chain.then(new BlockPrimaryStorageFactory$17(ajc$this, ajc$this.getBlockPrimaryStorageDeviceBackend(ps.getUuid()), blockScsiLunVO, resize));
        chain.then(new BlockPrimaryStorageFactory$18(ajc$this, vo, blockScsiLunVO));
        // The done handler is $20 and the error handler is $19; both get the caller's completion.
        chain.done(new BlockPrimaryStorageFactory$20(ajc$this, completion, new AsyncBackup[0], completion));
        chain.error(new BlockPrimaryStorageFactory$19(ajc$this, completion, new AsyncBackup[0], completion));
        chain.start();
    }

    /**
     * Nothing is done in the earlier phase; all mapping happens in preInstantiateVmResource.
     */
    @Override
    public void preBeforeInstantiateVmResource(VmInstanceSpec spec) {
    }

    /** Before a VM starts, the LUNs of its volumes on block storages are mapped to its host and found there. */
    @Override
    public void preInstantiateVmResource(VmInstanceSpec spec, Completion completion) {
        JoinPoint jp = Factory.makeJP(ajc$tjp_4, this, this, spec, completion);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new BlockPrimaryStorageFactory$AjcClosure9(new Object[]{this, spec, completion, jp}), jp);
    }

    static final void preInstantiateVmResource_aroundBody8(BlockPrimaryStorageFactory ajc$this, VmInstanceSpec spec, Completion completion, JoinPoint jp) {
        // The list is empty when the VM has no root or data volumes, has no destination host, or
        // has no LUN records for its volumes; in each case nothing is mapped.
        List<BlockScsiLunVO> luns = lunsOnHost(spec);
        if (luns.isEmpty()) {
            completion.success();
            return;
        }
        new While<>(luns).each((lun, whileCompletion) -> {
            JoinPoint ljp = Factory.makeJP(ajc$tjp_17, ajc$this, ajc$this, new Object[]{luns, spec, lun, whileCompletion});
            AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new BlockPrimaryStorageFactory$AjcClosure35(new Object[]{ajc$this, luns, spec, lun, whileCompletion, ljp}), ljp);
        }).run(new BlockPrimaryStorageFactory$24(ajc$this, completion, new AsyncBackup[0], completion));
    }

    static final void lambda$7_aroundBody34(BlockPrimaryStorageFactory ajc$this, List luns, VmInstanceSpec spec, BlockScsiLunVO lun, WhileCompletion whileCompletion, JoinPoint jp) {
        // The ref is looked up for the destination host and the LUN's storage.
        BlockPrimaryStorageHostRefVO hostRef = ajc$this.getBlockPrimaryStorageHostRefVO(spec.getDestHost().getUuid(), lun.getPrimaryStorageUuid());
        if (hostRef == null) {
            // A LUN on a storage the host does not belong to records an error and calls allDone
            // rather than done.
            whileCompletion.addError(Platform.operr("host[uuid:%s] is not a host of block primary storage[uuid:%s] that volume[uuid:%s] is on",
                    spec.getDestHost().getUuid(), lun.getPrimaryStorageUuid(), lun.getVolumeUuid()));
            whileCompletion.allDone();
            return;
        }
        FlowChain chain = FlowChainBuilder.newSimpleFlowChain();
        chain.setName(String.format("map-lun-%s-to-host-%s-for-vm", lun.getName(), hostRef.getHostUuid()));
        // MapLunToHostFlow is given the LUN and the host ref under the two Params keys.
        chain.putData(new AbstractMap.SimpleEntry<>(BlockPrimaryStorageConstants.Params.BlockScsiLun, lun),
                new AbstractMap.SimpleEntry<>(BlockPrimaryStorageConstants.Params.BlockPrimaryStorageHostRef, hostRef));
        chain.then(new MapLunToHostFlow());
        // $23 and $22 end this LUN's pass on success and on failure.
        chain.done(new BlockPrimaryStorageFactory$23(ajc$this, whileCompletion, new AsyncBackup[0], whileCompletion));
        chain.error(new BlockPrimaryStorageFactory$22(ajc$this, whileCompletion, new AsyncBackup[0], whileCompletion));
        chain.start();
    }

    /** The LUNs of the VM's root and data volumes, when the VM has a host. */
    private static List<BlockScsiLunVO> lunsOnHost(VmInstanceSpec spec) {
        // The root volume comes first, then the data volumes; the in() query returns matching
        // records whatever the order of the uuids.
        List<String> volumeUuids = new ArrayList<>();
        if (spec.getDestRootVolume() != null) {
            volumeUuids.add(spec.getDestRootVolume().getUuid());
        }
        if (spec.getDestDataVolumes() != null) {
            spec.getDestDataVolumes().forEach(v -> volumeUuids.add(v.getUuid()));
        }
        // For example, a spec with a root volume but no destination host gives an empty list, and
        // no query runs.
        return volumeUuids.isEmpty() || spec.getDestHost() == null ? new ArrayList<>()
                : Q.New(BlockScsiLunVO.class).in(BlockScsiLunVO_.volumeUuid, volumeUuids).list();
    }

    /**
     * A stopping VM lets go of the LUNs of its volumes on its host: the host logs out of each LUN
     * (a host that cannot is left as it is), then the array deletes each LUN's map to the host.
     */
    @Override
    public void preReleaseVmResource(VmInstanceSpec spec, Completion completion) {
        // The LUN list is built the same way as at VM start, so a spec with no destination host
        // releases nothing.
        List<BlockScsiLunVO> luns = lunsOnHost(spec);
        if (luns.isEmpty()) {
            completion.success();
            return;
        }
        String hostUuid = spec.getDestHost().getUuid();
        // Settled by $10 when the logout loop ends.
        FutureCompletion loggedOut = new FutureCompletion(completion);
        new While<>(luns).each((lun, whileCompletion) -> {
            JoinPoint jp = Factory.makeJP(ajc$tjp_15, this, this, new Object[]{luns, hostUuid, lun, whileCompletion});
            AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new BlockPrimaryStorageFactory$AjcClosure31(new Object[]{this, luns, hostUuid, lun, whileCompletion, jp}), jp);
        }).run(new BlockPrimaryStorageFactory$10(this, completion, new AsyncBackup[0], loggedOut));
        // Blocks this thread for up to 60000 ms; the unmaps below start after the wait, and the
        // result of loggedOut is never read.
        loggedOut.await(60000);
        // A second future, for the unmap loop.
        FutureCompletion future = new FutureCompletion(completion);
        new While<>(luns).each((lun, whileCompletion) -> {
            JoinPoint jp = Factory.makeJP(ajc$tjp_16, this, this, new Object[]{luns, hostUuid, lun, whileCompletion});
            AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new BlockPrimaryStorageFactory$AjcClosure33(new Object[]{this, luns, hostUuid, lun, whileCompletion, jp}), jp);
        }).run(new BlockPrimaryStorageFactory$16(this, completion, new AsyncBackup[0], future));
        // Waits up to another 60 s, so a release can hold this thread for up to 120 s in all.
        passOn(future, completion);
    }

    static final void lambda$3_aroundBody30(BlockPrimaryStorageFactory ajc$this, List luns, String hostUuid, BlockScsiLunVO lun, WhileCompletion whileCompletion, JoinPoint jp) {
        ajc$this.logoutLun(hostUuid, lun, whileCompletion);
    }

    static final void lambda$5_aroundBody32(BlockPrimaryStorageFactory ajc$this, List luns, String hostUuid, BlockScsiLunVO lun, WhileCompletion whileCompletion, JoinPoint jp) {
        // A host that is no longer in the LUN's storage is skipped with done() instead of an
        // error.
        BlockPrimaryStorageHostRefVO hostRef = ajc$this.getBlockPrimaryStorageHostRefVO(hostUuid, lun.getPrimaryStorageUuid());
        if (hostRef == null) {
            whileCompletion.done();
            return;
        }
        // $14 and $15 end this LUN's pass on success and on failure.
        unmapLun(lun, hostRef, new BlockPrimaryStorageFactory$14(ajc$this, whileCompletion, new AsyncBackup[0], whileCompletion),
                new BlockPrimaryStorageFactory$15(ajc$this, whileCompletion, new AsyncBackup[0], whileCompletion));
    }

    /**
     * A data volume detached from a VM is cleaned up from the VM's hosts (the one it runs on, the one
     * it ran on last): each host logs out of the volume's LUN (a host that cannot is left as it is),
     * then the array deletes the LUN's map to each host.
     */
    @Override
    public void afterDetachVolume(VmInstanceInventory vm, VolumeInventory volume, Completion completion) {
        String volumeUuid = volume.getUuid();
        // For example, a VM running on h1 with last host h1 gives [h1], a stopped VM with last
        // host h0 gives [h0], and a VM with neither gives an empty list.
        List<String> hostUuids = Stream.of(vm.getHostUuid(), vm.getLastHostUuid()).filter(Objects::nonNull).distinct().collect(Collectors.toList());
        FutureCompletion loggedOut = new FutureCompletion(completion);
        new While<>(hostUuids).each((hostUuid, whileCompletion) -> {
            JoinPoint jp = Factory.makeJP(ajc$tjp_13, this, this, new Object[]{vm, volumeUuid, hostUuid, whileCompletion});
            AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new BlockPrimaryStorageFactory$AjcClosure27(new Object[]{this, vm, volumeUuid, hostUuid, whileCompletion, jp}), jp);
        }).run(new BlockPrimaryStorageFactory$10(this, completion, new AsyncBackup[0], loggedOut));
        // Blocks for up to 60 s; the unmaps then start whatever the logouts returned.
        loggedOut.await(60000);
        FutureCompletion future = new FutureCompletion(completion);
        new While<>(hostUuids).each((hostUuid, whileCompletion) -> {
            JoinPoint jp = Factory.makeJP(ajc$tjp_14, this, this, new Object[]{volumeUuid, vm, future, hostUuid, whileCompletion});
            AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new BlockPrimaryStorageFactory$AjcClosure29(new Object[]{this, volumeUuid, vm, future, hostUuid, whileCompletion, jp}), jp);
        }).run(new BlockPrimaryStorageFactory$13(this, completion, new AsyncBackup[0], future));
        // Together with the wait above, a detach can hold this thread for up to 120 s.
        passOn(future, completion);
    }

    static final void lambda$0_aroundBody26(BlockPrimaryStorageFactory ajc$this, VmInstanceInventory vm, String volumeUuid, String hostUuid, WhileCompletion whileCompletion, JoinPoint jp) {
        // The LUN is looked up again for each host; a volume with no LUN record ends the pass with
        // done().
        BlockScsiLunVO lun = Q.New(BlockScsiLunVO.class).eq(BlockScsiLunVO_.volumeUuid, volumeUuid).find();
        if (lun == null) {
            whileCompletion.done();
            return;
        }
        ajc$this.logoutLun(hostUuid, lun, whileCompletion);
    }

    /** An array that cannot unmap fails the clean-up, through its error handler. */
    static final void lambda$1_aroundBody28(BlockPrimaryStorageFactory ajc$this, String volumeUuid, VmInstanceInventory vm, FutureCompletion future, String hostUuid, WhileCompletion whileCompletion, JoinPoint jp) {
        BlockScsiLunVO lun = Q.New(BlockScsiLunVO.class).eq(BlockScsiLunVO_.volumeUuid, volumeUuid).find();
        // hostRef is null when the volume has no LUN record or the host is not in the LUN's
        // storage, and in either case the pass ends quietly.
        BlockPrimaryStorageHostRefVO hostRef = lun == null ? null : ajc$this.getBlockPrimaryStorageHostRefVO(hostUuid, lun.getPrimaryStorageUuid());
        if (hostRef == null) {
            whileCompletion.done();
            return;
        }
        // The error handler $26 is given the future itself, not whileCompletion, whereas
        // preReleaseVmResource passes $15 with whileCompletion.
        unmapLun(lun, hostRef, new BlockPrimaryStorageFactory$11(ajc$this, whileCompletion, new AsyncBackup[0], whileCompletion), new BlockPrimaryStorageFactory$26(ajc$this, future));
    }

    /** The host logs out of the LUN, when it is a host of the LUN's storage; a failure is added to the loop's errors. */
    private void logoutLun(String hostUuid, BlockScsiLunVO lun, WhileCompletion whileCompletion) {
        // A host outside the LUN's storage has nothing to log out of, so the pass ends with
        // done().
        if (getBlockPrimaryStorageHostRefVO(hostUuid, lun.getPrimaryStorageUuid()) == null) {
            whileCompletion.done();
            return;
        }
        // The backend gives the iSCSI server of the target; LoopStepCompletion ends the loop step
        // with the logout's result.
        new BlockPrimaryStorageKvmCommandDispatcher().logoutTarget(hostUuid, lun, getBlockPrimaryStorageDeviceBackend(lun.getPrimaryStorageUuid()).getIscsiServer(lun),
                new BlockPrimaryStorageBase.LoopStepCompletion(whileCompletion));
    }

    /** The array deletes the LUN's map to the host; the handlers end the loop's pass. */
    private static void unmapLun(BlockScsiLunVO lun, BlockPrimaryStorageHostRefVO hostRef, FlowDoneHandler done, FlowErrorHandler error) {
        // Static: everything that DeleteLunMapFlow needs travels in the flow data under the two
        // Params keys.
        FlowChain chain = FlowChainBuilder.newSimpleFlowChain();
        chain.setName(String.format("unmap-lun-%s-from-host-%s", lun.getName(), hostRef.getHostUuid()));
        chain.putData(new AbstractMap.SimpleEntry<>(BlockPrimaryStorageConstants.Params.BlockScsiLun, lun),
                new AbstractMap.SimpleEntry<>(BlockPrimaryStorageConstants.Params.BlockPrimaryStorageHostRef, hostRef));
        chain.then(new DeleteLunMapFlow());
        chain.done(done);
        chain.error(error);
        chain.start();
    }

    /** Waits for the loop's future, then passes its result on to the completion. */
    private static void passOn(FutureCompletion future, Completion completion) {
        // 60000 ms is 60 s; the result is read after at most that long.
        future.await(60000);
        if (future.isSuccess()) {
            completion.success();
        } else {
            completion.fail(future.getErrorCode());
        }
    }

    @Override
    public void failedToDetachVolume(VmInstanceInventory vm, VolumeInventory volume, ErrorCode errorCode) {
    }

    @Override
    public String createTemplateFromVolumeSnapshotPrimaryStorageType() {
        // Ties createTemplateFromVolumeSnapshot to storages whose type is "Block".
        return BlockPrimaryStorageConstants.BLOCK_PRIMARY_STORAGE_TYPE;
    }

    /**
     * A template of a snapshot on the array: a LUN cloned from the snapshot, mapped to a connected
     * host of the storage and found there, is kept as the image's cache; that host uploads it to
     * the backup storage. The cache stays, so there is no temporary template to delete.
     */
    @Override
    public WorkflowTemplate createTemplateFromVolumeSnapshot(ParamIn paramIn) {
        PrimaryStorageVO ps = dbf.findByUuid(paramIn.getPrimaryStorageUuid(), PrimaryStorageVO.class);
        // Takes the first Connected ref found, with limit 1 and no ordering, so which host uploads
        // is not fixed.
        BlockPrimaryStorageHostRefVO hostRef = Q.New(BlockPrimaryStorageHostRefVO.class).eq(PrimaryStorageHostRefVO_.primaryStorageUuid, ps.getUuid())
                .eq(PrimaryStorageHostRefVO_.status, PrimaryStorageHostStatus.Connected).limit(1).find();
        // With no connected host, the method throws at once, before any array work.
        if (hostRef == null) {
            throw new OperationFailureException(Platform.operr("no connected host of block primary storage[uuid:%s] to upload the template of snapshot[uuid:%s]",
                    ps.getUuid(), paramIn.getSnapshot().getUuid()));
        }
        BlockScsiLunVO snapshotLun = new BlockScsiLunVO();
        // The snapshot's install path holds the array's snapshot id; a non-numeric path makes
        // Integer.valueOf throw NumberFormatException.
        snapshotLun.setId(Integer.valueOf(paramIn.getSnapshot().getPrimaryStorageInstallPath()));
        String lunName = new BlockPrimaryStorageBase(ps).generateImageCacheLunName(paramIn.getImage().getUuid());
        // The new record has only a uuid, a name and a storage set; no size or volume uuid is set
        // here.
        BlockScsiLunVO newBlockScsiLunVO = new BlockScsiLunVO();
        newBlockScsiLunVO.setUuid(Platform.getUuid());
        newBlockScsiLunVO.setName(lunName);
        newBlockScsiLunVO.setPrimaryStorageUuid(ps.getUuid());
        WorkflowTemplate template = new WorkflowTemplate();
        // $30 gets the backend, the snapshot LUN, the name, the new record and the chosen host;
        // $31 gets the same record and host uuid for the upload.
        template.setCreateTemporaryTemplate(new BlockPrimaryStorageFactory$30(this, getBlockPrimaryStorageDeviceBackend(ps.getUuid()), snapshotLun, lunName, ps,
                newBlockScsiLunVO, hostRef.getHostUuid(), hostRef, paramIn));
        template.setUploadToBackupStorage(new BlockPrimaryStorageFactory$31(this, ps, paramIn, newBlockScsiLunVO, hostRef.getHostUuid()));
        return template;
    }

    /** The block storages attached to the host's cluster. */
    private List findBlockStorageUuidByHostUuid(String hostUuid) {
        // The query runs inside a Spring transaction through AnnotationTransactionAspect; the
        // closure calls findBlockStorageUuidByHostUuid_aroundBody2.
        return (List) AnnotationTransactionAspect.aspectOf().ajc$around$org_springframework_transaction_aspectj_AbstractTransactionAspect$1$2a73e96c(this,
                new BlockPrimaryStorageFactory$AjcClosure3(new Object[]{this, hostUuid}), ajc$tjp_1);
    }

    static final List findBlockStorageUuidByHostUuid_aroundBody2(BlockPrimaryStorageFactory ajc$this, String hostUuid) {
        // Joins the host to the storage attachments of its cluster and keeps only storages of type
        // Block; distinct drops repeated uuids.
        return SQL.New("select distinct ref.primaryStorageUuid from PrimaryStorageClusterRefVO ref, PrimaryStorageVO ps, HostVO host"
                + " where host.uuid = :hostUuid and ref.clusterUuid = host.clusterUuid and ps.uuid = ref.primaryStorageUuid and ps.type = :type", String.class)
                .param("hostUuid", hostUuid).param("type", BlockPrimaryStorageConstants.BLOCK_PRIMARY_STORAGE_TYPE).list();
    }

    /** A connecting KVM host is brought into each block storage of its cluster, one after another. */
    @Override
    public Flow createKvmHostConnectingFlow(KVMHostConnectedContext context) {
        // A new flow for each connecting host, holding the factory and the host's context.
        return new HostConnectingFlow(this, context);
    }

    static class HostConnectingFlow extends NoRollbackFlow {
        String __name__ = "init-block-primary-storages-on-host";
        private final BlockPrimaryStorageFactory factory;
        private final KVMHostConnectedContext context;

        HostConnectingFlow(BlockPrimaryStorageFactory factory, KVMHostConnectedContext context) {
            this.factory = factory;
            this.context = context;
        }

        @Override
        public void run(FlowTrigger trigger, Map data) {
            // The uuid list is read once, and its iterator drives initBlockStorage one storage at
            // a time.
            factory.initBlockStorage(factory.findBlockStorageUuidByHostUuid(context.getInventory().getUuid()).iterator(), trigger, data, context);
        }
    }

    /** Brings the host into the next storage of the iterator (a host new to the storage gets its record first). */
    void initBlockStorage(Iterator iterator, FlowTrigger trigger, Map data, KVMHostConnectedContext context) {
        // When no storages are left, or there were none, the host connect flow goes on.
        if (!iterator.hasNext()) {
            trigger.next();
            return;
        }
        String priUuid = (String) iterator.next();
        String hostUuid = context.getInventory().getUuid();
        BlockPrimaryStorageHostRefVO ref = getBlockPrimaryStorageHostRefVO(hostUuid, priUuid);
        // newAdded tells the storage service that the host is new to it; for a new ref, the
        // initiator name and metadata sent are those of a fresh record.
        boolean newAdded = ref == null;
        if (newAdded) {
            ref = new BlockPrimaryStorageHostRefVO();
            ref.setHostUuid(hostUuid);
            ref.setPrimaryStorageUuid(priUuid);
            // Persisted before the message is sent, so the service can find the ref.
            ref = dbf.persistAndRefresh(ref);
        }
        InitBlockPrimaryStorageOnHostConnectedMsg msg = new InitBlockPrimaryStorageOnHostConnectedMsg();
        msg.setPrimaryStorageUuid(priUuid);
        msg.setHostUuid(hostUuid);
        msg.setNewAdded(newAdded);
        msg.setInitiatorName(ref.getInitiatorName());
        msg.setMetadata(ref.getMetadata());
        // Routes the message to the block service instance that owns this storage.
        bus.makeTargetServiceIdByResourceUuid(msg, BlockPrimaryStorageConstants.SERVICE_ID, priUuid);
        // $2 receives the iterator, the trigger, the data and the context, so that it can go on to
        // the next storage.
        bus.send(msg, new BlockPrimaryStorageFactory$2(this, trigger, new AsyncBackup[0], trigger, context, priUuid, iterator, data));
    }

    /**
     * A VM's volume took the bits of another volume: the LUN that holds them is the volume's now, and
     * the volume's former LUN the other volume's; each LUN is renamed on the array after its volume.
     */
    @Override
    public void afterChangeVmVolumeInstallPath(String oldVolumeUuid, VolumeInventory newVol, Completion completion) {
        // Only volumes on block storages are handled; other volumes pass through.
        PrimaryStorageVO ps = newVol.getPrimaryStorageUuid() == null ? null : dbf.findByUuid(newVol.getPrimaryStorageUuid(), PrimaryStorageVO.class);
        if (ps == null || !BlockPrimaryStorageConstants.BLOCK_PRIMARY_STORAGE_TYPE.equals(ps.getType())) {
            completion.success();
            return;
        }
        // The LUN that now holds the bits is found by wwn within this storage; for example, an
        // install path ending in wwn-0xabc123 gives abc123.
        BlockScsiLunVO lun = Q.New(BlockScsiLunVO.class).eq(LunAO_.wwn, StringUtils.substringAfter(newVol.getInstallPath(), "wwn-0x"))
                .eq(BlockScsiLunVO_.primaryStorageUuid, ps.getUuid()).find();
        // The volume's current LUN record, read by volume uuid before any rename changes it.
        BlockScsiLunVO formerLun = Q.New(BlockScsiLunVO.class).eq(BlockScsiLunVO_.volumeUuid, newVol.getUuid()).find();
        BlockPrimaryStorageBase base = new BlockPrimaryStorageBase(ps);
        BlockPrimaryStorageDeviceBackend bkd = getBlockPrimaryStorageDeviceBackend(ps.getUuid());
        // The former LUN goes to the old volume only when it is not the LUN found by wwn; if both
        // are the same record, only the second rename runs.
        if (formerLun != null && (lun == null || !formerLun.getUuid().equals(lun.getUuid()))) {
            renameLun(bkd, formerLun, oldVolumeUuid, base.generateLunName(oldVolumeUuid), completion);
        }
        if (lun != null) {
            renameLun(bkd, lun, newVol.getUuid(), base.generateLunName(newVol.getUuid()), completion);
        }
        // The completion succeeds without waiting for the array renames started above.
        completion.success();
    }

    /** The LUN's record follows its volume; the array's rename is only logged. */
    private void renameLun(BlockPrimaryStorageDeviceBackend bkd, BlockScsiLunVO lun, String volumeUuid, String name, Completion completion) {
        // The record is changed and saved first, so the database follows the volume even when the
        // array rename fails.
        lun.setVolumeUuid(volumeUuid);
        lun.setName(name);
        dbf.update(lun);
        // $25 is given the completion and the LUN, not the loop state.
        bkd.updateLunName(lun, name, new BlockPrimaryStorageFactory$25(this, completion, new AsyncBackup[0], lun));
    }

    /**
     * Before the KVM host takes the live snapshots of a VM's volumes, those of the volumes on block
     * storages are taken on the array, each with its own record.
     */
    @Override
    public void beforeTakeLiveSnapshotsOnVolumes(CreateVolumesSnapshotOverlayInnerMsg msg, TakeVolumesSnapshotOnKvmMsg kvmMsg, Map data, Completion completion) {
        // Only jobs whose storage is of type Block are taken; the others are skipped here.
        List<CreateVolumesSnapshotsJobStruct> jobs = new ArrayList<>();
        for (CreateVolumesSnapshotsJobStruct job : msg.getVolumeSnapshotJobs()) {
            PrimaryStorageVO ps = job.getPrimaryStorageUuid() == null ? null : dbf.findByUuid(job.getPrimaryStorageUuid(), PrimaryStorageVO.class);
            if (ps != null && BlockPrimaryStorageConstants.BLOCK_PRIMARY_STORAGE_TYPE.equals(ps.getType())) {
                jobs.add(job);
            }
        }
        // A shared list that each job's callback adds its error to; $29 gets it together with the
        // completion when the loop ends.
        ErrorCodeList errList = new ErrorCodeList();
        // Each job enters the advice with a join point for lambda$9; the closure calls
        // lambda$9_aroundBody36.
        new While<>(jobs).all((struct, whileCompletion) -> {
            JoinPoint jp = Factory.makeJP(ajc$tjp_18, this, this, new Object[]{msg, errList, struct, whileCompletion});
            AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new BlockPrimaryStorageFactory$AjcClosure37(new Object[]{this, msg, errList, struct, whileCompletion, jp}), jp);
        }).run(new BlockPrimaryStorageFactory$29(this, completion, new AsyncBackup[0], errList, completion));
    }

    /** The snapshot's record is made first; the storage takes the snapshot on the array and the record is filled. */
    static final void lambda$9_aroundBody36(BlockPrimaryStorageFactory ajc$this, CreateVolumesSnapshotOverlayInnerMsg msg, ErrorCodeList errList, CreateVolumesSnapshotsJobStruct struct, WhileCompletion whileCompletion, JoinPoint jp) {
        VolumeSnapshotVO vo = new VolumeSnapshotVO();
        // The uuid and name come from the job's current snapshot struct, and the status starts as
        // Creating.
        vo.setUuid(struct.getVolumeSnapshotStruct().getCurrent().getUuid());
        vo.setName(struct.getVolumeSnapshotStruct().getCurrent().getName());
        vo.setVolumeUuid(struct.getVolumeUuid());
        vo.setPrimaryStorageUuid(struct.getPrimaryStorageUuid());
        vo.setStatus(VolumeSnapshotStatus.Creating);
        vo = ajc$this.dbf.persistAndRefresh(vo);
        TakeSnapshotMsg tmsg = new TakeSnapshotMsg();
        tmsg.setPrimaryStorageUuid(struct.getPrimaryStorageUuid());
        tmsg.setStruct(struct.getVolumeSnapshotStruct());
        // Sent under the "storage.primary" service id rather than
        // BlockPrimaryStorageConstants.SERVICE_ID, routed by the storage's uuid.
        ajc$this.bus.makeTargetServiceIdByResourceUuid(tmsg, "storage.primary", struct.getPrimaryStorageUuid());
        // $28 receives the saved record, the struct, the error list and the loop completion.
        ajc$this.bus.send(tmsg, new BlockPrimaryStorageFactory$28(ajc$this, whileCompletion, new AsyncBackup[0], errList, whileCompletion, vo, struct));
    }
}

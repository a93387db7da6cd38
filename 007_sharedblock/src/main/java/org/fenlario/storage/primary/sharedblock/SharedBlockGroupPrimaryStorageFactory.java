/*
 * Connects the shared-block group storage type to the primary-storage framework and to KVM agent
 * hooks. Adding storage persists a group record with a not-initialized tag, and each lookup builds
 * a fresh group base. Around snapshot, block-commit, block-pull and snapshot-check steps on a
 * host, it looks up the volume's primary storage record. When that storage is of this type, it
 * hands the step to the group base or to the hypervisor backend matched to the host; otherwise the
 * step passes straight through. It also sends self-fencer setup and cancellation to the storage's
 * service over the bus, lists connected hosts with a paged query, and asks for capacity recounts.
 */
package org.fenlario.storage.primary.sharedblock;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import java.util.Map;
import javax.persistence.TypedQuery;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.fenlario.core.aspect.AsyncSafeAspect;
import org.fenlario.core.db.Q;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.host.CheckSnapshotOnHypervisorMsg;
import org.fenlario.header.host.CommitVolumeSnapshotOnHypervisorMsg;
import org.fenlario.header.host.CommitVolumeSnapshotOnHypervisorReply;
import org.fenlario.header.host.HypervisorType;
import org.fenlario.header.host.PullVolumeSnapshotOnHypervisorMsg;
import org.fenlario.header.host.PullVolumeSnapshotOnHypervisorReply;
import org.fenlario.header.host.TakeSnapshotOnHypervisorMsg;
import org.fenlario.header.storage.snapshot.CreateTemplateFromVolumeSnapshotExtensionPoint;
import org.fenlario.header.storage.snapshot.CreateVolumesSnapshotOverlayInnerMsg;
import org.fenlario.header.storage.snapshot.CreateVolumesSnapshotsJobStruct;
import org.fenlario.header.storage.snapshot.TakeVolumesSnapshotOnKvmMsg;
import org.fenlario.header.vm.VmInstanceAO_;
import org.fenlario.header.vm.VmInstanceState;
import org.fenlario.header.vm.VmInstanceVO;
import org.fenlario.header.vo.ResourceVO_;
import org.fenlario.header.volume.VolumeFormat;
import org.fenlario.header.volume.VolumeInventory;
import org.fenlario.kvm.KVMAgentCommands;
import org.fenlario.kvm.KVMBlockCommitExtensionPoint;
import org.fenlario.kvm.KVMBlockPullExtensionPoint;
import org.fenlario.kvm.KVMCheckSnapshotExtensionPoint;
import org.fenlario.kvm.KVMHostInventory;
import org.fenlario.kvm.KVMTakeSnapshotExtensionPoint;
import org.fenlario.kvm.KVMTakeVolumesSnapshotExtensionPoint;
import org.fenlario.kvm.KvmSetupSelfFencerExtensionPoint;

import org.fenlario.core.aspect.ExceptionSafeAspect;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.componentloader.PluginRegistry;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.header.exception.CloudRuntimeException;
import org.fenlario.header.host.HostInventory;
import org.fenlario.header.host.HostStatus;
import org.fenlario.header.host.HostVO;
import org.fenlario.header.storage.primary.APIAddPrimaryStorageMsg;
import org.fenlario.header.storage.primary.PrimaryStorageFactory;
import org.fenlario.header.storage.primary.PrimaryStorageHostStatus;
import org.fenlario.header.storage.primary.PrimaryStorageInventory;
import org.fenlario.header.storage.primary.PrimaryStorageType;
import org.fenlario.header.storage.primary.PrimaryStorageVO;
import org.fenlario.header.storage.primary.RecalculatePrimaryStorageCapacityMsg;
import org.fenlario.storage.primary.PrimaryStorageBase;
import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * The factory of the shared-block group primary storage type: adds a group and gives the storage
 * base that handles its messages.
 */
public class SharedBlockGroupPrimaryStorageFactory implements PrimaryStorageFactory, KvmSetupSelfFencerExtensionPoint, KVMTakeSnapshotExtensionPoint,
        CreateTemplateFromVolumeSnapshotExtensionPoint, KVMTakeVolumesSnapshotExtensionPoint,
        KVMBlockCommitExtensionPoint, KVMBlockPullExtensionPoint, KVMCheckSnapshotExtensionPoint {
    static final CLogger logger = Utils.getLogger(SharedBlockGroupPrimaryStorageFactory.class);
    /**
     * Every hook compares this name with PrimaryStorageVO.getType() as a string to decide whether
     * a storage belongs to this factory; the same string is also stored as the group's mount path.
     */
    public static final PrimaryStorageType type = new PrimaryStorageType("SharedBlock");

    @Autowired
    protected CloudBus bus;
    @Autowired
    protected DatabaseFacade dbf;
    /**
     * Supplies the SharedBlockHypervisorFactory extensions that several methods search, taking the
     * first whose hypervisor type matches.
     */
    @Autowired
    private PluginRegistry pluginRgty;

    /**
     * Builds the join point static parts below once, at class load; each call then only adds its
     * own arguments through Factory.makeJP.
     */
    private static final Factory FACTORY = new Factory("SharedBlockGroupPrimaryStorageFactory.java", SharedBlockGroupPrimaryStorageFactory.class);
    /**
     * In each signature, "1" is the public modifier and the parameter types are listed
     * colon-separated in declaration order; they have to match the method the static part stands
     * for.
     */
    private static final JoinPoint.StaticPart STATIC_PART_12 = FACTORY.makeSJP("method-execution", FACTORY.makeMethodSig("1", "kvmSetupSelfFencer",
            "org.fenlario.storage.primary.sharedblock.SharedBlockGroupPrimaryStorageFactory",
            "org.fenlario.kvm.KvmSetupSelfFencerExtensionPoint$KvmSetupSelfFencerParam:org.fenlario.header.core.Completion", "", "", "void"), 0);
    private static final JoinPoint.StaticPart STATIC_PART_14 = FACTORY.makeSJP("method-execution", FACTORY.makeMethodSig("1", "kvmCancelSelfFencer",
            "org.fenlario.storage.primary.sharedblock.SharedBlockGroupPrimaryStorageFactory",
            "org.fenlario.kvm.KvmSetupSelfFencerExtensionPoint$KvmCancelSelfFencerParam:org.fenlario.header.core.Completion", "", "", "void"), 0);

    private static final JoinPoint.StaticPart STATIC_PART_10 = FACTORY.makeSJP("method-execution", FACTORY.makeMethodSig("1", "beforeTakeSnapshot",
            "org.fenlario.storage.primary.sharedblock.SharedBlockGroupPrimaryStorageFactory",
            "org.fenlario.kvm.KVMHostInventory:org.fenlario.header.host.TakeSnapshotOnHypervisorMsg:org.fenlario.kvm.KVMAgentCommands$TakeSnapshotCmd:org.fenlario.header.core.Completion", "", "", "void"), 0);

    private static final JoinPoint.StaticPart STATIC_PART_18 = FACTORY.makeSJP("method-execution", FACTORY.makeMethodSig("1", "beforeCommitVolume",
            "org.fenlario.storage.primary.sharedblock.SharedBlockGroupPrimaryStorageFactory",
            "org.fenlario.kvm.KVMHostInventory:org.fenlario.header.host.CommitVolumeSnapshotOnHypervisorMsg:org.fenlario.kvm.KVMAgentCommands$BlockCommitCmd:org.fenlario.header.core.Completion", "", "", "void"), 0);
    private static final JoinPoint.StaticPart STATIC_PART_20 = FACTORY.makeSJP("method-execution", FACTORY.makeMethodSig("1", "afterCommitVolume",
            "org.fenlario.storage.primary.sharedblock.SharedBlockGroupPrimaryStorageFactory",
            "org.fenlario.kvm.KVMHostInventory:org.fenlario.header.host.CommitVolumeSnapshotOnHypervisorMsg:org.fenlario.kvm.KVMAgentCommands$BlockCommitCmd:org.fenlario.header.host.CommitVolumeSnapshotOnHypervisorReply:org.fenlario.header.core.Completion", "", "", "void"), 0);
    private static final JoinPoint.StaticPart STATIC_PART_22 = FACTORY.makeSJP("method-execution", FACTORY.makeMethodSig("1", "beforePullVolume",
            "org.fenlario.storage.primary.sharedblock.SharedBlockGroupPrimaryStorageFactory",
            "org.fenlario.kvm.KVMHostInventory:org.fenlario.header.host.PullVolumeSnapshotOnHypervisorMsg:org.fenlario.kvm.KVMAgentCommands$BlockPullCmd:org.fenlario.header.core.Completion", "", "", "void"), 0);

    private static final JoinPoint.StaticPart STATIC_PART_16 = FACTORY.makeSJP("method-execution", FACTORY.makeMethodSig("1", "beforeCheckSnapshot",
            "org.fenlario.storage.primary.sharedblock.SharedBlockGroupPrimaryStorageFactory",
            "org.fenlario.kvm.KVMHostInventory:org.fenlario.header.host.CheckSnapshotOnHypervisorMsg:org.fenlario.kvm.KVMAgentCommands$CheckSnapshotCmd:org.fenlario.header.core.Completion", "", "", "void"), 0);

    /** Before the host checks a chain on a shared-block group, the chain's logical volumes are shared on the host so it can read them. */
    @Override
    public void beforeCheckSnapshot(KVMHostInventory host, CheckSnapshotOnHypervisorMsg msg, KVMAgentCommands.CheckSnapshotCmd cmd, Completion completion) {
        // This object is passed as both the executing object and the target, and the four
        // arguments are given in declaration order.
        JoinPoint jp = Factory.makeJP(STATIC_PART_16, this, this, new Object[]{host, msg, cmd, completion});
        // The work does not run inline here; it goes through the AsyncSafeAspect around advice,
        // with a closure holding this, the arguments and the join point.
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new SharedBlockGroupPrimaryStorageFactory$AjcClosure17(new Object[]{this, host, msg, cmd, completion, jp}), jp);
    }

    static final void beforeCheckSnapshot_aroundBody16(SharedBlockGroupPrimaryStorageFactory ajc$this, KVMHostInventory host, CheckSnapshotOnHypervisorMsg msg,
            KVMAgentCommands.CheckSnapshotCmd cmd, Completion completion, JoinPoint jp) {
        // A null uuid skips the database lookup. A missing record, a storage of another type, or a
        // message with no chain to check all succeed at once, so checks on other storage are not
        // delayed.
        PrimaryStorageVO ps = msg.getPrimaryStorageUuid() == null ? null : ajc$this.dbf.findByUuid(msg.getPrimaryStorageUuid(), PrimaryStorageVO.class);
        if (ps == null || !type.toString().equals(ps.getType()) || msg.getVolumeChainToCheck() == null) {
            completion.success();
            return;
        }
        // Only the first extension whose hypervisor type equals the host's is used; if none
        // matches, the loop falls through to the plain success below.
        for (SharedBlockHypervisorFactory f : ajc$this.pluginRgty.getExtensionList(SharedBlockHypervisorFactory.class)) {
            if (f.getHypervisorType().equals(host.getHypervisorType())) {
                // the volume's own top is held by the VM already; the rest of the chain is shared on the host
                List<String> chain = new ArrayList<>(msg.getVolumeChainToCheck());
                // List.remove drops only the first entry equal to the current path. For example, a
                // chain [a, b, c] with current path c activates [a, b]. If the path is absent, the
                // whole chain is activated.
                chain.remove(msg.getCurrentInstallPath());
                ((SharedBlockKvmBackend) f.getHypervisorBackend(ps)).activate(chain, ps.getUuid(), host.getUuid(), LvmlockdLockingType.SHARE, false, false, completion);
                // Returning here matters because activate owns the completion now; falling through
                // would call success a second time.
                return;
            }
        }
        completion.success();
    }

    /** The base of the shared-block group the volume is on, or null when it is on another storage. */
    private SharedBlockGroupPrimaryStorageBase groupOf(VolumeInventory volume) {
        // A null volume or a volume with no primary storage uuid yields null without touching the
        // database.
        String psUuid = volume == null ? null : volume.getPrimaryStorageUuid();
        PrimaryStorageVO ps = psUuid == null ? null : dbf.findByUuid(psUuid, PrimaryStorageVO.class);
        // A new base is built on each call through getPrimaryStorage, so nothing is kept between
        // hooks.
        return ps == null || !type.toString().equals(ps.getType()) ? null : (SharedBlockGroupPrimaryStorageBase) getPrimaryStorage(ps);
    }

    /** A live commit of a volume on a shared-block group is prepared by the group. */
    @Override
    public void beforeCommitVolume(KVMHostInventory host, CommitVolumeSnapshotOnHypervisorMsg msg, KVMAgentCommands.BlockCommitCmd cmd, Completion completion) {
        JoinPoint jp = Factory.makeJP(STATIC_PART_18, this, this, new Object[]{host, msg, cmd, completion});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new SharedBlockGroupPrimaryStorageFactory$AjcClosure19(new Object[]{this, host, msg, cmd, completion, jp}), jp);
    }

    static final void beforeCommitVolume_aroundBody18(SharedBlockGroupPrimaryStorageFactory ajc$this, KVMHostInventory host, CommitVolumeSnapshotOnHypervisorMsg msg,
            KVMAgentCommands.BlockCommitCmd cmd, Completion completion, JoinPoint jp) {
        // Volumes on any other storage, or messages with no volume, succeed untouched; only
        // shared-block volumes reach the group.
        SharedBlockGroupPrimaryStorageBase base = ajc$this.groupOf(msg.getVolume());
        if (base == null) {
            completion.success();
            return;
        }
        // The group base now owns the completion and must end it itself.
        base.beforeCommitVolume(host, msg, cmd, completion);
    }

    /** A live commit of a volume on a shared-block group is finished by the group. */
    @Override
    public void afterCommitVolume(KVMHostInventory host, CommitVolumeSnapshotOnHypervisorMsg msg, KVMAgentCommands.BlockCommitCmd cmd,
            CommitVolumeSnapshotOnHypervisorReply reply, Completion completion) {
        JoinPoint jp = Factory.makeJP(STATIC_PART_20, this, this, new Object[]{host, msg, cmd, reply, completion});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new SharedBlockGroupPrimaryStorageFactory$AjcClosure21(new Object[]{this, host, msg, cmd, reply, completion, jp}), jp);
    }

    static final void afterCommitVolume_aroundBody20(SharedBlockGroupPrimaryStorageFactory ajc$this, KVMHostInventory host, CommitVolumeSnapshotOnHypervisorMsg msg,
            KVMAgentCommands.BlockCommitCmd cmd, CommitVolumeSnapshotOnHypervisorReply reply, Completion completion, JoinPoint jp) {
        // Same routing as the commit preparation: non-group volumes complete at once and the reply
        // is ignored for them.
        SharedBlockGroupPrimaryStorageBase base = ajc$this.groupOf(msg.getVolume());
        if (base == null) {
            completion.success();
            return;
        }
        base.afterCommitVolume(host, msg, cmd, reply, completion);
    }

    /** A live pull into a volume on a shared-block group is prepared by the group. */
    @Override
    public void beforePullVolume(KVMHostInventory host, PullVolumeSnapshotOnHypervisorMsg msg, KVMAgentCommands.BlockPullCmd cmd, Completion completion) {
        JoinPoint jp = Factory.makeJP(STATIC_PART_22, this, this, new Object[]{host, msg, cmd, completion});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new SharedBlockGroupPrimaryStorageFactory$AjcClosure23(new Object[]{this, host, msg, cmd, completion, jp}), jp);
    }

    static final void beforePullVolume_aroundBody22(SharedBlockGroupPrimaryStorageFactory ajc$this, KVMHostInventory host, PullVolumeSnapshotOnHypervisorMsg msg,
            KVMAgentCommands.BlockPullCmd cmd, Completion completion, JoinPoint jp) {
        // Non-group volumes succeed at once, so other storage types are not held up by this hook.
        SharedBlockGroupPrimaryStorageBase base = ajc$this.groupOf(msg.getVolume());
        if (base == null) {
            completion.success();
            return;
        }
        base.beforePullVolume(host, msg, cmd, completion);
    }

    /** A live pull into a volume on a shared-block group is finished by the group. */
    @Override
    public void afterPullVolume(KVMHostInventory host, PullVolumeSnapshotOnHypervisorMsg msg, KVMAgentCommands.BlockPullCmd cmd,
            PullVolumeSnapshotOnHypervisorReply reply, Completion completion) {
        // Unlike the other volume hooks, this one runs directly rather than through
        // AsyncSafeAspect; the routing is otherwise the same.
        SharedBlockGroupPrimaryStorageBase base = groupOf(msg.getVolume());
        if (base == null) {
            completion.success();
            return;
        }
        base.afterPullVolume(host, msg, cmd, reply, completion);
    }

    /** A snapshot of a volume on a shared-block group is prepared by the group's backend for the host's hypervisor. */
    @Override
    public void beforeTakeSnapshot(KVMHostInventory host, TakeSnapshotOnHypervisorMsg msg, KVMAgentCommands.TakeSnapshotCmd cmd, Completion completion) {
        JoinPoint jp = Factory.makeJP(STATIC_PART_10, this, this, new Object[]{host, msg, cmd, completion});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new SharedBlockGroupPrimaryStorageFactory$AjcClosure11(new Object[]{this, host, msg, cmd, completion, jp}), jp);
    }

    static final void beforeTakeSnapshot_aroundBody10(SharedBlockGroupPrimaryStorageFactory ajc$this, KVMHostInventory host, TakeSnapshotOnHypervisorMsg msg, KVMAgentCommands.TakeSnapshotCmd cmd, Completion completion, JoinPoint jp) {
        // The volume is read without a null check, unlike the groupOf path, so the message must
        // carry a volume.
        String psUuid = msg.getVolume().getPrimaryStorageUuid();
        PrimaryStorageVO ps = psUuid == null ? null : ajc$this.dbf.findByUuid(psUuid, PrimaryStorageVO.class);
        if (ps == null || !type.toString().equals(ps.getType())) {
            completion.success();
            return;
        }
        // The backend is chosen by matching the host's hypervisor type, not by a fixed type; if no
        // extension matches, the snapshot goes ahead with a plain success.
        for (SharedBlockHypervisorFactory f : ajc$this.pluginRgty.getExtensionList(SharedBlockHypervisorFactory.class)) {
            if (f.getHypervisorType().equals(host.getHypervisorType())) {
                ((SharedBlockKvmBackend) f.getHypervisorBackend(ps)).beforeSnapshotTake(host, msg, cmd, completion);
                return;
            }
        }
        completion.success();
    }

    /** The group's backend finishes a snapshot the agent took of a volume on a shared-block group. */
    @Override
    public void afterTakeSnapshot(KVMHostInventory host, TakeSnapshotOnHypervisorMsg msg, KVMAgentCommands.TakeSnapshotCmd cmd, KVMAgentCommands.TakeSnapshotResponse rsp) {
        // This hook has no completion: it runs synchronously and simply returns for other storage
        // types or when no hypervisor factory matches.
        String psUuid = msg.getVolume().getPrimaryStorageUuid();
        PrimaryStorageVO ps = psUuid == null ? null : dbf.findByUuid(psUuid, PrimaryStorageVO.class);
        if (ps == null || !type.toString().equals(ps.getType())) {
            return;
        }
        for (SharedBlockHypervisorFactory f : pluginRgty.getExtensionList(SharedBlockHypervisorFactory.class)) {
            if (f.getHypervisorType().equals(host.getHypervisorType())) {
                ((SharedBlockKvmBackend) f.getHypervisorBackend(ps)).afterSnapshotTaken(host, msg, cmd, rsp);
                return;
            }
        }
    }

    /** The snapshots of a VM's volumes on shared-block groups are prepared by each group's backend in turn. */
    @Override
    public void beforeTakeLiveSnapshotsOnVolumes(CreateVolumesSnapshotOverlayInnerMsg msg, TakeVolumesSnapshotOnKvmMsg kvmMsg,
            Map data, Completion completion) {
        // Collects each shared-block group once, in job order. For example, jobs on g1, g1,
        // another type's storage and g2 give [g1, g2]. Jobs with no storage uuid or an unknown
        // record are skipped.
        List<String> psUuids = new ArrayList<>();
        for (CreateVolumesSnapshotsJobStruct job : msg.getVolumeSnapshotJobs()) {
            PrimaryStorageVO ps = job.getPrimaryStorageUuid() == null ? null : dbf.findByUuid(job.getPrimaryStorageUuid(), PrimaryStorageVO.class);
            if (ps != null && type.toString().equals(ps.getType()) && !psUuids.contains(ps.getUuid())) {
                psUuids.add(ps.getUuid());
            }
        }
        // Starts the chain with a fresh iterator; with no groups collected, the completion
        // succeeds on the first step.
        beforeTakeLiveSnapshotsOnGroups(psUuids.iterator(), msg, kvmMsg, data, completion);
    }

    void beforeTakeLiveSnapshotsOnGroups(Iterator<String> it, CreateVolumesSnapshotOverlayInnerMsg msg,
            TakeVolumesSnapshotOnKvmMsg kvmMsg, Map data, Completion completion) {
        // An exhausted iterator ends the chain with success; this is reached after the last
        // group's backend succeeds.
        if (!it.hasNext()) {
            completion.success();
            return;
        }
        // Each group is looked up again by uuid. The backend always comes from the "KVM"
        // hypervisor factory rather than from a host's type, and the lookup throws
        // CloudRuntimeException when no such factory is registered.
        PrimaryStorageVO ps = dbf.findByUuid(it.next(), PrimaryStorageVO.class);
        ((SharedBlockKvmBackend) getHypervisorFactoryByHypervisorType("KVM").getHypervisorBackend(ps))
                .beforeTakeLiveSnapshotsOnVolumes(msg, kvmMsg, data, new NextGroupCompletion(this, it, msg, kvmMsg, data, completion));
    }

    /** Goes on with the next group once a group's snapshots are prepared. */
    private static class NextGroupCompletion extends Completion {
        /**
         * All fields are shared with the chain: the same iterator is advanced on each success, so
         * groups are handled strictly one after another.
         */
        private final SharedBlockGroupPrimaryStorageFactory factory;
        private final Iterator<String> it;
        private final CreateVolumesSnapshotOverlayInnerMsg msg;
        private final TakeVolumesSnapshotOnKvmMsg kvmMsg;
        private final Map data;
        private final Completion completion;

        NextGroupCompletion(SharedBlockGroupPrimaryStorageFactory factory, Iterator<String> it, CreateVolumesSnapshotOverlayInnerMsg msg,
                TakeVolumesSnapshotOnKvmMsg kvmMsg, Map data, Completion completion) {
            // The outer completion is passed up to Completion's constructor as well as kept for
            // forwarding.
            super(completion);
            this.factory = factory;
            this.it = it;
            this.msg = msg;
            this.kvmMsg = kvmMsg;
            this.data = data;
            this.completion = completion;
        }

        @Override
        public void success() {
            // Success moves on to the next group by calling back into the factory, so the
            // recursion happens through callbacks rather than a loop.
            factory.beforeTakeLiveSnapshotsOnGroups(it, msg, kvmMsg, data, completion);
        }

        @Override
        public void fail(ErrorCode errorCode) {
            // The first failure ends the chain. Groups not yet reached are never prepared, and
            // this code does nothing to undo the groups already prepared.
            completion.fail(errorCode);
        }
    }

    /**
     * A template of a snapshot: the snapshot's chain is merged into a temporary volume of the group,
     * which is pushed to the backup storage and then deleted.
     */
    @Override
    public WorkflowTemplate createTemplateFromVolumeSnapshot(ParamIn paramIn) {
        // A snapshot with no recorded format is treated as qcow2 when the hypervisor type is
        // chosen from the format.
        HypervisorType hvType = VolumeFormat.getMasterHypervisorTypeByVolumeFormat(
                paramIn.getSnapshot().getFormat() == null ? "qcow2" : paramIn.getSnapshot().getFormat());
        // One context object is handed to all three steps so they can share state across the
        // workflow.
        SharedBlockGroupPrimaryStorageFactory$1Context ctx = new SharedBlockGroupPrimaryStorageFactory$1Context(this);
        WorkflowTemplate template = new WorkflowTemplate();
        // The steps are set as create, upload and delete; all three receive the same hypervisor
        // type and parameters.
        template.setCreateTemporaryTemplate(new SharedBlockGroupPrimaryStorageFactory$3(this, hvType, paramIn, ctx));
        template.setUploadToBackupStorage(new SharedBlockGroupPrimaryStorageFactory$4(this, paramIn, hvType, ctx));
        template.setDeleteTemporaryTemplate(new SharedBlockGroupPrimaryStorageFactory$5(this, ctx, paramIn, hvType));
        return template;
    }

    @Override
    public String createTemplateFromVolumeSnapshotPrimaryStorageType() {
        // Uses the same type name as getPrimaryStorageType, so the template workflow is matched to
        // this storage type.
        return type.toString();
    }

    @Override
    public PrimaryStorageType getPrimaryStorageType() {
        return type;
    }

    @Override
    public PrimaryStorageInventory createPrimaryStorage(PrimaryStorageVO vo, APIAddPrimaryStorageMsg msg) {
        // The group record is built from the generic record; both type and mount path are set to
        // the type name.
        SharedBlockGroupVO gvo = new SharedBlockGroupVO(vo);
        gvo.setType(type.toString());
        gvo.setMountPath(type.toString());
        // The returned managed entity replaces the local one, so the uuid read below is the one
        // actually stored.
        gvo = dbf.persistAndRefresh(gvo);
        // The tag is created only after the record exists, because it is keyed by the group's
        // uuid; it marks the group as not yet initialized.
        SharedBlockSystemTags.SHARED_BLOCK_NOT_INITIALIZED.newSystemTagCreator(gvo.getUuid()).create();
        return SharedBlockGroupPrimaryStorageInventory.valueOf(gvo);
    }

    @Override
    public PrimaryStorageBase getPrimaryStorage(PrimaryStorageVO vo) {
        // No caching: every call returns a new base wrapping the given record.
        return new SharedBlockGroupPrimaryStorageBase(vo);
    }

    @Override
    public PrimaryStorageInventory getInventory(String uuid) {
        // Loads the record as a SharedBlockGroupVO so that the group-specific fields reach the
        // inventory.
        return SharedBlockGroupPrimaryStorageInventory.valueOf(dbf.findByUuid(uuid, SharedBlockGroupVO.class));
    }

    @Override
    public String kvmSetupSelfFencerStorageType() {
        return type.toString();
    }

    @Override
    public void kvmSetupSelfFencer(KvmSetupSelfFencerParam param, Completion completion) {
        // Builds the join point from the two arguments directly instead of from an array, since
        // there are only two.
        JoinPoint jp = Factory.makeJP(STATIC_PART_12, this, this, param, completion);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new SharedBlockGroupPrimaryStorageFactory$AjcClosure13(new Object[]{this, param, completion, jp}), jp);
    }

    static final void kvmSetupSelfFencer_aroundBody12(SharedBlockGroupPrimaryStorageFactory ajc$this, KvmSetupSelfFencerParam param, Completion completion, JoinPoint jp) {
        // The parameter travels inside a bus message. Its target is the "storage.primary" service
        // instance chosen by the storage's uuid, so the group's own handler does the setup, and
        // the callback object receives both the completion and the reply.
        SetupSelfFencerOnKvmHostMsg msg = new SetupSelfFencerOnKvmHostMsg();
        msg.setParam(param);
        ajc$this.bus.makeTargetServiceIdByResourceUuid(msg, "storage.primary", param.getPrimaryStorage().getUuid());
        ajc$this.bus.send(msg, new SharedBlockGroupPrimaryStorageFactory$10(ajc$this, completion, new AsyncBackup[0], completion));
    }

    @Override
    public void kvmCancelSelfFencer(KvmCancelSelfFencerParam param, Completion completion) {
        JoinPoint jp = Factory.makeJP(STATIC_PART_14, this, this, param, completion);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new SharedBlockGroupPrimaryStorageFactory$AjcClosure15(new Object[]{this, param, completion, jp}), jp);
    }

    static final void kvmCancelSelfFencer_aroundBody14(SharedBlockGroupPrimaryStorageFactory ajc$this, KvmCancelSelfFencerParam param, Completion completion, JoinPoint jp) {
        // Mirrors setup: the cancel parameter is sent to the storage's service instance, and the
        // completion is ended from the reply callback.
        CancelSelfFencerOnKvmHostMsg msg = new CancelSelfFencerOnKvmHostMsg();
        msg.setParam(param);
        ajc$this.bus.makeTargetServiceIdByResourceUuid(msg, "storage.primary", param.getPrimaryStorage().getUuid());
        ajc$this.bus.send(msg, new SharedBlockGroupPrimaryStorageFactory$11(ajc$this, completion, new AsyncBackup[0], completion));
    }

    /**
     * Returns the first extension whose hypervisor type equals hvType; when none matches, it
     * throws CloudRuntimeException instead of returning null.
     */
    SharedBlockHypervisorFactory getHypervisorFactoryByHypervisorType(String hvType) {
        for (SharedBlockHypervisorFactory f : pluginRgty.getExtensionList(SharedBlockHypervisorFactory.class)) {
            if (f.getHypervisorType().equals(hvType)) {
                return f;
            }
        }
        throw new CloudRuntimeException(String.format("cannot find SharedBlockHypervisorFactory[type = %s]", hvType));
    }

    public List<HostInventory> getConnectedHostsForOperation(String primaryStorageUuid) {
        // Loads the storage record by uuid and converts it to an inventory before delegating.
        return getConnectedHostsForOperation(PrimaryStorageInventory.valueOf(dbf.findByUuid(primaryStorageUuid, PrimaryStorageVO.class)));
    }

    public List<HostInventory> getConnectedHostsForOperation(PrimaryStorageInventory ps) {
        // Asks for every host: it starts at 0, uses Integer.MAX_VALUE as the page size, and leaves
        // out hosts whose link to the storage is Disconnected.
        return getConnectedHostsForOperation(ps, 0, Integer.MAX_VALUE, true);
    }

    /** The connected hosts for work on a volume: the host of the volume's running VM comes first. */
    public List<HostInventory> getConnectedHostsForOperation(PrimaryStorageInventory ps, VolumeInventory volume) {
        // The base list is already ordered by host uuid.
        List<HostInventory> hosts = getConnectedHostsForOperation(ps);
        // The VM's host counts only while the VM is Running; with no VM, or a VM that is not
        // running, vmHostUuid is null and the order is unchanged.
        String vmHostUuid = volume.getVmInstanceUuid() == null ? null : Q.New(VmInstanceVO.class)
                .select(VmInstanceAO_.hostUuid).eq(ResourceVO_.uuid, volume.getVmInstanceUuid())
                .eq(VmInstanceAO_.state, VmInstanceState.Running).findValue();
        // The sort key is false only for the VM's host, and false sorts before true. List.sort is
        // stable, so the others keep uuid order: hosts [h1, h2, h3] with the VM on h2 become [h2,
        // h1, h3].
        hosts.sort(Comparator.comparing(h -> !h.getUuid().equals(vmHostUuid)));
        return hosts;
    }

    /**
     * The connected hosts of the clusters the storage is attached to, at most pageSize of them
     * from the first one on; with checkRefStatus, hosts whose link to the storage is down are left out.
     */
    public List<HostInventory> getConnectedHostsForOperation(PrimaryStorageInventory ps, int first, int pageSize, Boolean checkRefStatus) {
        // The query runs inside the ExceptionSafeAspect around advice; no join point is built for
        // this method.
        return (List<HostInventory>) ExceptionSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_ExceptionSafeAspect$1$e7b02747(
                new SharedBlockGroupPrimaryStorageFactory$AjcClosure1(new Object[]{this, ps, first, pageSize, checkRefStatus}));
    }

    static final List<HostInventory> getConnectedHostsForOperation_aroundBody0(SharedBlockGroupPrimaryStorageFactory ajc$this, PrimaryStorageInventory ps, int first, int pageSize, Boolean checkRefStatus) {
        // Selects hosts whose cluster is attached to the storage and whose own status is
        // Connected.
        String sql = "select h from HostVO h, PrimaryStorageClusterRefVO ref where ref.clusterUuid = h.clusterUuid" +
                " and ref.primaryStorageUuid = :psUuid and h.status = :hstatus";
        if (Boolean.TRUE.equals(checkRefStatus)) {
            // Only hosts with a Disconnected host-to-storage row are excluded; hosts with no row
            // at all, or any other status, stay in the result.
            sql += " and h.uuid not in (select r.hostUuid from PrimaryStorageHostRefVO r where r.primaryStorageUuid = :psUuid and r.status = :rstatus)";
        }
        // Ordering by uuid keeps paging consistent between calls and gives the order the volume
        // overload sorts on.
        sql += " order by h.uuid";
        TypedQuery<HostVO> q = ajc$this.dbf.getEntityManager().createQuery(sql, HostVO.class);
        q.setParameter("psUuid", ps.getUuid());
        q.setParameter("hstatus", HostStatus.Connected);
        if (Boolean.TRUE.equals(checkRefStatus)) {
            // The parameter is bound only when the subquery was added, because JPA rejects a
            // parameter that does not appear in the query.
            q.setParameter("rstatus", PrimaryStorageHostStatus.Disconnected);
        }
        // With first 0 and pageSize 2, only the two lowest-uuid matching hosts are returned.
        q.setFirstResult(first);
        q.setMaxResults(pageSize);
        return HostInventory.valueOf(q.getResultList());
    }

    /** Has the storage recount its capacity after its volumes or snapshots shrank. */
    void releasePrimaryStorageCapacity(String primaryStorageUuid) {
        // The recount is requested and nothing more: the message is sent without a reply callback,
        // so the caller learns nothing about its outcome.
        RecalculatePrimaryStorageCapacityMsg msg = new RecalculatePrimaryStorageCapacityMsg();
        msg.setPrimaryStorageUuid(primaryStorageUuid);
        // Routed by the storage uuid, so the recount is done by the service instance that owns
        // this storage.
        bus.makeTargetServiceIdByResourceUuid(msg, "storage.primary", primaryStorageUuid);
        bus.send(msg);
    }
}

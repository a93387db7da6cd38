/*
 * Connects mini storage primary storage to KVM hosts and to the vm and volume lifecycle by
 * switching each volume's replication role on a given host. When a host connects, its cluster's
 * mini storages are initialised, disconnected with their service stopped, and then activated
 * through messages sent to the primary storage service. Vm, volume and migration hooks collect the
 * volumes that live on mini storage and pass their install paths to bulkActiveVolumes. That method
 * sends one agent HTTP call per volume, making it Primary or Secondary on the named host. Some
 * hooks must return synchronously, so they block on a FutureCompletion for up to 60 seconds and
 * turn a failure into OperationFailureException.
 */
package org.fenlario.storage.primary.ministorage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import javax.persistence.Tuple;
import javax.persistence.TypedQuery;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.transaction.annotation.Transactional;
import org.fenlario.compute.vm.VmAllocatePrimaryStorageFlow;
import org.fenlario.core.Platform;
import org.fenlario.core.asyncbatch.While;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.db.Q;
import org.fenlario.core.db.SQL;
import org.fenlario.core.trash.StorageTrash;
import org.fenlario.core.workflow.FlowChainBuilder;
import org.fenlario.core.workflow.ShareFlow;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.FutureCompletion;
import org.fenlario.header.core.NoErrorCompletion;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.Flow;
import org.fenlario.header.core.workflow.FlowChain;
import org.fenlario.header.core.workflow.FlowDoneHandler;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.errorcode.ErrorCodeList;
import org.fenlario.header.errorcode.OperationFailureException;
import org.fenlario.header.host.HostAO_;
import org.fenlario.header.host.HostAfterMaintenanceExtensionPoint;
import org.fenlario.header.host.HostInventory;
import org.fenlario.header.host.HostStatus;
import org.fenlario.header.host.HostVO;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.network.l2.L2NetworkVO;
import org.fenlario.header.network.l3.L3NetworkAO_;
import org.fenlario.header.network.l3.L3NetworkVO;
import org.fenlario.header.storage.primary.PrimaryStorageClusterRefVO;
import org.fenlario.header.storage.primary.PrimaryStorageClusterRefVO_;
import org.fenlario.header.storage.primary.PrimaryStorageVO;
import org.fenlario.header.storage.primary.ResizeVolumeOnPrimaryStorageMsg;
import org.fenlario.header.vm.ChangeVmImageExtensionPoint;
import org.fenlario.header.vm.MarshalVmOperationFlowExtensionPoint;
import org.fenlario.header.vm.PreVmInstantiateResourceExtensionPoint;
import org.fenlario.header.vm.VmAttachVolumeExtensionPoint;
import org.fenlario.header.vm.VmDetachVolumeExtensionPoint;
import org.fenlario.header.vm.VmInstanceConstant;
import org.fenlario.header.vm.VmInstanceInventory;
import org.fenlario.header.vm.VmInstanceMigrateExtensionPoint;
import org.fenlario.header.vm.VmInstanceSpec;
import org.fenlario.header.vm.VmInstanceStartExtensionPoint;
import org.fenlario.header.vm.VmInstanceState;
import org.fenlario.header.vm.VmInstantiateResourceException;
import org.fenlario.header.vm.VmNicVO;
import org.fenlario.header.vm.VmNicVO_;
import org.fenlario.header.vm.VmReleaseResourceExtensionPoint;
import org.fenlario.header.vo.ResourceVO_;
import org.fenlario.header.volume.ResizeVolumeExtensionPoint;
import org.fenlario.header.volume.ResizeVolumeStruct;
import org.fenlario.header.volume.VolumeAO_;
import org.fenlario.header.volume.VolumeInventory;
import org.fenlario.header.volume.VolumeType;
import org.fenlario.header.volume.VolumeVO;
import org.fenlario.kvm.KVMAgentCommands;
import org.fenlario.kvm.KVMHostConnectExtensionPoint;
import org.fenlario.kvm.KVMHostConnectedContext;
import org.fenlario.kvm.KVMHostInventory;
import org.fenlario.kvm.KVMPreAttachIsoExtensionPoint;
import org.fenlario.kvm.KVMSystemTags;
import org.fenlario.utils.DebugUtils;
import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;

public class MiniStorageKvmFactory implements MiniStorageHypervisorFactory, KVMHostConnectExtensionPoint, HostAfterMaintenanceExtensionPoint,
        VmInstanceMigrateExtensionPoint, PreVmInstantiateResourceExtensionPoint, VmReleaseResourceExtensionPoint,
        ChangeVmImageExtensionPoint, VmAttachVolumeExtensionPoint, VmDetachVolumeExtensionPoint, ResizeVolumeExtensionPoint,
        KVMPreAttachIsoExtensionPoint, MarshalVmOperationFlowExtensionPoint, VmInstanceStartExtensionPoint {
    static final CLogger logger = Utils.getLogger(MiniStorageKvmFactory.class);

    /**
     * Sends messages to the primary storage service, routed by the storage uuid under the
     * "storage.primary" service id.
     */
    @Autowired
    CloudBus bus;
    @Autowired
    MiniStoragePathManager pathManager;
    /**
     * Carries the agent HTTP calls that change a volume's active path and role on one host.
     */
    @Autowired
    private MiniStorageKvmCommandSender commandSender;
    /**
     * Supplies the replication hosts of a volume; beforeResizeVolume needs at least one before it
     * will resize a running vm's volume.
     */
    @Autowired
    private MiniStoragePlacementManager placementManager;
    @Autowired
    protected StorageTrash trash;
    /**
     * Gives the JPA entity manager for the typed query in getMiniStorageInCluster.
     */
    @Autowired
    private DatabaseFacade dbf;

    /**
     * The hypervisor type this factory answers for, matched against a host's type when a backend
     * is chosen.
     */
    @Override
    public String getHypervisorType() {
        return "KVM";
    }

    /**
     * Builds a new backend each call, bound to the given primary storage record.
     */
    @Override
    public MiniStorageHypervisorBackend getHypervisorBackend(PrimaryStorageVO vo) {
        return new MiniStorageKvmBackend(vo);
    }

    /**
     * Per-volume arguments for an activate call, keyed elsewhere by volume uuid.
     */
    static class ActiveVolumeStruct {
        String installPath;
        /**
         * Set only for cache volumes and null for all other types, so the agent gets a mount path
         * just for cache volumes.
         */
        String mountPath;
    }

    /**
     * Joins mini storages to their cluster attachment rows, so only storages attached to the
     * cluster are returned.
     */
    @Transactional(readOnly = true)
    List<MiniStorageInventory> findMiniStorageByClusterUuid(String clusterUuid) {
        String sql = "select pri from MiniStorageVO pri, PrimaryStorageClusterRefVO ref where pri.uuid = ref.primaryStorageUuid and ref.clusterUuid = :cuuid";
        List<MiniStorageVO> ret = SQL.New(sql, MiniStorageVO.class).param("cuuid", clusterUuid).list();
        // Returns null rather than an empty list when nothing is attached, so every caller checks
        // for both null and empty.
        return ret.isEmpty() ? null : MiniStorageInventory.valueOf1(ret);
    }

    /**
     * The host's mini storages are initialised (pool made and connected) before the second flow
     * disconnects and activates them. A named class: the numbered names after this class's
     * anonymous ones are taken by built pieces ($22, $23).
     */
    private class ConnectingMiniStorageFlow extends ShareFlow {
        private final KVMHostConnectedContext context;

        ConnectingMiniStorageFlow(KVMHostConnectedContext context) {
            this.context = context;
        }

        @Override
        public void setup() {
            flow(new InitMiniStorageFlow(MiniStorageKvmFactory.this, context));
            flow(activeMiniStorageFlow(context));
        }
    }

    /**
     * The returned flow runs inside the host connect chain, init first and then the
     * disconnect-and-activate step.
     */
    @Override
    public Flow createKvmHostConnectingFlow(final KVMHostConnectedContext context) {
        return new ConnectingMiniStorageFlow(context);
    }

    private Flow activeMiniStorageFlow(final KVMHostConnectedContext context) {
        // Runs two passes over the cluster's mini storages. The activation pass starts only after
        // every storage has been disconnected with its service stopped. Failures in either pass
        // are only logged, so this step never fails the host connection (the init step before it
        // can).
        return new Flow() {
            final String __name__ = "active-mini-storage-for-vm";

            @Override
            public void run(FlowTrigger trigger, Map data) {
                List<MiniStorageInventory> pss = findMiniStorageByClusterUuid(context.getInventory().getClusterUuid());
                if (pss == null || pss.isEmpty()) {
                    trigger.next();
                    return;
                }

                // First pass: each storage is told to disconnect from this host with its service
                // stopped; a failed reply is only logged and the loop goes on.
                new While<>(pss).each((ps, compl) -> {
                    DisconnectMiniStorageOnHostMsg dmsg = new DisconnectMiniStorageOnHostMsg();
                    dmsg.setHostUuid(context.getInventory().getUuid());
                    dmsg.setHypervisorType(context.getInventory().getHypervisorType());
                    dmsg.setPrimaryStorageUuid(ps.getUuid());
                    dmsg.setStopService(true);
                    bus.makeTargetServiceIdByResourceUuid(dmsg, "storage.primary", ps.getUuid());
                    bus.send(dmsg, new CloudBusCallBack(compl) {
                        @Override
                        public void run(MessageReply reply) {
                            if (!reply.isSuccess()) {
                                logger.warn(String.format("failed to disconnect mini storage[uuid:%s] on host[uuid:%s], %s",
                                        ps.getUuid(), context.getInventory().getUuid(), reply.getError()));
                            }

                            compl.done();
                        }
                    });
                }).run(new NoErrorCompletion(trigger) {
                    @Override
                    public void done() {
                        // Second pass starts only in the done callback of the first, so no storage
                        // is activated before every disconnect has replied.
                        new While<>(pss).each((ps, compl) -> {
                            ActiveMiniStorageOnHostMsg amsg = new ActiveMiniStorageOnHostMsg();
                            amsg.setPrimaryStorageUuid(ps.getUuid());
                            amsg.setHostUuid(context.getInventory().getUuid());
                            bus.makeTargetServiceIdByResourceUuid(amsg, "storage.primary", ps.getUuid());
                            bus.send(amsg, new CloudBusCallBack(compl) {
                                @Override
                                public void run(MessageReply reply) {
                                    if (!reply.isSuccess()) {
                                        logger.warn(String.format("failed to active mini storage[uuid:%s] on host[uuid:%s], %s",
                                                ps.getUuid(), context.getInventory().getUuid(), reply.getError()));
                                    }

                                    compl.done();
                                }
                            });
                        }).run(new NoErrorCompletion(trigger) {
                            @Override
                            public void done() {
                                trigger.next();
                            }
                        });
                    }
                });
            }

            // Nothing is undone; the rollback is passed straight to the chain, because neither
            // pass fails the flow.
            @Override
            public void rollback(FlowRollback trigger, Map data) {
                trigger.rollback();
            }
        };
    }

    /**
     * Turns volume inventories into install and mount paths and activates them on one host with
     * the given role. An empty list succeeds at once, without checking the host. With
     * noStatusCheck true the agent call skips the host status check, which afterMigrateVm uses
     * toward the source host.
     */
    private void bulkActiveVolumesByInventory(List<VolumeInventory> volumes, String hostUuid, ReplicationRole role, boolean noStatusCheck, Completion completion) {
        if (volumes.isEmpty()) {
            completion.success();
            return;
        }

        Map<String, ActiveVolumeStruct> volumeInstallPaths = new HashMap<>();
        for (VolumeInventory v : volumes) {
            ActiveVolumeStruct struct = new ActiveVolumeStruct();
            // A null or empty install path is replaced by the path the path manager builds from
            // the storage uuid and volume uuid.
            if (v.getInstallPath() != null && !v.getInstallPath().equals("")) {
                struct.installPath = v.getInstallPath();
            } else {
                struct.installPath = pathManager.makeVolumeInstallPath(v.getPrimaryStorageUuid(), v.getUuid());
            }

            if (VolumeType.Cache.toString().equals(v.getType())) {
                String url = MiniStorageSystemTags.CACHE_VOLUME_DIR.getTokenByTag(v.getPrimaryStorageUuid(), "dir");
                struct.mountPath = struct.installPath.replace("mini://",
                        url != null ? url : "/var/lib/zstack/colo/cachevolumes/");
            }
            volumeInstallPaths.put(v.getUuid(), struct);
        }

        if (volumeInstallPaths.isEmpty()) {
            completion.success();
            return;
        }

        // An empty list already returned above, so a null host is only asserted here, where there
        // are volumes to activate.
        DebugUtils.Assert(hostUuid != null, String.format("can not find hostUuid for activate volumes[%s]", volumeInstallPaths));
        bulkActiveVolumes(volumeInstallPaths, hostUuid, role, noStatusCheck, completion);
    }

    /**
     * Same as the method above with the host status check kept (noStatusCheck false).
     */
    private void bulkActiveVolumesByInventory(List<VolumeInventory> volumes, String hostUuid, ReplicationRole role, Completion completion) {
        bulkActiveVolumesByInventory(volumes, hostUuid, role, false, completion);
    }

    /**
     * Sends one CHANGE_VOLUME_ACTIVE_PATH call per entry and waits for all of them. A failed call
     * does not stop the others; its error is collected. The completion fails with the first
     * collected cause if any call failed, and succeeds otherwise. The storage uuid for each call
     * is read back from the install path.
     */
    private void bulkActiveVolumes(Map<String, ActiveVolumeStruct> volumeInstallPaths, String hostUuid, ReplicationRole role,
                                   boolean noStatusCheck, Completion completion) {
        ErrorCodeList errList = new ErrorCodeList();
        new While<>(volumeInstallPaths.entrySet()).all((pathEntry, completion1) -> {
            MiniStorageKvmCommands.ActiveVolumeCmd cmd = new MiniStorageKvmCommands.ActiveVolumeCmd();
            cmd.role = role.toString();
            cmd.installPath = pathEntry.getValue().installPath;
            cmd.vgUuid = pathManager.getPrimaryStorageUuidByInstallPath(pathEntry.getValue().installPath);
            cmd.mountPath = pathEntry.getValue().mountPath;
            // FORCE_PROMOTE and CHECK_PEER are one-shot flags on the volume: each is read and then
            // deleted, so only this activation carries it.
            cmd.force = MiniStorageSystemTags.FORCE_PROMOTE.hasTag(pathEntry.getKey());
            cmd.checkPeer = MiniStorageSystemTags.CHECK_PEER.hasTag(pathEntry.getKey());
            if (cmd.checkPeer) {
                MiniStorageSystemTags.CHECK_PEER.delete(pathEntry.getKey());
            }
            if (cmd.force) {
                MiniStorageSystemTags.FORCE_PROMOTE.delete(pathEntry.getKey());
                // A forced promotion also carries vm nic data for fencing, taken from the whole
                // map and not just this entry.
                buildFenceCommand(volumeInstallPaths, cmd);
            }
            // Marks the volume as single when it has exactly one replication row; zero or two rows
            // both give false.
            cmd.single = Q.New(MiniStorageResourceReplicationVO.class)
                    .eq(MiniStorageResourceReplicationVO_.resourceUuid, pathEntry.getKey()).count() == 1;
            commandSender.httpCall(MiniStorageKvmCommands.CHANGE_VOLUME_ACTIVE_PATH, hostUuid, cmd,
                    noStatusCheck, MiniStorageKvmCommands.ActiveVolumeRsp.class,
                    new ReturnValueCompletion<MiniStorageKvmCommands.ActiveVolumeRsp>(completion1) {
                        @Override
                        public void success(MiniStorageKvmCommands.ActiveVolumeRsp returnValue) {
                            completion1.done();
                        }

                        @Override
                        public void fail(ErrorCode errorCode) {
                            // The host uuid is wrapped into the error, and the entry still calls
                            // done so the batch can finish.
                            errList.getCauses().add(Platform.operr("activate volume by host[uuid:%s] failed on mini storage, %s",
                                    hostUuid, errorCode));
                            completion1.done();
                        }
                    });
        }).run(new NoErrorCompletion(completion) {
            @Override
            public void done() {
                if (!errList.getCauses().isEmpty()) {
                    // Only the first cause is reported, although the list may hold several.
                    completion.fail(errList.getCauses().get(0));
                } else {
                    completion.success();
                }
            }
        });
    }

    /**
     * Same as the method above with the host status check kept.
     */
    private void bulkActiveVolumes(Map<String, ActiveVolumeStruct> volumeInstallPaths, String hostUuid, ReplicationRole role, Completion completion) {
        bulkActiveVolumes(volumeInstallPaths, hostUuid, role, false, completion);
    }

    // fence by the nics of the first vm that owns one of the volumes
    private void buildFenceCommand(Map<String, ActiveVolumeStruct> volumeInstallPaths, MiniStorageKvmCommands.ActiveVolumeCmd cmd) {
        // Walks the volumes in the map's iteration order and stops at the first one owned by a vm.
        // If no volume has a vm, cmd.vmNics is left unset.
        for (String volUuid : volumeInstallPaths.keySet()) {
            String vmUuid = Q.New(VolumeVO.class).select(VolumeAO_.vmInstanceUuid).eq(ResourceVO_.uuid, volUuid).findValue();
            if (vmUuid != null) {
                List<VmNicVO> vmNicVOS = Q.New(VmNicVO.class).eq(VmNicVO_.vmInstanceUuid, vmUuid).list();
                // A fresh list replaces any earlier value, so it holds only this vm's nics.
                cmd.vmNics = new ArrayList<>();
                for (VmNicVO v : vmNicVOS) {
                    // Each nic resolves its L3 network to its L2 network, and then to the bridge
                    // name from the L2 system tag; the bridge name and the nic IP go into the
                    // fence list.
                    String l2Uuid = Q.New(L3NetworkVO.class).select(L3NetworkAO_.l2NetworkUuid)
                            .eq(ResourceVO_.uuid, v.getL3NetworkUuid()).findValue();
                    String l2bridge = KVMSystemTags.L2_BRIDGE_NAME.getTokenByResourceUuid(l2Uuid, L2NetworkVO.class, "name");
                    cmd.vmNics.add(new MiniStorageKvmCommands.VmNicInfo(l2bridge, v.getIp()));
                }
                break;
            }
        }
    }

    /**
     * Blocks a start by returning the readable detail of the first volume whose replication check
     * fails; null lets the start go on. Volumes without replication rows always pass the check.
     */
    @Override
    public String preStartVm(VmInstanceInventory inv) {
        for (VolumeInventory i : inv.getAllVolumes()) {
            ErrorCode err = checkIfStandAloneWhenAllHostConnected(i.getUuid());
            if (err != null) {
                return err.getReadableDetails();
            }
        }

        return null;
    }

    @Override
    public void beforeStartVm(VmInstanceInventory inv) {

    }

    @Override
    public void afterStartVm(VmInstanceInventory inv) {

    }

    @Override
    public void failedToStartVm(VmInstanceInventory inv, ErrorCode reason) {

    }

    private void activateIso(VmInstanceSpec spec, Completion completion) {
        // nothing to do
        completion.success();
    }

    private void activateIso(VmInstanceInventory vm, Completion completion) {
        // nothing to do
        completion.success();
    }

    /**
     * After maintenance, each mini storage in the host's cluster is disconnected from the host
     * with its service stopped. Failures are only logged and the completion always succeeds.
     * Unlike the connect flow, no activation pass follows.
     */
    @Override
    public void afterMaintenanceExtensionPoint(HostInventory hostInventory, Completion completion) {
        List<MiniStorageInventory> pss = findMiniStorageByClusterUuid(hostInventory.getClusterUuid());
        if (pss == null || pss.isEmpty()) {
            completion.success();
            return;
        }

        new While<>(pss).each((ps, compl) -> {
            DisconnectMiniStorageOnHostMsg dmsg = new DisconnectMiniStorageOnHostMsg();
            dmsg.setHostUuid(hostInventory.getUuid());
            dmsg.setHypervisorType(hostInventory.getHypervisorType());
            dmsg.setPrimaryStorageUuid(ps.getUuid());
            dmsg.setStopService(true);
            bus.makeTargetServiceIdByResourceUuid(dmsg, "storage.primary", ps.getUuid());
            bus.send(dmsg, new CloudBusCallBack(compl) {
                @Override
                public void run(MessageReply reply) {
                    if (!reply.isSuccess()) {
                        logger.warn(String.format("failed to disconnect mini storage[uuid:%s] on host[uuid:%s], %s",
                                ps.getUuid(), hostInventory.getUuid(), reply.getError()));
                    }

                    compl.done();
                }
            });
        }).run(new NoErrorCompletion(completion) {
            @Override
            public void done() {
                completion.success();
            }
        });
    }

    /**
     * A null uuid or a uuid with no MiniStorageVO row gives false.
     */
    private static boolean isMiniStorage(String psUuid) {
        if (psUuid != null && Q.New(MiniStorageVO.class).eq(ResourceVO_.uuid, psUuid).isExists()) {
            return true;
        }
        return false;
    }

    @Override
    public void preBeforeInstantiateVmResource(VmInstanceSpec spec) throws VmInstantiateResourceException {

    }

    /**
     * Before a vm's resources are built, its root, data and cache volumes on mini storage are made
     * Primary on the destination host, then the iso step runs. A change-image operation is skipped
     * entirely. Both flows are NoRollbackFlow, so a failure in the second does not demote the
     * volumes already activated.
     */
    @Override
    public void preInstantiateVmResource(VmInstanceSpec spec, Completion completion) {
        if (spec.getCurrentVmOperation().equals(VmInstanceConstant.VmOperation.ChangeImage)) {
            completion.success();
            return;
        }
        List<VolumeInventory> vols = new ArrayList<VolumeInventory>();
        vols.add(spec.getDestRootVolume());
        vols.addAll(spec.getDestDataVolumes());
        if (spec.getDestCacheVolumes() != null && !spec.getDestCacheVolumes().isEmpty()) {
            vols.addAll(spec.getDestCacheVolumes());
        }
        // Only volumes whose primary storage is a mini storage go on; the rest belong to other
        // storage types.
        List<VolumeInventory> miniStorageVolumes = vols.stream().filter(vol ->  isMiniStorage(vol.getPrimaryStorageUuid())).collect(Collectors.toList());

        if (miniStorageVolumes.isEmpty()) {
            completion.success();
            return;
        }

        FlowChain chain = FlowChainBuilder.newSimpleFlowChain();
        chain.setName(String.format("mini-storage-instantiate-resource-for-vm-%s", spec.getVmInventory().getUuid()));
        chain.then(new NoRollbackFlow() {
            String __name__ = "active-mini-storage-volumes-on-dest-host";

            @Override
            public void run(FlowTrigger trigger, Map data) {
                bulkActiveVolumesByInventory(miniStorageVolumes, spec.getDestHost().getUuid(), ReplicationRole.Primary, new Completion(trigger) {
                    @Override
                    public void success() {
                        trigger.next();
                    }

                    @Override
                    public void fail(ErrorCode errorCode) {
                        trigger.fail(errorCode);
                    }
                });
            }
        }).then(new NoRollbackFlow() {
            String __name__ = "activate-iso-for-vm";

            @Override
            public void run(FlowTrigger trigger, Map data) {
                activateIso(spec, new Completion(trigger) {
                    @Override
                    public void success() {
                        trigger.next();
                    }

                    @Override
                    public void fail(ErrorCode errorCode) {
                        trigger.fail(errorCode);
                    }
                });
            }
        }).done(new FlowDoneHandler(completion) {
            @Override
            public void handle(Map data) {
                completion.success();
            }
        }).error(new FlowErrorHandler(completion) {
            @Override
            public void handle(ErrorCode errCode, Map data) {
                completion.fail(errCode);
            }
        }).start();
    }

    /**
     * Demotes the vm's mini storage volumes to Secondary on the host picked below, before the vm's
     * resources are released. releaseVmResource also routes here.
     */
    @Override
    public void preReleaseVmResource(VmInstanceSpec spec, Completion completion) {
        List<VolumeInventory> vols = new ArrayList<VolumeInventory>();
        vols.add(spec.getDestRootVolume());
        vols.addAll(spec.getDestDataVolumes());
        if (spec.getDestCacheVolumes() != null && !spec.getDestCacheVolumes().isEmpty()) {
            vols.addAll(spec.getDestCacheVolumes());
        }
        // Null entries are dropped here, so a missing root volume does not reach isMiniStorage.
        List<VolumeInventory> miniStorageVolumes = vols.stream().filter(vol -> vol != null &&  isMiniStorage(vol.getPrimaryStorageUuid())).collect(Collectors.toList());

        if (miniStorageVolumes.isEmpty()) {
            completion.success();
            return;
        }

        // The host is chosen in this order: destination host, then the vm's current host, then its
        // last host. If none is known, release goes on without touching storage.
        String hostUuid = spec.getDestHost() != null ? spec.getDestHost().getUuid() : spec.getVmInventory().getHostUuid();
        if (hostUuid == null) {
            hostUuid = spec.getVmInventory().getLastHostUuid();
        }

        if (hostUuid == null) {
            logger.warn(String.format("can not get host for mini storage of vm[uuid:%s], skip to release vm resources",
                    spec.getVmInventory().getUuid()));
            completion.success();
            return;
        }

        String finalHostUuid = hostUuid;
        // Volumes without an install path are left out, and unlike the activate path no default
        // path is built. Collectors.toMap throws IllegalStateException if two volumes share a
        // uuid.
        Map<String, ActiveVolumeStruct> volumeInstallPaths = miniStorageVolumes.stream().filter(vol -> vol != null && vol.getInstallPath() != null)
                .collect(Collectors.toMap(VolumeInventory::getUuid, v -> {
                    ActiveVolumeStruct struct = new ActiveVolumeStruct();
                    struct.installPath = v.getInstallPath();
                    if (VolumeType.Cache.toString().equals(v.getType())) {
                        String url = MiniStorageSystemTags.CACHE_VOLUME_DIR.getTokenByTag(v.getPrimaryStorageUuid(), "dir");
                        struct.mountPath = v.getInstallPath().replace("mini://",
                                url != null ? url : "/var/lib/zstack/colo/cachevolumes/");
                    }
                    return struct;
                }));
        bulkActiveVolumes(volumeInstallPaths, hostUuid, ReplicationRole.Secondary, new Completion(completion) {
            @Override
            public void success() {
                completion.success();
            }

            // Demotion errors are logged and handed on to DeactivateVolumeCompletion, which leaves
            // them to a GC job and reports success, so releasing the vm is never blocked by storage.
            @Override
            public void fail(ErrorCode errorCode) {
                logger.warn(String.format("failed to release mini storage volumes of vm[uuid:%s] on host[uuid:%s], %s",
                        spec.getVmInventory().getUuid(), finalHostUuid, errorCode));
                new DeactivateVolumeCompletion(MiniStorageKvmFactory.this, completion, null, completion, spec, finalHostUuid).fail(errorCode);
            }
        });
    }

    /**
     * Rejects the attach with OperationFailureException when the volume's replication check fails,
     * but only when the vm is on a host.
     */
    @Override
    public void preAttachVolume(VmInstanceInventory vm, VolumeInventory volume) {
        if (vm.getHostUuid() != null) {
            ErrorCode err = checkIfStandAloneWhenAllHostConnected(volume.getUuid());
            if (err != null) {
                throw new OperationFailureException(err);
            }
        }
    }

    /**
     * Makes the volume Primary on the vm's host before the attach, blocking the caller. It returns
     * early for volumes not on mini storage, vms without a host and stopped vms that still keep a
     * host uuid.
     */
    @Override
    public void beforeAttachVolume(VmInstanceInventory vm, VolumeInventory volume, Map data) {
        if (!isMiniStorage(volume.getPrimaryStorageUuid())) {
            return;
        }

        if (vm.getHostUuid() == null) {
            return;
        }

        // Of all states, only Stopped is skipped; every other state that has a host uuid gets an
        // activation.
        List<String> vmVolumeTypes = Arrays.asList(VmInstanceState.Stopped.toString());
        if (vmVolumeTypes.contains(vm.getState())) {
            logger.debug(String.format("vm %s is stopped but has host uuid %s, skip to active volume %s",
                    vm.getUuid(), vm.getHostUuid(), volume.getUuid()));
            return;
        }

        FutureCompletion fcompletion = new FutureCompletion(null);
        bulkActiveVolumesByInventory(Arrays.asList(volume), vm.getHostUuid(), ReplicationRole.Primary, new Completion(fcompletion) {
            @Override
            public void success() {
                fcompletion.success();
            }

            @Override
            public void fail(ErrorCode errorCode) {
                fcompletion.fail(errorCode);
            }
        });

        // Waits up to 60 seconds; unless the activation has succeeded by then, the completion's
        // error code is thrown as OperationFailureException.
        fcompletion.await(TimeUnit.SECONDS.toMillis(60));
        if (!fcompletion.isSuccess()) {
            throw new OperationFailureException(fcompletion.getErrorCode());
        }
    }

    /**
     * Activates a new volume as Primary on the vm's host and hands the caller's completion
     * straight through; otherwise it succeeds at once.
     */
    @Override
    public void afterInstantiateVolume(VmInstanceInventory vm, VolumeInventory volume, Completion completion) {
        if (isMiniStorage(volume.getPrimaryStorageUuid()) && vm.getHostUuid() != null) {
            bulkActiveVolumesByInventory(Collections.singletonList(volume), vm.getHostUuid(), ReplicationRole.Primary, completion);
        } else {
            completion.success();
            return;
        }
    }

    @Override
    public void afterAttachVolume(VmInstanceInventory vm, VolumeInventory volume) {

    }

    /**
     * Undoes the activation from beforeAttachVolume by returning the volume to Secondary on the
     * vm's host, with the same filters and 60-second blocking wait.
     */
    @Override
    public void failedToAttachVolume(VmInstanceInventory vm, VolumeInventory volume, ErrorCode errorCode, Map data) {
        if (!isMiniStorage(volume.getPrimaryStorageUuid())) {
            return;
        }

        if (vm.getHostUuid() == null) {
            return;
        }

        FutureCompletion fcompletion = new FutureCompletion(null);
        bulkActiveVolumesByInventory(Arrays.asList(volume), vm.getHostUuid(), ReplicationRole.Secondary, new Completion(fcompletion) {
            @Override
            public void success() {
                fcompletion.success();
            }

            @Override
            public void fail(ErrorCode errorCode) {
                fcompletion.fail(errorCode);
            }
        });

        fcompletion.await(TimeUnit.SECONDS.toMillis(60));
        if (!fcompletion.isSuccess()) {
            throw new OperationFailureException(fcompletion.getErrorCode());
        }
    }

    /**
     * After a detach, the volume becomes Secondary on the vm's host; other storage types and
     * hostless vms succeed at once.
     */
    @Override
    public void afterDetachVolume(VmInstanceInventory vm, VolumeInventory volume, Completion completion) {
        if (isMiniStorage(volume.getPrimaryStorageUuid()) && vm.getHostUuid() != null) {
            bulkActiveVolumesByInventory(Arrays.asList(volume), vm.getHostUuid(), ReplicationRole.Secondary, new Completion(completion) {
                @Override
                public void success() {
                    completion.success();
                }

                @Override
                public void fail(ErrorCode errorCode) {
                    completion.fail(errorCode);
                }
            });
        } else {
            completion.success();
        }
    }

    /**
     * Reverts a failed detach by making the volume Primary again on the vm's host, blocking up to
     * 60 seconds and throwing on failure.
     */
    @Override
    public void failedToDetachVolume(VmInstanceInventory vm, VolumeInventory volume, ErrorCode errorCode) {
        if (!isMiniStorage(volume.getPrimaryStorageUuid())) {
            return;
        }

        if (vm.getHostUuid() == null) {
            return;
        }

        FutureCompletion fcompletion = new FutureCompletion(null);
        bulkActiveVolumesByInventory(Arrays.asList(volume), vm.getHostUuid(), ReplicationRole.Primary, new Completion(fcompletion) {
            @Override
            public void success() {
                fcompletion.success();
            }

            @Override
            public void fail(ErrorCode errorCode) {
                fcompletion.fail(errorCode);
            }
        });

        fcompletion.await(TimeUnit.SECONDS.toMillis(60));
        if (!fcompletion.isSuccess()) {
            throw new OperationFailureException(fcompletion.getErrorCode());
        }
    }

    /**
     * Checks every volume's replication first and fails on the first error. Then the iso step
     * runs, and the mini storage volumes are made Primary on the destination host. With no mini
     * storage volumes the activate step gets an empty list and succeeds at once.
     */
    @Override
    public void preMigrateVm(VmInstanceInventory inv, String destHostUuid, Completion completion) {
        for (VolumeInventory i : inv.getAllVolumes()) {
            ErrorCode err = checkIfStandAloneWhenAllHostConnected(i.getUuid());
            if (err != null) {
                completion.fail(err);
                return;
            }
        }

        List<VolumeInventory> volumes = inv.getAllVolumes().stream().filter(vol -> isMiniStorage(vol.getPrimaryStorageUuid())).collect(Collectors.toList());
        FlowChain chain = FlowChainBuilder.newSimpleFlowChain();
        chain.setName(String.format("prepare-mini-storage-for-migrate-vm-%s", inv.getUuid()));
        chain.then(new NoRollbackFlow() {
            String __name__ = "activate-iso-for-vm";

            @Override
            public void run(FlowTrigger trigger, Map data) {
                activateIso(inv, new Completion(trigger) {
                    @Override
                    public void success() {
                        trigger.next();
                    }

                    @Override
                    public void fail(ErrorCode errorCode) {
                        trigger.fail(errorCode);
                    }
                });
            }
        }).then(new NoRollbackFlow() {
            String __name__ = "active-volumes-on-dest-host";

            @Override
            public void run(FlowTrigger trigger, Map data) {
                bulkActiveVolumesByInventory(volumes, destHostUuid, ReplicationRole.Primary, new Completion(trigger) {
                    @Override
                    public void success() {
                        trigger.next();
                    }

                    @Override
                    public void fail(ErrorCode errorCode) {
                        trigger.fail(errorCode);
                    }
                });
            }
        }).done(new FlowDoneHandler(completion) {
            @Override
            public void handle(Map data) {
                completion.success();
            }
        }).error(new FlowErrorHandler(completion) {
            @Override
            public void handle(ErrorCode errCode, Map data) {
                completion.fail(errCode);
            }
        }).start();

    }

    @Override
    public void beforeMigrateVm(VmInstanceInventory inv, String destHostUuid) {

    }

    /**
     * After migration, the source host's copies become Secondary. noStatusCheck is true, so the
     * call is made whatever state the source host is in, and any failure is turned into success so
     * the migration is never failed here.
     */
    @Override
    public void afterMigrateVm(VmInstanceInventory inv, String srcHostUuid) {
        List<VolumeInventory> volumes = inv.getAllVolumes().stream().filter(vol -> isMiniStorage(vol.getPrimaryStorageUuid())).collect(Collectors.toList());
        if (volumes.isEmpty()) {
            return;
        }

        FutureCompletion fcompletion = new FutureCompletion(null);
        bulkActiveVolumesByInventory(volumes, srcHostUuid, ReplicationRole.Secondary, true, new Completion(fcompletion) {
            @Override
            public void success() {
                fcompletion.success();
            }

            @Override
            public void fail(ErrorCode errorCode) {
                // ignore the error
                fcompletion.success();
            }
        });

        fcompletion.await(TimeUnit.SECONDS.toMillis(60));
        if (!fcompletion.isSuccess()) {
            throw new OperationFailureException(fcompletion.getErrorCode());
        }
    }

    /**
     * When migration fails, the volumes made Primary on the destination in preMigrateVm are set
     * back to Secondary there. A null destination means nothing was activated, so it returns.
     */
    @Override
    public void failedToMigrateVm(VmInstanceInventory inv, String destHostUuid, ErrorCode reason) {
        if (destHostUuid == null) {
            return;
        }

        List<VolumeInventory> volumes = inv.getAllVolumes().stream().filter(vol -> isMiniStorage(vol.getPrimaryStorageUuid())).collect(Collectors.toList());
        if (volumes.isEmpty()) {
            return;
        }

        FutureCompletion fcompletion = new FutureCompletion(null);
        bulkActiveVolumesByInventory(volumes, destHostUuid, ReplicationRole.Secondary, new Completion(fcompletion) {
            @Override
            public void success() {
                fcompletion.success();
            }

            @Override
            public void fail(ErrorCode errorCode) {
                fcompletion.fail(errorCode);
            }
        });

        fcompletion.await(TimeUnit.SECONDS.toMillis(60));
        if (!fcompletion.isSuccess()) {
            throw new OperationFailureException(fcompletion.getErrorCode());
        }
    }

    /**
     * Release uses the same demotion as preReleaseVmResource, including its host choice and error
     * handling.
     */
    @Override
    public void releaseVmResource(VmInstanceSpec spec, Completion completion) {
        preReleaseVmResource(spec, completion);
    }

    /**
     * Returns an error that blocks an operation, or null to allow it. Any replica in a syncing
     * state blocks first. Otherwise it blocks only when some replica is StandAlone while every
     * listed host is Connected. A volume without replication rows is always allowed.
     */
    private ErrorCode checkIfStandAloneWhenAllHostConnected(String volumeUuid) {
        List<Tuple> ts = Q.New(MiniStorageResourceReplicationVO.class)
                .eq(MiniStorageResourceReplicationVO_.resourceUuid, volumeUuid)
                .select(MiniStorageResourceReplicationVO_.hostUuid, MiniStorageResourceReplicationVO_.networkStatus)
                .listTuple();

        if (ts.isEmpty()) {
            return null;
        }

        // Tuple index 1 is the network status and index 0 the host uuid, in the order given to
        // select.
        boolean standAlone = ts.stream().anyMatch(t -> t.get(1, ReplicationNetworkStatus.class) == ReplicationNetworkStatus.StandAlone);
        boolean syncData = ts.stream().anyMatch(t -> ReplicationNetworkStatus.syncDataStates.contains(t.get(1, ReplicationNetworkStatus.class)));
        if (syncData) {
            // do not allow operation while data is syncing
            return Platform.operr("volume[uuid:%s] replication is syncing data, please wait until it is finished.", volumeUuid);
        }

        if (!standAlone) {
            return null;
        }

        // Looks for any replica host that is not Connected. For example, with host A Connected and
        // host B Disconnected, B is found, hostConnected is false and null is returned. A uuid
        // with no HostVO row is not found by this query, so it does not count as disconnected.
        boolean hostConnected = !Q.New(HostVO.class).in(ResourceVO_.uuid, ts.stream().map(t -> t.get(0, String.class)).collect(Collectors.toList()))
                .notEq(HostAO_.status, HostStatus.Connected).isExists();
        if (hostConnected) {
            return Platform.operr("replication network status of volume[uuid:%s] run into StandAlone, but host are all Connected, please recover it first.", volumeUuid);
        }

        return null;
    }

    /**
     * Other storage types succeed at once; a failed replication check fails the resize. A volume
     * of a stopped vm passes with nothing done here. For a running vm it asks for the replication
     * hosts, then sends the resize to the primary storage service.
     */
    @Override
    public void beforeResizeVolume(VolumeVO vo, long resize, VolumeType type, ResizeVolumeStruct struct, Completion completion) {
        if (vo == null || !isMiniStorage(vo.getPrimaryStorageUuid())) {
            completion.success();
            return;
        }

        ErrorCode err;
        if ((err = checkIfStandAloneWhenAllHostConnected(vo.getUuid())) != null) {
            completion.fail(err);
            return;
        }

        if (!struct.isVmRunning()) {
            completion.success();
            return;
        }

        List<HostInventory> hosts = placementManager.getReplicationHosts(vo.getUuid());
        // A running vm's volume is never resized here without at least one replication host.
        if (hosts == null || hosts.isEmpty()) {
            completion.fail(Platform.operr("can not find any available host to resize volume[uuid: %s] on mini storage[uuid: %s]",
                            vo.getUuid(), vo.getPrimaryStorageUuid()));
            return;
        }

        ResizeVolumeOnPrimaryStorageMsg rmsg = new ResizeVolumeOnPrimaryStorageMsg();
        rmsg.setPrimaryStorageUuid(vo.getPrimaryStorageUuid());
        rmsg.setSize(resize);
        rmsg.setVolume(VolumeInventory.valueOf(vo));
        bus.makeTargetServiceIdByResourceUuid(rmsg, "storage.primary", vo.getPrimaryStorageUuid());
        bus.send(rmsg, new CloudBusCallBack(completion) {
            @Override
            public void run(MessageReply reply) {
                if (!reply.isSuccess()) {
                    completion.fail(reply.getError());
                    return;
                }

                completion.success();
            }
        });

    }

    @Override
    public void preAttachIsoExtensionPoint(KVMHostInventory host, KVMAgentCommands.AttachIsoCmd cmd) {
        if (!cmd.iso.getPath().startsWith("mini://")) {
            return;
        }

        cmd.iso.setPath(pathManager.convertInstallPathToAbsolute(cmd.iso.getPath()));
    }

    @Override
    public boolean snapshotBeforeResizeVolume(String volumeInstallPath, VolumeType type) {
        if (volumeInstallPath != null && volumeInstallPath.startsWith("mini://")) {
            return false;
        }

        return true;
    }

    /**
     * Matches primary storages by the type string "MiniStorage" through the cluster attachment
     * rows; no order is set on the result.
     */
    @Transactional(readOnly = true)
    private List<String> getMiniStorageInCluster(String clusterUuid) {
        String sql = "select pri.uuid from PrimaryStorageVO pri, PrimaryStorageClusterRefVO ref where " +
                "pri.uuid = ref.primaryStorageUuid and ref.clusterUuid = :cuuid and pri.type = :ptype";
        TypedQuery<String> q = dbf.getEntityManager().createQuery(sql, String.class);
        q.setParameter("cuuid", clusterUuid);
        q.setParameter("ptype", "MiniStorage");
        return q.getResultList();
    }

    /**
     * Always returns null, so no flow is added to the chain; it only changes the spec. Just before
     * primary storage is allocated for a new vm, the root volume is pinned to a mini storage in
     * the destination cluster. It does nothing when root volume candidates are already given, when
     * the cluster has exactly one primary storage, or when the cluster has no mini storage.
     */
    @Override
    public Flow marshalVmOperationFlow(String previousFlowName, String nextFlowName, FlowChain chain, VmInstanceSpec spec) {
        if (VmAllocatePrimaryStorageFlow.class.getName().equals(nextFlowName) && spec.getCurrentVmOperation() == VmInstanceConstant.VmOperation.NewCreate) {
            if (!spec.getCandidatePrimaryStorageUuidsForRootVolume().isEmpty()) {
                return null;
            }

            // if there is only one primary storage in cluster, just skip
            long count = Q.New(PrimaryStorageClusterRefVO.class)
                    .eq(PrimaryStorageClusterRefVO_.clusterUuid, spec.getDestHost().getClusterUuid())
                    .count();
            if (count == 1) {
                return null;
            }

            // default allocate MiniStorage first for rootVolume
            List<String> miniStorageUuids = getMiniStorageInCluster(spec.getDestHost().getClusterUuid());
            if (miniStorageUuids == null || miniStorageUuids.isEmpty()) {
                return null;
            }

            logger.debug(String.format("set vm[uuid: %s] required root volume ps to mini storage[uuid: %s]",
                    spec.getVmInventory().getUuid(), miniStorageUuids.get(0)));
            // Example: a cluster with a shared storage and two mini storages pins the root volume
            // to whichever mini storage uuid the query returned first.
            spec.setRequiredPrimaryStorageUuidForRootVolume(miniStorageUuids.get(0));
        }

        return null;
    }
}

/*
 * Decides where mini primary storage work runs and keeps volumes on the hosts that hold their
 * replicas. Volume creation picks a destination host and forwards the request to the primary
 * storage service. Host-allocation and attach filters only keep hosts, VMs and volumes whose
 * replication records share a host. Sync ports are allocated per host pair from a configured
 * range. Work aimed at hosts that are not connected and enabled is saved in a message replayer,
 * and that backlog is replayed when a host reconnects or is re-enabled. Database tables read
 * include replication, host, volume and primary-storage cluster reference records.
 */
package org.fenlario.storage.primary.ministorage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.BitSet;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.persistence.TypedQuery;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.transaction.annotation.Transactional;
import org.fenlario.core.Platform;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.core.cloudbus.EventCallback;
import org.fenlario.core.cloudbus.EventFacade;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.db.Q;
import org.fenlario.core.db.SQL;
import org.fenlario.core.errorcode.ErrorFacade;
import org.fenlario.header.Component;
import org.fenlario.header.allocator.HostAllocatorError;
import org.fenlario.header.allocator.HostAllocatorFilterExtensionPoint;
import org.fenlario.header.allocator.HostAllocatorSpec;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowChain;
import org.fenlario.header.core.workflow.FlowChainMutable;
import org.fenlario.header.core.workflow.FlowChainProcessor;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.errorcode.OperationFailureException;
import org.fenlario.header.exception.CloudRuntimeException;
import org.fenlario.header.host.HostCanonicalEvents;
import org.fenlario.header.host.HostChangeStateExtensionPoint;
import org.fenlario.header.host.HostDeleteExtensionPoint;
import org.fenlario.header.host.HostException;
import org.fenlario.header.host.HostInventory;
import org.fenlario.header.host.HostState;
import org.fenlario.header.host.HostStateEvent;
import org.fenlario.header.host.HostStatus;
import org.fenlario.header.host.HostVO;
import org.fenlario.header.host.HostVO_;
import org.fenlario.header.image.ImageConstant;
import org.fenlario.header.message.Message;
import org.fenlario.header.message.MessageReplayer;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.message.ReplayableMessage;
import org.fenlario.header.storage.primary.DeleteVolumeBitsOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.DeleteVolumeOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.DownloadDataVolumeToPrimaryStorageMsg;
import org.fenlario.header.storage.primary.InstantiateDataVolumeOnCreationExtensionPoint;
import org.fenlario.header.storage.primary.InstantiateRootVolumeFromTemplateOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.InstantiateTemporaryRootVolumeFromTemplateOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.InstantiateTemporaryVolumeOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.InstantiateVolumeOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.InstantiateVolumeOnPrimaryStorageReply;
import org.fenlario.header.storage.primary.PrimaryStorageClusterRefVO;
import org.fenlario.header.storage.primary.PrimaryStorageClusterRefVO_;
import org.fenlario.header.storage.primary.PrimaryStorageHostStatus;
import org.fenlario.header.vm.GetAttachableVolumeExtensionPoint;
import org.fenlario.header.vm.GetVmStartingCandidateClustersHostsMsg;
import org.fenlario.header.vm.GetVmStartingCandidateClustersHostsReply;
import org.fenlario.header.vm.VmInstanceConstant;
import org.fenlario.header.vm.VmInstanceInventory;
import org.fenlario.header.vm.VmInstanceVO;
import org.fenlario.header.volume.InstantiateRootVolumeMsg;
import org.fenlario.header.volume.InstantiateTemporaryRootVolumeMsg;
import org.fenlario.header.volume.InstantiateVolumeMsg;
import org.fenlario.header.volume.VolumeGetAttachableVmExtensionPoint;
import org.fenlario.header.volume.VolumeInventory;
import org.fenlario.header.volume.VolumeVO;
import org.fenlario.header.volume.VolumeVO_;
import org.fenlario.utils.CollectionDSL;
import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;

/**
 * Hooks into host deletion, host allocation, volume and VM attach lists, data volume creation and
 * host state changes. Several of these hooks read the same MiniStorageResourceReplicationVO rows,
 * which map a resource uuid to the hosts that hold its replicas.
 */
public class MiniStoragePlacementManagerImpl implements MiniStoragePlacementManager, Component,
        HostDeleteExtensionPoint, HostAllocatorFilterExtensionPoint, VolumeGetAttachableVmExtensionPoint,
        GetAttachableVolumeExtensionPoint, InstantiateDataVolumeOnCreationExtensionPoint, HostChangeStateExtensionPoint {
    static final CLogger logger = Utils.getLogger(MiniStorageFactory.class);

    @Override
    public MiniStorageType getSupportedMiniStorageType() {
        return MiniStorageType.Basic;
    }

    @Override
    public Long getReplicationNumber() {
        return 2L;
    }

    @Autowired
    private DatabaseFacade dbf;
    @Autowired
    private CloudBus bus;
    @Autowired
    private ErrorFacade errf;
    @Autowired
    private EventFacade evtf;
    /**
     * Stores messages addressed to unreachable hosts, keyed by host uuid and the HostVO type name,
     * and later replays them; process saves into it and replayReplicationIfNeed drains it.
     */
    @Autowired
    MessageReplayer messageReplayer;

    /**
     * Shared by every call of randomAllocateVni to choose a random starting offset inside a port
     * window.
     */
    private static final Random random = new Random();

    @Override
    public boolean start() {
        // Host status events drive replay: when a host's new status is Connected, any messages
        // saved for it while it was unreachable are replayed.
        evtf.onLocal("/host/status/change", new EventCallback() {
            @Override
            protected void run(Map tokens, Object data) {
                HostCanonicalEvents.HostStatusChangedData d = (HostCanonicalEvents.HostStatusChangedData) data;
                if (HostStatus.Connected.toString().equals(d.getNewStatus())) {
                    replayReplicationIfNeed(d.getHostUuid(), "host reconnected.");
                }
            }
        });

        // Looks up the VM a volume is attached to. A null result is possible for a detached
        // volume.
        Function<String, String> getAttachedVmUuid = volUuid -> Q.New(VolumeVO.class)
                .eq(VolumeVO_.uuid, volUuid)
                .select(VolumeVO_.vmInstanceUuid)
                .findValue();

        // Each builder turns a replayable message into the uuid of the VM owning its volume,
        // giving the replayer a key per VM. For the download and delete-bits messages this uuid is
        // found through the volume table; for the other two it is read from the volume inside the
        // message.
        messageReplayer.registryMessageGroupBuilder(DownloadDataVolumeToPrimaryStorageMsg.class,
                m -> getAttachedVmUuid.apply(m.getVolumeUuid()));

        messageReplayer.registryMessageGroupBuilder(DeleteVolumeBitsOnPrimaryStorageMsg.class,
                m -> getAttachedVmUuid.apply(m.getBitsUuid()));

        messageReplayer.registryMessageGroupBuilder(InstantiateVolumeOnPrimaryStorageMsg.class,
                m -> m.getVolume().getVmInstanceUuid());

        messageReplayer.registryMessageGroupBuilder(DeleteVolumeOnPrimaryStorageMsg.class,
                m -> m.getVolume().getVmInstanceUuid());

        return true;
    }

    @Override
    public boolean stop() {
        return true;
    }

    @Override
    public List<String> getMiniStorageInCluster(String cuuid) {
        return SQL.New("select vo.uuid from PrimaryStorageClusterRefVO clusterRef," +
                " MiniStorageVO vo where clusterRef.clusterUuid = :cuuid and clusterRef.primaryStorageUuid = vo.uuid", String.class)
                .param("cuuid", cuuid)
                .list();
    }


    @Override
    public String getPrimaryStorageTypeForInstantiateDataVolumeOnCreationExtensionPoint() {
        return "MiniStorage";
    }

    /**
     * Host choice goes in this order: an explicit host in the message, then a host from the
     * destination-cluster system tag, then a random connected host of the primary storage. The
     * message subtype then decides which primary storage request is sent.
     */
    @Override
    @Transactional
    public void instantiateDataVolumeOnCreation(InstantiateVolumeMsg msg, VolumeInventory volume, ReturnValueCompletion<VolumeInventory> completion) {
        String hostUuid = null;

        if (msg.getHostUuid() != null) {
            hostUuid = msg.getHostUuid();
        } else if (msg.getSystemTags() != null) {
            // Every matching tag is handled in turn, so with several destination-cluster tags the
            // host from the last one is kept. Each tag's cluster must be attached to the primary
            // storage and have at least one Enabled and Connected host, or creation fails at once.
            for (String stag : msg.getSystemTags()) {
                if (MiniStorageSystemTags.DEST_CLUSTER_FOR_CREATING_DATA_VOLUME.isMatch(stag)) {
                    String clusterUuid = MiniStorageSystemTags.DEST_CLUSTER_FOR_CREATING_DATA_VOLUME.getTokenByTag(stag, "clusterUuid");
                    boolean attached = Q.New(PrimaryStorageClusterRefVO.class)
                            .eq(PrimaryStorageClusterRefVO_.clusterUuid, clusterUuid)
                            .eq(PrimaryStorageClusterRefVO_.primaryStorageUuid, msg.getPrimaryStorageUuid())
                            .isExists();
                    if (!attached) {
                        throw new OperationFailureException(Platform.operr("required cluster %s not attached to primary storage %s for volume %s create",
                                clusterUuid, msg.getPrimaryStorageUuid(), volume.getUuid()));
                    }

                    hostUuid = Q.New(HostVO.class)
                            .select(HostVO_.uuid)
                            .eq(HostVO_.clusterUuid, clusterUuid)
                            .eq(HostVO_.state, HostState.Enabled)
                            .eq(HostVO_.status, HostStatus.Connected)
                            .limit(1).findValue();
                    if (hostUuid == null) {
                        throw new OperationFailureException(Platform.operr("can not find avaliable host on required cluster %s for volume %s create",
                                clusterUuid, volume.getUuid()));
                    }
                }
            }
        }

        // fall back to any connected host of the primary storage
        if (hostUuid == null) {
            // With raiseException true, getConnectedHostsForOperation throws when no host is
            // found, so the list is never empty here. It is shuffled, so get(0) is a random
            // connected host.
            hostUuid = getConnectedHostsForOperation(msg.getPrimaryStorageUuid(), true).get(0).getUuid();
        }

        InstantiateVolumeOnPrimaryStorageMsg im;
        // Temporary root volumes built from a RootVolumeTemplate image carry the template spec.
        // Any other media type produces a plain temporary volume that keeps only the origin volume
        // uuid.
        if (msg instanceof InstantiateTemporaryRootVolumeMsg) {
            InstantiateTemporaryRootVolumeMsg tmsg = (InstantiateTemporaryRootVolumeMsg) msg;
            if (ImageConstant.ImageMediaType.RootVolumeTemplate.toString().equals(tmsg.getTemplateSpec().getInventory().getMediaType())) {
                InstantiateTemporaryRootVolumeFromTemplateOnPrimaryStorageMsg imsg
                        = new InstantiateTemporaryRootVolumeFromTemplateOnPrimaryStorageMsg();
                imsg.setOriginVolumeUuid(tmsg.getOriginVolumeUuid());
                imsg.setTemplateSpec(tmsg.getTemplateSpec());
                im = imsg;
            } else {
                InstantiateTemporaryVolumeOnPrimaryStorageMsg imsg
                        = new InstantiateTemporaryVolumeOnPrimaryStorageMsg();
                imsg.setOriginVolumeUuid(tmsg.getOriginVolumeUuid());
                im = imsg;
            }

        } else if (msg instanceof InstantiateRootVolumeMsg) {
            InstantiateRootVolumeFromTemplateOnPrimaryStorageMsg irmsg =
                    new InstantiateRootVolumeFromTemplateOnPrimaryStorageMsg();
            irmsg.setTemplateSpec(((InstantiateRootVolumeMsg) msg).getTemplateSpec());
            im = irmsg;
        } else {
            im = new InstantiateVolumeOnPrimaryStorageMsg();
        }

        im.setVolume(volume);
        im.setPrimaryStorageUuid(msg.getPrimaryStorageUuid());
        im.setDestHost(HostInventory.valueOf(dbf.findByUuid(hostUuid, HostVO.class)));
        // The request is routed to the primary storage service instance for this storage uuid. The
        // reply callback passes the created volume or the error to the caller's completion.
        bus.makeTargetServiceIdByResourceUuid(im, "storage.primary", msg.getPrimaryStorageUuid());
        bus.send(im, new CloudBusCallBack(completion) {
            @Override
            public void run(MessageReply reply) {
                if (reply.isSuccess()) {
                    completion.success(((InstantiateVolumeOnPrimaryStorageReply) reply).getVolume());
                } else {
                    completion.fail(reply.getError());
                }
            }
        });
    }

    /**
     * Limits allocation candidates to hosts that hold replicas. For a Start operation the replicas
     * of every volume of the VM count; for other operations only the root volume's replicas count.
     * With no replication rows the candidates are returned unchanged.
     */
    @Override
    public List<HostVO> filterHostCandidates(List<HostVO> candidates, HostAllocatorSpec spec) {
        List<String> hostUuids;
        if (VmInstanceConstant.VmOperation.Start.toString().equals(spec.getVmOperation())) {
             List<String> volumeUuids = Q.New(VolumeVO.class)
                    .eq(VolumeVO_.vmInstanceUuid, spec.getVmInstance().getUuid())
                    .select(VolumeVO_.uuid).listValues();

             hostUuids = Q.New(MiniStorageResourceReplicationVO.class)
                     .select(MiniStorageResourceReplicationVO_.hostUuid)
                     .in(MiniStorageResourceReplicationVO_.resourceUuid, volumeUuids).listValues();
        }else {
            hostUuids = Q.New(MiniStorageResourceReplicationVO.class)
                    .select(MiniStorageResourceReplicationVO_.hostUuid)
                    .eq(MiniStorageResourceReplicationVO_.resourceUuid, spec.getVmInstance().getRootVolumeUuid())
                    .listValues();
        }

        if (hostUuids == null || hostUuids.isEmpty()) {
            return candidates;
        }

        logger.debug(String.format("find ministorage with vm[uuid: %s], replicas in %s",
                spec.getVmInstance().getUuid(), hostUuids));

        // Example: candidates [H1, H2, H3] and replica hosts [H2, H4] leave [H2]. If no candidate
        // holds a replica, allocation fails here instead of returning an empty list.
        List<HostVO> hostVOS = candidates.stream()
                .filter(c -> hostUuids.contains(c.getUuid()))
                .collect(Collectors.toList());

        if (hostVOS.isEmpty()) {
            throw new OperationFailureException(Platform.err(HostAllocatorError.NO_AVAILABLE_HOST,
                    "the vm[uuid: %s] using mini storage can only be started on the hosts[uuid: %s], but the host is" +
                            " either not having enough CPU/memory or in the state[Enabled] or status[Connected] to start the vm",
                    spec.getVmInstance().getUuid(), hostUuids));
        }

        return hostVOS;
    }

    @Override
    public String filterErrorReason() {
        return Platform.i18n("no candidate host with the scsi lun with enough cpu / memory or Enabled/Connected status");
    }

    @Override
    public List<VmInstanceVO> returnAttachableVms(VolumeInventory vol, List<VmInstanceVO> candidates) {
        List<String> hostUuids = Q.New(MiniStorageResourceReplicationVO.class)
                .select(MiniStorageResourceReplicationVO_.hostUuid)
                .eq(MiniStorageResourceReplicationVO_.resourceUuid, vol.getUuid())
                .listValues();

        if (hostUuids.isEmpty()) {
            return candidates;
        }

        List<VmInstanceVO> result = new ArrayList<>();
        for(VmInstanceVO vm : candidates) {
            List<String> vmHostUuids = Q.New(MiniStorageResourceReplicationVO.class)
                    .select(MiniStorageResourceReplicationVO_.hostUuid)
                    .eq(MiniStorageResourceReplicationVO_.resourceUuid, vm.getRootVolumeUuid())
                    .listValues();

            // Covers a VM with no replicas of its root volume and no current host. The VM service
            // is called to list the hosts the VM could start on, and the VM is kept if any of them
            // holds a replica of the volume. If that call fails, the VM is skipped with a warning
            // and not kept.
            if (vmHostUuids.isEmpty() && vm.getHostUuid() == null) {
                GetVmStartingCandidateClustersHostsMsg gmsg = new GetVmStartingCandidateClustersHostsMsg();
                GetVmStartingCandidateClustersHostsReply reply = new GetVmStartingCandidateClustersHostsReply();
                gmsg.setUuid(vm.getUuid());
                bus.makeLocalServiceId(gmsg, "vmInstance");
                reply = (GetVmStartingCandidateClustersHostsReply) bus.call(gmsg);

                if (!reply.isSuccess()) {
                    logger.warn(String.format("fail to get vm %s starting candidate: %s", vm.getUuid(), reply.getError()));
                    continue;
                }

                Set<String> vmHostCandidates = reply.getHostInventories().stream()
                        .map(HostInventory::getUuid)
                        .collect(Collectors.toSet());

                vmHostCandidates.retainAll(hostUuids);
                if (!vmHostCandidates.isEmpty()) {
                    result.add(vm);
                }
            }else if (vmHostUuids.isEmpty() && hostUuids.contains(vm.getHostUuid())){
                result.add(vm);
            }else {
                // Otherwise the VM is kept when its root volume replicas and the volume's replicas
                // share at least one host.
                Set<String> reatins = new HashSet<>(vmHostUuids);
                reatins.retainAll(hostUuids);
                if (!reatins.isEmpty()) {
                    result.add(vm);
                }
            }
        }

        return result;
    }

    @Override
    public List<VolumeVO> returnAttachableVolumes(VmInstanceInventory vm, List<VolumeVO> candidates) {
        List<String> hostUuids = Q.New(MiniStorageResourceReplicationVO.class)
                .select(MiniStorageResourceReplicationVO_.hostUuid)
                .eq(MiniStorageResourceReplicationVO_.resourceUuid, vm.getRootVolumeUuid())
                .listValues();

        if (hostUuids.isEmpty()) {
            return candidates;
        }

        List<VolumeVO> result = new ArrayList<>();
        for (VolumeVO volumeVO : candidates){
            List<String> volumeHostUuids = Q.New(MiniStorageResourceReplicationVO.class)
                    .select(MiniStorageResourceReplicationVO_.hostUuid)
                    .eq(MiniStorageResourceReplicationVO_.resourceUuid, volumeVO.getUuid())
                    .listValues();

            if (volumeHostUuids.isEmpty()) {
                result.add(volumeVO);
            }
            // For a volume without replicas this intersection is empty, so the volume already
            // added above is not added a second time.
            Set<String> reatins = new HashSet<>(volumeHostUuids);
            reatins.retainAll(hostUuids);
            if (!reatins.isEmpty()) {
                result.add(volumeVO);
            }
        }

        return result;
    }

    @Override
    @Transactional
    public HostInventory getReplicationHost(String hostUuid, Boolean raiseException) {
        String clusterUuid = Q.New(HostVO.class)
                .select(HostVO_.clusterUuid)
                .eq(HostVO_.uuid, hostUuid)
                .findValue();

        HostVO hostVO =  Q.New(HostVO.class)
                .eq(HostVO_.clusterUuid, clusterUuid)
                .notEq(HostVO_.uuid, hostUuid)
                .limit(1).find();

        if (hostVO != null) {
            return HostInventory.valueOf(hostVO);
        }

        if (raiseException) {
            throw new CloudRuntimeException(String.format("can not find a replication host for host %s", hostUuid));
        }
        return null;
    }

    /**
     * Pairs a host row with its replication row while getReplicationHosts sorts them.
     */
    class ReplicationHostStruct {
        public HostVO hostVO;
        public MiniStorageResourceReplicationVO replicationVO;
    }

    @Override
    public List<HostInventory> getReplicationHosts(String resourceUuid) {
        List<MiniStorageResourceReplicationVO> replicationVOS = Q.New(MiniStorageResourceReplicationVO.class)
                .eq(MiniStorageResourceReplicationVO_.resourceUuid, resourceUuid).list();
        if (replicationVOS.isEmpty()) {
            return new ArrayList<>();
        }

        Map<String, ReplicationHostStruct> map = new HashMap<>();
        List<HostVO> result = new ArrayList<>();
        for (MiniStorageResourceReplicationVO repl : replicationVOS) {
            ReplicationHostStruct struct = new ReplicationHostStruct();
            struct.hostVO = Q.New(HostVO.class).eq(HostVO_.uuid, repl.getHostUuid()).find();

            if (struct.hostVO == null) {
                continue;
            }

            struct.replicationVO = repl;
            map.put(struct.hostVO.getUuid(), struct);
        }

        // The two counters mark where each group ends. Example for iteration order A (connected,
        // not primary), B (not connected), C (connected primary): A goes in at 0 giving [A], B is
        // appended giving [A, B], and C goes in at 0 giving [C, A, B]. Order within a group
        // follows HashMap iteration.
        Integer connected = 0;
        Integer connectedPrimary = 0;
        for (String huuid : map.keySet()) {
            if (map.get(huuid).hostVO.getStatus().equals(HostStatus.Connected) && map.get(huuid).replicationVO.getRole().equals(ReplicationRole.Primary)) {
                result.add(connectedPrimary, map.get(huuid).hostVO);
                connectedPrimary++;
                connected++;
            } else if (map.get(huuid).hostVO.getStatus().equals(HostStatus.Connected)) {
                result.add(connected, map.get(huuid).hostVO);
                connected++;
            } else {
                result.add(map.get(huuid).hostVO);
            }
        }

        return HostInventory.valueOf(result);
    }

    @Override
    public void preDeleteHost(HostInventory inventory) {

    }

    @Override
    public void beforeDeleteHost(HostInventory inventory) {

    }

    @Override
    public void afterDeleteHost(HostInventory inventory) {

    }

    @Override
    @Transactional
    public List<HostInventory> getConnectedHostsForOperation(String primaryStorageUuid, Boolean raiseException) {
        final List<String> clusterUuids = Q.New(PrimaryStorageClusterRefVO.class)
                .select(PrimaryStorageClusterRefVO_.clusterUuid)
                .eq(PrimaryStorageClusterRefVO_.primaryStorageUuid, primaryStorageUuid)
                .listValues();

        if (clusterUuids.isEmpty()) {
            if (raiseException) {
                throw new OperationFailureException(
                        Platform.operr("cannot find an available host to execute command" +
                                " for primary storage[uuid: %s]", primaryStorageUuid));
            }

            return new ArrayList<>();
        }

        String sql = "select h from HostVO h where h.status = :connectionState" +
                " and h.clusterUuid in (:clusterUuids) and h.uuid not in" +
                " (select ref.hostUuid from PrimaryStorageHostRefVO ref where ref.primaryStorageUuid = :psUuid" +
                " and ref.hostUuid = h.uuid and ref.status = :status)";
        TypedQuery<HostVO> q = dbf.getEntityManager().createQuery(sql, HostVO.class);
        q.setParameter("connectionState", HostStatus.Connected);
        q.setParameter("clusterUuids", clusterUuids);
        q.setParameter("psUuid", primaryStorageUuid);
        q.setParameter("status", PrimaryStorageHostStatus.Disconnected);
        List<HostVO> ret = q.getResultList();
        if (ret.isEmpty() && raiseException) {
            throw new OperationFailureException(
                    Platform.operr("cannot find an available host to execute command" +
                            " for primary storage[uuid: %s]", primaryStorageUuid));
        }

        // The result is shuffled so callers that take the first element get a random host.
        Collections.shuffle(ret);
        return HostInventory.valueOf(ret);
    }

    @Override
    public Long getReplicationPort(String resourceUuid, String hostUuid) {
        Long port = Q.New(MiniStorageResourceReplicationVO.class)
                .select(MiniStorageResourceReplicationVO_.port)
                .eq(MiniStorageResourceReplicationVO_.resourceUuid, resourceUuid)
                .notEq(MiniStorageResourceReplicationVO_.port, 0)
                .limit(1).findValue();

        if (port != null) {
            return port;
        }

        port = allocatePort(hostUuid).longValue();
        logger.debug(String.format("allocated port %s for resource %s on host %s", port, resourceUuid, hostUuid));
        return port;
    }

    /**
     * Thin wrapper that turns a failed allocation into an OperationFailureException.
     */
    public Integer allocatePort(String hostUuid) {
        Integer port = null;
        port = allocateOnePort(hostUuid);
        if (port == null) {
            throw new OperationFailureException(Platform.operr("can not allocate storage sync port on host %s", hostUuid));
        }

        return port;
    }

    private Integer allocateOnePort(String hostUuid) {
        // total is the range end minus the range start and is compared with the count of used
        // ports in steppingAllocate. The first attempt walks the whole range. start is not changed
        // by that call, so the fallback attempt covers only the single port
        // STORAGE_SYNC_PORT_START.
        Long total = MiniStorageConstants.STORAGE_SYNC_PORT_END - MiniStorageConstants.STORAGE_SYNC_PORT_START;
        Integer start = MiniStorageConstants.STORAGE_SYNC_PORT_START.intValue();
        Integer end = MiniStorageConstants.STORAGE_SYNC_PORT_END.intValue();

        Integer ret = steppingAllocate(start, end, total, hostUuid);
        if (ret != null) {
            return ret;
        }

        end = start;
        start = MiniStorageConstants.STORAGE_SYNC_PORT_START.intValue();
        return steppingAllocate(start, end, total, hostUuid);
    }

    /**
     * Walks the range in windows of about 100 ports and looks for a port unused by both this host
     * and its replication partner, so one port can serve the replication on both sides. It throws
     * when the host has no partner.
     */
    private Integer steppingAllocate(Integer start, Integer end, Long total, String hostUuid) {
        HostInventory pairHost = getReplicationHost(hostUuid, true);

        int step = 100;
        int failureCount = 0;
        int failureCheckPoint = 100;
        while (start.intValue() <= end.intValue()) {
            // failureCount is post-incremented, so this check passes on the 101st pass of the
            // loop, then every 101 passes after the reset. It counts used ports from the current
            // window start to the end of the range and stops with null when that count equals
            // total.
            if (failureCheckPoint == failureCount++) {
                long count = Q.New(MiniStorageResourceReplicationVO.class)
                        .in(MiniStorageResourceReplicationVO_.hostUuid, Arrays.asList(hostUuid, pairHost.getUuid()))
                        .gte(MiniStorageResourceReplicationVO_.port, start)
                        .lte(MiniStorageResourceReplicationVO_.port, end)
                        .count();

                if (count == total) {
                    return null;
                }

                failureCount = 0;
            }

            // Windows are inclusive at both ends, and start moves by step, so each window's last
            // port is also the next window's first port; te is capped at end for the final window.
            int te = start + step;
            te = te > end ? end : te;

            List<Long> used = Q.New(MiniStorageResourceReplicationVO.class)
                    .select(MiniStorageResourceReplicationVO_.port)
                    .in(MiniStorageResourceReplicationVO_.hostUuid, Arrays.asList(hostUuid, pairHost.getUuid()))
                    .gte(MiniStorageResourceReplicationVO_.port, start)
                    .lte(MiniStorageResourceReplicationVO_.port, te)
                    .listValues();

            // A row count equal to the window size is treated as a full window, and the window is
            // skipped without building a bitmap. Otherwise randomAllocateVni checks exactly which
            // offsets are free.
            if (((te - start + 1) != used.size())) {
                Collections.sort(used);
                // The host whose uuid sorts lower takes odd offsets and its partner takes even
                // offsets, so the two hosts draw from disjoint offsets. Windows start 100 ports
                // apart, so offset parity matches parity relative to the range start in every
                // window.
                boolean odd = hostUuid.compareTo(pairHost.getUuid()) < 0;
                Integer port = randomAllocateVni(start, te, used, odd);
                if (port != null) {
                    return port;
                }
            }

            start += step;
        }

        return null;
    }

    /**
     * Returns a free port in [startPort, endPort] chosen from a random offset, or null when no
     * free port of the required offset parity is left. Bit i stands for port startPort + i, and the odd/even
     * rule applies to that offset.
     */
    private static Integer randomAllocateVni(Integer startPort, Integer endPort, List<Long> allocatedPorts, boolean odd) {
        // Example: ports 1000 to 1004 give total 5. With 1001 used and odd true, bit 1 is set. A
        // random start of 3 finds clear odd offset 3 and returns 1003. A start of 4 first finds 5,
        // which is past the window, so the search restarts at 0 and again returns 1003.
        int total = endPort - startPort + 1;
        if (total == allocatedPorts.size()) {
            // no available
            return null;
        }

        BitSet full = new BitSet(total);
        for (Long alloc : allocatedPorts) {
            full.set(alloc.intValue() - startPort);
        }

        int next = random.nextInt(total);
        int candidate = odd ? nextOdd(full, next) : nextEven(full, next);

        // A search from a random offset can run past the window, so it is retried from offset 0
        // before giving up.
        if (candidate >= total) {
            candidate = odd ? nextOdd(full, 0) : nextEven(full, 0);
        }

        if (candidate >= total) {
            return null;
        }

        return candidate + startPort;
    }

    /**
     * Returns the first clear, odd index at or after next. BitSet reports every index past its
     * last set bit as clear, so the loop always ends, possibly beyond the window; the caller
     * checks that.
     */
    private static int nextOdd(BitSet full, int next) {
        int candidate = next;

        while (true) {
            candidate = full.nextClearBit(candidate);
            if (candidate % 2 != 0) {
                break;
            }
            candidate += 1;
        }

        return candidate;
    }

    /**
     * Same as nextOdd but for even indexes. Both stop once the parity matches, since all indexes
     * past the last set bit count as clear.
     */
    private static int nextEven(BitSet full, int next) {
        int candidate = next;

        while (true) {
            candidate = full.nextClearBit(candidate);
            if (candidate % 2 != 1) {
                break;
            }
            candidate += 1;
        }

        return candidate;
    }

    /**
     * Logs only the stack frames from classes whose names contain org.fenlario.
     */
    final void printCallTrace(Exception e) {
        StackTraceElement[] elements = e.getStackTrace();
        List<String> lst = new ArrayList<>();
        for (StackTraceElement el : elements) {
            if (el.getClassName().contains("org.fenlario")) {
                lst.add(el.toString());
            }
        }

        logger.warn(StringUtils.join(lst, "\n"));
    }

    /**
     * Returns the given hosts that are not both Connected and Enabled. When every host passes, the
     * size shortcut returns an empty set without building the difference.
     */
    private Set<String> filterNotConnectedAndEnabledHost(List<String> hostUuids) {
        if (hostUuids == null || hostUuids.isEmpty()) {
            return Collections.emptySet();
        }

        List<String> connectedEnabledHosts = Q.New(HostVO.class)
                .select(HostVO_.uuid)
                .in(HostVO_.uuid, hostUuids)
                .eq(HostVO_.status, HostStatus.Connected)
                .eq(HostVO_.state, HostState.Enabled)
                .listValues();

        if (connectedEnabledHosts.size() == hostUuids.size()) {
            return Collections.emptySet();
        }

        Set<String> notConnectedAndEnabledHostUuids = new HashSet<>(hostUuids);
        notConnectedAndEnabledHostUuids.removeAll(connectedEnabledHosts);
        return notConnectedAndEnabledHostUuids;
    }

    @Override
    public void process(Message msg, FlowChain chain, List<String> hostUuids) {
        List<String> finalHostUuids = new ArrayList<>(hostUuids);

        Set<String> notConnectedAndEnabledHostUuids = filterNotConnectedAndEnabledHost(hostUuids);
        finalHostUuids.removeAll(notConnectedAndEnabledHostUuids);

        if (!notConnectedAndEnabledHostUuids.isEmpty() && !(msg instanceof ReplayableMessage)) {
            // The inserted flow fails the chain before any other flow does work, and the error
            // lists both the requested and the reachable hosts.
            chain.insert(new NoRollbackFlow() {
                @Override
                public void run(FlowTrigger trigger, Map data) {
                    trigger.fail(Platform.operr("expect operate on hosts[%s] but only host %s are connected and enabled", hostUuids, finalHostUuids));
                }
            }).start();
            return;
        }

        // The cast to ReplayableMessage is reached only when the message is replayable, or when
        // the set is empty and the loop body never runs.
        List<Long> replayIds = new ArrayList<>();
        for (String notConnectedAndEnabledHostUuid : notConnectedAndEnabledHostUuids) {
            replayIds.add(messageReplayer.saveMessage((ReplayableMessage) msg,
                    notConnectedAndEnabledHostUuid, HostVO.class.getSimpleName()));
        }

        logger.debug(String.format("MiniStoragePlacementManagerImpl got flowchain[%s] for hosts[uuid: %s]",
                chain.toString(), finalHostUuids));

        // Seeds chain data with an empty flowErrorCode list. The processor only logs the target
        // hosts and the saved replay ids before the chain starts.
        chain.putData(CollectionDSL.e("flowErrorCode", new ArrayList<>()));
        chain.setProcessors(CollectionDSL.list(new FlowChainProcessor() {
            @Override
            public void processFlowChain(FlowChainMutable mutable) {
                logger.debug(String.format("process flow chain on hosts[uuid: %s], saved replay messages %s",
                        finalHostUuids, replayIds));
            }
        }));

        chain.start();
    }

    @Override
    public void preChangeHostState(HostInventory inventory, HostStateEvent event, HostState nextState) throws HostException {

    }

    @Override
    public void beforeChangeHostState(HostInventory inventory, HostStateEvent event, HostState nextState) {

    }

    @Override
    public void afterChangeHostState(HostInventory inventory, HostStateEvent event, HostState previousState) {
        if (event != HostStateEvent.enable ||
                !HostState.Enabled.toString().equals(inventory.getState()) ||
                !HostStatus.Connected.toString().equals( inventory.getStatus()) ||
                outOfMaintenance(previousState)) {
            return;
        }

        replayReplicationIfNeed(inventory.getUuid(), "host enabled.");
    }

    /**
     * True when the previous state is Maintenance or PreMaintenance.
     */
    private boolean outOfMaintenance(HostState previousState) {
        if (HostState.Maintenance != previousState && HostState.PreMaintenance != previousState) {
            return false;
        }

        return true;
    }

    /**
     * Checks whether the replayer holds messages for the host before replaying them. The
     * completion has no parent, so a failed replay is only logged and no caller sees it.
     */
    final void replayReplicationIfNeed(String hostUuid, String reason) {
        if (!messageReplayer.needReplay(hostUuid, HostVO.class.getSimpleName())) {
            return;
        }

        logger.debug(String.format("start replay mini message on host[uuid: %s], because %s", hostUuid, reason));
        messageReplayer.replayMessage(hostUuid, HostVO.class.getSimpleName(), new Completion(null) {
            @Override
            public void success() {
                logger.debug(String.format("replayed mini message on host[uuid: %s]", hostUuid));
            }

            @Override
            public void fail(ErrorCode errorCode) {
                logger.warn(String.format("failed to replay mini message on host[uuid: %s]: %s", hostUuid, errorCode));
            }
        });
    }

}

/*
 * Restores a VM's volumes from a CDP backup onto a chosen host by running a chain of flows. `run`
 * resolves the destination host, records the VM's current volumes in the long-job context once and
 * saves it, then starts a flow chain. The steps in that chain share the context and one concurrent
 * map of volume UUID to backup info. The static helpers serve those steps: they pick the root
 * volume, order volumes by device id, look up device ids and sizes, and read image UUIDs from
 * volume metadata. Instances are made only through `getFlow`.
 */
package org.fenlario.storage.cdp;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

import javax.persistence.Tuple;

import org.springframework.beans.factory.annotation.Autowire;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Configurable;
import org.fenlario.core.Platform;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.componentloader.PluginRegistry;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.db.Q;
import org.fenlario.core.db.SimpleQuery;
import org.fenlario.core.workflow.FlowChainBuilder;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.AsyncSafe;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowChain;
import org.fenlario.header.errorcode.OperationFailureException;
import org.fenlario.header.host.HostInventory;
import org.fenlario.header.host.HostVO;
import org.fenlario.header.storage.backup.VolumeMetadata;
import org.fenlario.header.storage.cdp.RevertVmFromCdpBackupMsg;
import org.fenlario.header.vm.VmInstanceVO;
import org.fenlario.header.vm.devices.VmInstanceResourceMetadataManager;
import org.fenlario.header.vo.ResourceVO_;
import org.fenlario.header.volume.VolumeAO;
import org.fenlario.header.volume.VolumeAO_;
import org.fenlario.header.volume.VolumeDeletionPolicyManager;
import org.fenlario.header.volume.VolumeType;
import org.fenlario.header.volume.VolumeVO;
import org.fenlario.identity.AccountManager;
import org.fenlario.longjob.LongJobUtils;
import org.fenlario.storage.backup.VolumeMetaDataMaker;
import org.fenlario.tag.TagManager;
import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;

@Configurable(preConstruction = true, autowire = Autowire.BY_TYPE)
public class KvmCdpVmLiveRestoreFlowChain {
    final static CLogger logger = Utils.getLogger(KvmCdpVmLiveRestoreFlowChain.class);

    @Autowired
    CloudBus bus;
    @Autowired
    DatabaseFacade dbf;
    @Autowired
    AccountManager acntMngr;
    @Autowired
    TagManager tagMgr;
    @Autowired
    VolumeDeletionPolicyManager deletionPolicyMgr;
    @Autowired
    CdpBackupStorage cdpBackupStorage;
    @Autowired
    VmInstanceResourceMetadataManager vidm;
    @Autowired
    protected PluginRegistry pluginRgty;

    /**
     * Source of the VM, host, backup storage and long-job UUIDs, and of the mutable job context
     * that the flows share.
     */
    final RevertVmFromCdpBackupMsg msg;
    final String cdpTaskUuid;

    private KvmCdpVmLiveRestoreFlowChain(RevertVmFromCdpBackupMsg msg, String cdpTaskUuid) {
        this.msg = msg;
        this.cdpTaskUuid = cdpTaskUuid;
    }

    /**
     * The only way to build an instance, since the constructor is private.
     */
    static KvmCdpVmLiveRestoreFlowChain getFlow(RevertVmFromCdpBackupMsg msg, String cdpTaskUuid) {
        return new KvmCdpVmLiveRestoreFlowChain(msg, cdpTaskUuid);
    }

    /**
     * Returns the root volume first, then only Data volumes sorted by ascending device id; `run`
     * relies on index 0 being the root. Example: data volumes with device ids 2 and 1 give `[root,
     * dev1, dev2]`.
     */
    private List<VolumeVO> getVmAllVolumes() {
        List<VolumeVO> existingVolumes = new ArrayList<>();
        VmInstanceVO vm = dbf.findByUuid(msg.getVmInstanceUuid(), VmInstanceVO.class);
        existingVolumes.add(vm.getRootVolume());
        existingVolumes.addAll(vm.getAllDiskVolumes().stream().filter(it -> it.getType().equals(VolumeType.Data)).sorted(Comparator.comparingInt(VolumeAO::getDeviceId)).collect(Collectors.toList()));
        return existingVolumes;
    }

    /**
     * Throws when the host row is missing; `run` calls this first, so a missing host aborts before
     * the context is changed.
     */
    private HostInventory getHostInv() {
        String hostUuid = msg.getHostUuid();
        HostVO host = dbf.findByUuid(hostUuid, HostVO.class);
        if (host != null) {
            return HostInventory.valueOf(host);
        } else {
            throw new OperationFailureException(Platform.operr("recoverVm: host[uuid: %s] not found for VM[uuid: %s]", hostUuid, msg.getVmInstanceUuid()));
        }
    }

    /**
     * Prefers metadata: a Root type gives 0, otherwise the metadata's device id is used. With no
     * metadata, or metadata that fails to parse, it falls back to the database row's device id,
     * and to 1 when there is no row.
     */
    private static long getDeviceId(String volumeUuid, CdpBackupInfo cdpBackupInfo) {
        String metadataStr = cdpBackupInfo.getMetadata();
        if (metadataStr != null) {
            VolumeMetadata metadata = VolumeMetaDataMaker.parseVolumeMetadata(metadataStr);
            if (metadata != null) {
                return VolumeType.Root.toString().equals(metadata.getType()) ? 0 : metadata.getDeviceId();
            }
        }
        Integer deviceId = Q.New(VolumeVO.class).eq(ResourceVO_.uuid, volumeUuid).select(VolumeAO_.deviceId).findValue();
        return deviceId == null ? 1 : deviceId;
    }

    /**
     * Maps with 0 or 1 entries are returned as-is, with no metadata or database lookups. Example:
     * `x` (Root metadata), `y` (metadata device 2) and `z` (no metadata, no row) get ids 0, 2 and
     * 1, giving `[x, z, y]`. The stream sort is stable, so equal ids keep the map's iteration
     * order.
     */
    static List<String> sortVolumeUuidByDeviceId(Map<String, CdpBackupInfo> volumesToCreate) {
        List<SortVolumeHelper> sortVolumeHelperList = new ArrayList<>();
        if (volumesToCreate.size() <= 1) {
            return new ArrayList<>(volumesToCreate.keySet());
        }
        for(Map.Entry<String, CdpBackupInfo> it : volumesToCreate.entrySet()) {
            long deviceId = getDeviceId(it.getKey(), it.getValue());
            sortVolumeHelperList.add(new SortVolumeHelper(deviceId, it.getKey()));
        }
        return sortVolumeHelperList.stream().sorted(Comparator.comparingLong(SortVolumeHelper::getDeviceId)).map(SortVolumeHelper::getVolumeUuid).collect(Collectors.toList());
    }

    /**
     * Pairs a volume UUID with its resolved device id, so the sort key is computed once per
     * volume.
     */
    private static class SortVolumeHelper {
        private final long deviceId;
        private final String volumeUuid;

        public SortVolumeHelper(long deviceId, String volumeUuid) {
            this.deviceId = deviceId;
            this.volumeUuid = volumeUuid;
        }

        public long getDeviceId() {
            return deviceId;
        }

        public String getVolumeUuid() {
            return volumeUuid;
        }
    }

    /**
     * Returns the root image UUID recorded in the volume metadata, or null when there is no
     * metadata or it does not parse.
     */
    static String getVolumeImageUuidFromMetadata(String volumeUuid, CdpBackupInfo cdpBackupInfo) {
        String metadataStr = cdpBackupInfo.getMetadata();
        if (metadataStr == null) {
            return null;
        }
        VolumeMetadata metadata = VolumeMetaDataMaker.parseVolumeMetadata(metadataStr);
        return metadata == null ? null : metadata.getRootImageUuid();
    }

    /**
     * Tries each rule in turn. A single entry is taken as the root. Otherwise the first entry, in
     * map iteration order, whose metadata says Root is returned. Otherwise database rows of type
     * Root among the keys are consulted.
     */
    static String findRootVolumeUuid(Map<String, CdpBackupInfo> volumes) {
        if (volumes.size() == 1) {
            // there is only one volume, take it as the root volume
            return volumes.keySet().iterator().next();
        }

        // 1. volume type in metadata is Root
        for (Map.Entry<String, CdpBackupInfo> entry : volumes.entrySet()) {
            String metadataStr = entry.getValue().getMetadata();
            if (metadataStr != null && isRootVolume(metadataStr)) {
                return entry.getKey();
            }
        }

        // 2. DB record's type is Root
        List<String> rootVolumeUuids = Q.New(VolumeVO.class)
                .eq(VolumeAO_.type, VolumeType.Root)
                .in(ResourceVO_.uuid, volumes.keySet())
                .orderBy(VolumeAO_.deviceId, SimpleQuery.Od.ASC)
                .select(ResourceVO_.uuid)
                .listValues();

        // Exactly one database match is accepted. Several matches throw instead of guessing. None
        // falls through to return null.
        switch (rootVolumeUuids.size()) {
            case 0:
                break;
            case 1:
                return rootVolumeUuids.get(0);
            default:
                throw new OperationFailureException(Platform.operr("multiple root volumes found: %s", rootVolumeUuids));
        }

        // 3. root volume's metadata is missing

        return null;
    }

    /**
     * False when the metadata fails to parse or has a type other than Root.
     */
    private static boolean isRootVolume(String metadata) {
        VolumeMetadata md = VolumeMetaDataMaker.parseVolumeMetadata(metadata);
        if (md != null && VolumeType.Root.toString().equals(md.getType())) {
            return true;
        }

        return false;
    }

    /**
     * Writes `uuid → deviceId` into the caller's map for each volume with a database row. UUIDs
     * with no row are left out, and existing keys are overwritten.
     */
    static void fillDeviceIds(Collection<String> volumeUuids, Map<String, Integer> saved) {
        List<Tuple> ts = Q.New(VolumeVO.class)
                .in(ResourceVO_.uuid, volumeUuids)
                .select(ResourceVO_.uuid, VolumeAO_.deviceId)
                .listTuple();
        for (Tuple t : ts) {
            saved.put(t.get(0, String.class), t.get(1, Integer.class));
        }
    }

    /**
     * Linear scan of the recorded volumes; returns 0 when the UUID is not among them.
     */
    static long findVolumeSize(String volumeUuid, List<VolumeVO> existingVolumes) {
        for (VolumeVO vo : existingVolumes) {
            if (volumeUuid.equals(vo.getUuid())) {
                return vo.getSize();
            }
        }

        return 0;
    }

    /**
     * Persists the message's job context under its long-job UUID, so changes made to `ctx` survive
     * when the job is resumed.
     */
    final void doSaveContext() {
        LongJobContextUtil.saveContext(msg.getLongJobUuid(), msg.getJobContext());
    }

    @AsyncSafe
    public void run(Completion outCompletion) {
        HostInventory dstHostInventory = getHostInv();

        RevertVmLongJobContext ctx = msg.getJobContext();
        // A concurrent map because the backup-query completion fills it from a callback while
        // later flows read it.
        Map<String, CdpBackupInfo> volumeTargetMap = new ConcurrentHashMap<>();

        // If the context already names an existing root volume, the volume snapshot from an
        // earlier run is kept instead of being read again from the VM.
        if (ctx.getExistingRootVolumeUuid() == null) {
            ctx.setExistingVolumes(getVmAllVolumes());
            ctx.setExistingRootVolumeUuid(ctx.getExistingVolumes().get(0).getUuid());
            doSaveContext();
        }

        FlowChain flowChain = FlowChainBuilder.newSimpleFlowChain();
        flowChain.setName(String.format("live-recover-vm-%s-from-bs-%s", msg.getVmInstanceUuid(), msg.getBackupStorageUuid()));
        flowChain.enableProgressReport();

        // Before the steps, the pre-check returns an error if the long job has been canceled.
        flowChain.preCheck(data -> LongJobUtils.buildErrIfCanceled());

        // The steps run in the order listed. The first fills `volumeTargetMap` and sets the remote
        // root volume in `ctx`; the later steps read them. The context handler is keyed by the
        // long-job UUID, and the done and error handlers report to `outCompletion`.
        flowChain.then(new KvmCdpVmLiveRestoreFlowChain$1(this, volumeTargetMap, ctx))
                .then(new ComputeNewVolumesFlow(this, ctx, volumeTargetMap))
                .then(new AllocateRootVolumeFlow(this, ctx, dstHostInventory))
                .then(new AllocateDataVolumeFlow(this, ctx, dstHostInventory))
                .then(new CreateVolumesFlow(this, ctx))
                .then(new KvmCdpVmLiveRestoreFlowChain$6(this, ctx, dstHostInventory))
                .then(new KvmCdpVmLiveRestoreFlowChain$7(this, ctx, volumeTargetMap))
                .then(new KvmCdpVmLiveRestoreFlowChain$8(this, ctx, volumeTargetMap))
                .then(new KvmCdpVmLiveRestoreFlowChain$9(this, ctx, dstHostInventory))
                .then(new KvmCdpVmLiveRestoreFlowChain$10(this, ctx, dstHostInventory))
                .then(new KvmCdpVmLiveRestoreFlowChain$11(this, ctx))
                .then(new KvmCdpVmLiveRestoreFlowChain$12(this, ctx))
                .then(new KvmCdpVmLiveRestoreFlowChain$13(this, ctx))
                .then(new KvmCdpVmLiveRestoreFlowChain$14(this, ctx))
                .then(new KvmCdpVmLiveRestoreFlowChain$15(this))
                .then(new KvmCdpVmLiveRestoreFlowChain$16(this, ctx, volumeTargetMap))
                .ctxHandler(new KvmCdpVmLiveRestoreFlowChain$17(this, msg.getLongJobUuid()))
                .done(new KvmCdpVmLiveRestoreFlowChain$18(this, outCompletion, new AsyncBackup[0], outCompletion))
                .error(new KvmCdpVmLiveRestoreFlowChain$19(this, outCompletion, new AsyncBackup[0], outCompletion))
                .start();
    }

}

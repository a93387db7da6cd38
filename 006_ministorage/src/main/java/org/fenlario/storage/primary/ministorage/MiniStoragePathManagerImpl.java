package org.fenlario.storage.primary.ministorage;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.fenlario.compute.host.MevocoKVMAgentCommands;
import org.fenlario.core.Platform;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.db.Q;
import org.fenlario.header.Component;
import org.fenlario.header.core.AsyncSafe;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.errorcode.OperationFailureException;
import org.fenlario.header.host.KVMHostResizeVolumeExtensionPoint;
import org.fenlario.header.storage.primary.PrimaryStorageVO;
import org.fenlario.header.vm.VmInstanceInventory;
import org.fenlario.header.vm.PreVmInstantiateResourceExtensionPoint;
import org.fenlario.header.vm.VmInstanceSpec;
import org.fenlario.header.vm.VmInstantiateResourceException;
import org.fenlario.header.vo.ResourceVO_;
import org.fenlario.header.volume.VolumeInventory;
import org.fenlario.header.volume.VolumeType;
import org.fenlario.kvm.KVMAgentCommands;
import org.fenlario.kvm.KVMAttachVolumeExtensionPoint;
import org.fenlario.kvm.KVMDetachVolumeExtensionPoint;
import org.fenlario.kvm.KVMHostInventory;
import org.fenlario.kvm.KVMStartVmExtensionPoint;
import org.fenlario.kvm.VolumeTO;
import org.fenlario.storage.volume.ChangeVolumeInstallPathExtensionPoint;
import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;

public class MiniStoragePathManagerImpl implements MiniStoragePathManager, Component, KVMStartVmExtensionPoint,
        KVMAttachVolumeExtensionPoint, KVMDetachVolumeExtensionPoint, KVMHostResizeVolumeExtensionPoint, ChangeVolumeInstallPathExtensionPoint, PreVmInstantiateResourceExtensionPoint {

    private final static CLogger logger = Utils.getLogger(MiniStoragePathManagerImpl.class);

    /**
     * Loads the PrimaryStorageVO so the attach, detach and resize hooks can check its type, and
     * saves swapped replication rows.
     */
    @Autowired
    private DatabaseFacade dbf;
    @Autowired
    private CloudBus bus;

    @Override
    public boolean start() {
        return true;
    }

    @Override
    public boolean stop() {
        return true;
    }

    @Override
    public String convertInstallPathToAbsolute(String installPath) {
        if (!installPath.startsWith("mini://")) {
            return installPath;
        }
        return installPath.replace(String.format("%s", "mini://"), "/dev/");
    }

    @Override
    public String convertAbsolutePathToInstall(String absPath) {
        if (!absPath.startsWith("/dev/")) {
            return absPath;
        }
        return absPath.replace(String.format("%s", "/dev/"), "mini://");
    }

    @Override
    public String makeVolumeInstallPath(String primaryStorageUuid, String volumeUuid) {
        return String.format("%s%s/%s", "mini://", primaryStorageUuid, volumeUuid);
    }

    /**
     * Rewrites the install path on the given VolumeTO in place and returns that same object;
     * volumes whose inventory path does not start with mini pass through untouched.
     */
    public VolumeTO convertVolumePathIfNeeded(VolumeInventory vol, VolumeTO to, String hostUuid) {
        if (!vol.getInstallPath().startsWith("mini")) {
            return to;
        }
        if (VolumeType.Cache.toString().equals(vol.getType())) {
            // The cache directory comes from the CACHE_VOLUME_DIR tag on the primary storage,
            // falling back to a fixed default directory when the tag is absent.
            String url = MiniStorageSystemTags.CACHE_VOLUME_DIR.getTokenByTag(vol.getPrimaryStorageUuid(), "dir");
            String cacheVolumeInstallPath = to.getInstallPath().replace("mini://",
                    url != null ? url : "/var/lib/zstack/colo/cachevolumes/");
            cacheVolumeInstallPath += cacheVolumeInstallPath.substring(cacheVolumeInstallPath.lastIndexOf("/"));
            to.setInstallPath(cacheVolumeInstallPath);
        } else  {
            // Non-cache volumes get the DRBD device of this host's replication; this throws when
            // no replication row exists for the volume on that host.
            String resoucePath = getResoucePath(vol.getUuid(), hostUuid);
            to.setInstallPath(resoucePath);
            to.setInstallPath(to.getInstallPath().replace("mini://", "/dev/"));
        }

        return to;
    }

    public String convertIsoPathIfNeeded(String isoPath) {
        if (!isoPath.startsWith("mini")) {
            return isoPath;
        }
        return isoPath.replace("mini://", "/dev/");
    }

    public String getResoucePath(String resourceUuid, String hostUuid) {
        Long port = Q.New(MiniStorageResourceReplicationVO.class)
                .select(MiniStorageResourceReplicationVO_.port)
                .eq(MiniStorageResourceReplicationVO_.resourceUuid, resourceUuid)
                .eq(MiniStorageResourceReplicationVO_.hostUuid, hostUuid).findValue();
        // A missing row means no replication is recorded for the resource on that host, so the
        // call fails with an OperationFailureException instead of building a device path.
        if (port == null) {
            throw new OperationFailureException(Platform.operr("can not find replication of volume %s on host %s", resourceUuid, hostUuid));
        }
        // the drbd device number is the replication port's offset from the start of the sync port range
        return String.format("/dev/drbd%s", port - MiniStorageConstants.STORAGE_SYNC_PORT_START);
    }

    /**
     * Takes the host inventory instead of a host uuid and delegates to convertVolumePathIfNeeded.
     */
    public VolumeTO convertVolumeIfNeed(KVMHostInventory host, VolumeInventory inventory, VolumeTO to) {
        return convertVolumePathIfNeeded(inventory, to, host.getUuid());
    }

    @Override
    public String getPrimaryStorageUuidByInstallPath(String path) {
        if (!path.startsWith("mini://")) {
            return null;
        }

        return path.split("/")[2];
    }

    @Override
    public String getResourceUuidByInstallPath(String path) {
        if (!path.startsWith("mini://")) {
            return null;
        }

        // Index 3 of the same split is the resource uuid, vol1 in the example above.
        return path.split("/")[3];
    }

    @Override
    public void beforeStartVmOnKvm(KVMHostInventory host, VmInstanceSpec spec, KVMAgentCommands.StartVmCmd cmd) {
        // The root volume is converted against the destination root volume inventory from the
        // spec.
        cmd.setRootVolume(convertVolumePathIfNeeded(spec.getDestRootVolume(), cmd.getRootVolume(), host.getUuid()));
        List<VolumeTO> dtos = new ArrayList<>();
        // Each data volume in the command is matched by uuid to its inventory in the spec; a
        // VolumeTO with no matching inventory is not added, so it drops out of the rebuilt list.
        for (VolumeTO to : cmd.getDataVolumes()) {
            for (VolumeInventory vol : spec.getDestDataVolumes()) {
                if (vol.getUuid().equals(to.getVolumeUuid())) {
                    dtos.add(convertVolumePathIfNeeded(vol, to, host.getUuid()));
                    break;
                }
            }
        }
        cmd.setDataVolumes(dtos);

        List<VolumeTO> ctos = new ArrayList<>();
        // Cache volumes follow the same match-and-rebuild rule against the spec's cache volume
        // inventories.
        for (VolumeTO to : cmd.getCacheVolumes()) {
            for (VolumeInventory vol : spec.getDestCacheVolumes()) {
                if (vol.getUuid().equals(to.getVolumeUuid())) {
                    ctos.add(convertVolumePathIfNeeded(vol, to, host.getUuid()));
                    break;
                }
            }
        }
        cmd.setCacheVolumes(ctos);

        for (KVMAgentCommands.CdRomTO cdRomTO : cmd.getCdRoms()) {
            // Empty CD-ROM slots have no path to convert and are skipped.
            if (cdRomTO.isEmpty()) {
                continue;
            }
            cdRomTO.setPath(convertIsoPathIfNeeded(cdRomTO.getPath()));
        }
    }

    /**
     * All path rewriting happens before the start command is sent, so nothing remains to do after
     * success or failure.
     */
    @Override
    public void startVmOnKvmSuccess(KVMHostInventory host, VmInstanceSpec spec) {

    }

    @Override
    public void startVmOnKvmFailed(KVMHostInventory host, VmInstanceSpec spec, ErrorCode err) {

    }

    @Override
    public void beforeAttachVolume(KVMHostInventory host, VmInstanceInventory vm, VolumeInventory volume, KVMAgentCommands.AttachDataVolumeCmd cmd, Map data) {
        // Only volumes on a primary storage whose type is MiniStorage are rewritten; the command's
        // volume is replaced by the converted one.
        PrimaryStorageVO pvo = dbf.findByUuid(volume.getPrimaryStorageUuid(), PrimaryStorageVO.class);
        if (pvo.getType().equals("MiniStorage")) {
            cmd.setVolume(convertVolumePathIfNeeded(volume, cmd.getVolume(), host.getUuid()));
        }
    }

    @Override
    public void afterAttachVolume(KVMHostInventory host, VmInstanceInventory vm, VolumeInventory volume, KVMAgentCommands.AttachDataVolumeCmd cmd) {

    }

    @Override
    public void attachVolumeFailed(KVMHostInventory host, VmInstanceInventory vm, VolumeInventory volume, KVMAgentCommands.AttachDataVolumeCmd cmd, ErrorCode err, Map data) {

    }

    @Override
    public void beforeDetachVolume(KVMHostInventory host, VmInstanceInventory vm, VolumeInventory volume, KVMAgentCommands.DetachDataVolumeCmd cmd) {
        // Detach uses the same type check and conversion as attach, so both commands resolve the
        // volume path the same way.
        PrimaryStorageVO pvo = dbf.findByUuid(volume.getPrimaryStorageUuid(), PrimaryStorageVO.class);
        if (pvo.getType().equals("MiniStorage")) {
            cmd.setVolume(convertVolumePathIfNeeded(volume, cmd.getVolume(), host.getUuid()));
        }
    }

    @Override
    public void afterDetachVolume(KVMHostInventory host, VmInstanceInventory vm, VolumeInventory volume, KVMAgentCommands.DetachDataVolumeCmd cmd) {

    }

    @Override
    public void detachVolumeFailed(KVMHostInventory host, VmInstanceInventory vm, VolumeInventory volume, KVMAgentCommands.DetachDataVolumeCmd cmd, ErrorCode err) {

    }

    @Override
    public void beforeKvmHostResizeVolume(MevocoKVMAgentCommands.ResizeVolumeCmd cmd, VolumeInventory vol, String hostUuid) {
        PrimaryStorageVO pvo = dbf.findByUuid(vol.getPrimaryStorageUuid(), PrimaryStorageVO.class);
        if (pvo.getType().equals("MiniStorage")) {
            // Resize only swaps the prefix via convertInstallPathToAbsolute; unlike attach and
            // detach it does not resolve a DRBD device.
            cmd.setInstallPath(convertInstallPathToAbsolute(cmd.getInstallPath()));
        }
    }

    private static boolean isMiniStorage(String psUuid) {
        // A null uuid yields false without a query; otherwise the result is true only when a
        // MiniStorageVO row with that uuid exists.
        if (psUuid != null && Q.New(MiniStorageVO.class).eq(ResourceVO_.uuid, psUuid).isExists()) {
            return true;
        }

        return false;
    }

    @Override
    @AsyncSafe
    public void afterChangeVmVolumeInstallPath(String oldVolumeUuid, VolumeInventory newVol, Completion completion) {
        // Volumes not on MiniStorage need no port change and complete at once.
        if (!isMiniStorage(newVol.getPrimaryStorageUuid())) {
            completion.success();
            return;
        }

        List<MiniStorageResourceReplicationVO> replicationVOS = Q.New(MiniStorageResourceReplicationVO.class)
                .eq(MiniStorageResourceReplicationVO_.resourceUuid, oldVolumeUuid).list();
        List<MiniStorageResourceReplicationVO> newReplicationVOS = Q.New(MiniStorageResourceReplicationVO.class)
                .eq(MiniStorageResourceReplicationVO_.resourceUuid, newVol.getUuid()).list();

        // With no replication rows for the old or the new volume, there is nothing to swap.
        if (replicationVOS.isEmpty() || newReplicationVOS.isEmpty()) {
            completion.success();
            return;
        }

        // swap the replication ports of the old and the new volume
        Long tmpPort = replicationVOS.get(0).getPort();
        for (MiniStorageResourceReplicationVO replicationVO : replicationVOS) {
            logger.info(String.format("change old replication[uuid: %s, resourceUuid: %s, oldPort: %s] to newPort: %s",
                    replicationVO.getUuid(), replicationVO.getResourceUuid(), replicationVO.getPort(), newReplicationVOS.get(0).getPort()));
            replicationVO.setPort(newReplicationVOS.get(0).getPort());
        }
        // The two lists are saved in separate updates, and completion succeeds only after the
        // second one.
        dbf.updateCollection(replicationVOS);

        for (MiniStorageResourceReplicationVO newReplicationVO : newReplicationVOS) {
            logger.info(String.format("change new replication[uuid: %s, resourceUuid: %s, oldPort: %s] to newPort: %s",
                    newReplicationVO.getUuid(), newReplicationVO.getResourceUuid(), newReplicationVO.getPort(), tmpPort));
            newReplicationVO.setPort(tmpPort);
        }
        dbf.updateCollection(newReplicationVOS);
        completion.success();
    }

    @Override
    public void preBeforeInstantiateVmResource(VmInstanceSpec spec) throws VmInstantiateResourceException {

    }

    /**
     * Pre-instantiate and pre-release need no MiniStorage work and report success immediately.
     */
    @Override
    @AsyncSafe
    public void preInstantiateVmResource(VmInstanceSpec spec, Completion completion) {
        completion.success();
    }

    @Override
    @AsyncSafe
    public void preReleaseVmResource(VmInstanceSpec spec, Completion completion) {
        completion.success();
    }
}

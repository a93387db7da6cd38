/*
 * Garbage collector that, for a VM that has left a host, switches the VM's mini-storage volumes on
 * that host to the Secondary replication role. The persisted hostUuid and inventory fields hold
 * the work, and setup registers host events that trigger a run. triggerNow checks the host and the
 * VM, keeps only volumes whose primary storage is a MiniStorageVO, and passes them to
 * bulkActiveVolumesByInventory. That method builds one path struct per volume, and
 * bulkActiveVolumes sends one change-active-path HTTP call per volume to the host, then reports
 * the first error, if any.
 */
package org.fenlario.storage.primary.ministorage;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.fenlario.core.Platform;
import org.fenlario.core.asyncbatch.While;
import org.fenlario.core.db.Q;
import org.fenlario.core.gc.EventBasedGarbageCollector;
import org.fenlario.core.gc.GC;
import org.fenlario.core.gc.GCCompletion;
import org.fenlario.core.trash.StorageTrash;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.errorcode.ErrorCodeList;
import org.fenlario.header.host.HostAO_;
import org.fenlario.header.host.HostCanonicalEvents;
import org.fenlario.header.host.HostStatus;
import org.fenlario.header.host.HostVO;
import org.fenlario.header.vm.VmInstanceAO_;
import org.fenlario.header.vm.VmInstanceInventory;
import org.fenlario.header.vm.VmInstanceState;
import org.fenlario.header.vm.VmInstanceVO;
import org.fenlario.header.vo.ResourceVO_;
import org.fenlario.header.volume.VolumeInventory;
import org.fenlario.header.volume.VolumeType;
import org.fenlario.utils.DebugUtils;
import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;

public class MiniStorageDeactivateVolumeGC extends EventBasedGarbageCollector {
    static final CLogger logger = Utils.getLogger(MiniStorageDeactivateVolumeGC.class);
    
    @GC
    public String hostUuid;
    @GC
    public VmInstanceInventory inventory;
    @Autowired
    private MiniStoragePathManager pathManager;
    @Autowired
    private MiniStorageKvmCommandSender commandSender;
    @Autowired
    protected StorageTrash trash;
    
    @Override
    protected void setup() {
        // Fires when this host is deleted; the run then reaches triggerNow, which cancels if the
        // host row can no longer be found.
        onEvent("/host/delete", (tokens, data) -> {
            HostCanonicalEvents.HostDeletedData d = (HostCanonicalEvents.HostDeletedData) data;
            return hostUuid.equals(d.getHostUuid());
        });
        // retry once the host reconnects
        onEvent("/host/status/change", (tokens, data) -> {
            HostCanonicalEvents.HostStatusChangedData d = (HostCanonicalEvents.HostStatusChangedData) data;
            // Only a transition to Connected for this same host triggers a run; other hosts and
            // other statuses are ignored.
            if (d.getHostUuid().equals(hostUuid) && d.getNewStatus().equals(HostStatus.Connected.toString())) {
                return true;
            }
            return false;
        });
    }
    
    @Override
    protected void triggerNow(GCCompletion completion) {
        // A null status means no host row exists for hostUuid, so there is nothing to deactivate
        // and the job is cancelled rather than failed.
        HostStatus status = Q.New(HostVO.class).select(HostAO_.status).eq(ResourceVO_.uuid, hostUuid).findValue();
        if (status == null) {
            completion.cancel();
            return;
        }
        
        // A host that exists but is not Connected fails the run, leaving the job to be triggered
        // again by the reconnect event.
        if (status != HostStatus.Connected) {
            completion.fail(Platform.operr("the host[uuid:%s] is not connected", hostUuid));
            return;
        }
        
        // the vm still exists and is not stopped,
        // block the change
        VmInstanceState vmstate = Q.New(VmInstanceVO.class).select(VmInstanceAO_.state)
                .eq(ResourceVO_.uuid, inventory.getUuid())
                .findValue();
        // A null state means the VM row is gone, which lets the cleanup go on, as do Destroyed,
        // Destroying and Stopped. Any other state, such as Running, cancels the job.
        if (vmstate != null && vmstate != VmInstanceState.Destroyed
                && vmstate != VmInstanceState.Destroying && vmstate != VmInstanceState.Stopped) {
            completion.cancel();
            return;
        }
        
        // the vm has already migrated to this host again,
        // leave its volumes as they are
        if (Q.New(VmInstanceVO.class).eq(ResourceVO_.uuid, inventory.getUuid())
                .eq(VmInstanceAO_.hostUuid, hostUuid)
                .isExists()) {
            completion.cancel();
            return;
        }

        // Volumes with a null primary storage uuid, or with one that is not a mini storage, are
        // dropped here, so other storage types are never touched.
        List<VolumeInventory> volumes = inventory.getAllVolumes().stream()
                .filter(vol -> isMiniStorage(vol.getPrimaryStorageUuid())).collect(Collectors.toList());

        if (volumes.isEmpty()) {
            completion.success();
            return;
        }

        // Secondary is the role sent for every volume. The wrapper only logs on success and passes
        // the outcome straight through to the GC completion.
        bulkActiveVolumesByInventory(volumes, hostUuid, ReplicationRole.Secondary, new Completion(completion) {
            @Override
            public void success() {
                logger.debug(String.format("deactivate mini storage volumes for after migrate vm[uuid:%s] from host[%s] success", inventory.getUuid(), hostUuid));
                completion.success();
            }

            @Override
            public void fail(ErrorCode errorCode) {
                completion.fail(errorCode);
            }
        });
    }

    /**
     * Runs one existence query per volume against MiniStorageVO; a null uuid returns false without
     * querying.
     */
    private static boolean isMiniStorage(String psUuid) {
        if (psUuid != null && Q.New(MiniStorageVO.class).eq(ResourceVO_.uuid, psUuid).isExists()) {
            return true;
        } else {
            return false;
        }
    }
    /**
     * Builds a map from volume uuid to its paths; a repeated volume uuid overwrites the earlier
     * entry, so each volume gets at most one command.
     */
    private void bulkActiveVolumesByInventory(List<VolumeInventory> volumes, String hostUuid, ReplicationRole role, Completion completion){
        if (volumes.isEmpty()) {
            completion.success();
            return;
        }

        Map<String, MiniStorageKvmFactory.ActiveVolumeStruct> volumeInstallPaths = new HashMap<>();
        for(final VolumeInventory v : volumes){
            MiniStorageKvmFactory.ActiveVolumeStruct struct =new MiniStorageKvmFactory.ActiveVolumeStruct();
            // A null or empty install path is replaced by one computed from the primary storage
            // uuid and the volume uuid.
            if (v.getInstallPath() != null && !v.getInstallPath().equals("")) {
                struct.installPath = v.getInstallPath();
            } else {
                struct.installPath =pathManager.makeVolumeInstallPath(v.getPrimaryStorageUuid(), v.getUuid());
            }
            // cache volumes are mounted under the configured cache dir, or the default one
            if (VolumeType.Cache.toString().equals(v.getType())) {
                String url = MiniStorageSystemTags.CACHE_VOLUME_DIR.getTokenByTag(v.getPrimaryStorageUuid(), "dir");
                struct.mountPath = struct.installPath.replace("mini://", url != null ? url : "/var/lib/zstack/colo/cachevolumes/");
            }
            volumeInstallPaths.put(v.getUuid(),struct);
        }
        if (volumeInstallPaths.isEmpty()) {
            completion.success();
            return;
        }

        // The assert runs after the empty checks, so empty volume lists complete without it.
        DebugUtils.Assert(hostUuid != null, String.format("can not find hostUuid for activate volumes[%s]", volumeInstallPaths));
        bulkActiveVolumes(volumeInstallPaths,hostUuid,role,completion);
    }

    private void bulkActiveVolumes(Map<String,MiniStorageKvmFactory.ActiveVolumeStruct> volumeInstallPaths, String hostUuid, ReplicationRole role, Completion completion){
        // Each map entry produces one ActiveVolumeCmd to the same host, and the final
        // WhileDoneCompletion sees the errors gathered from all of them.
        new While<>(volumeInstallPaths.entrySet())
                .all((pathEntry,whileCompletion)->{
                    MiniStorageKvmCommands.ActiveVolumeCmd cmd =new MiniStorageKvmCommands.ActiveVolumeCmd();
                    cmd.role = role.toString();
                    cmd.installPath = pathEntry.getValue().installPath;
                    // The volume group uuid is derived from the install path, not taken from the
                    // volume's primary storage field.
                    cmd.vgUuid = pathManager.getPrimaryStorageUuidByInstallPath(pathEntry.getValue().installPath);
                    cmd.mountPath= pathEntry.getValue().mountPath;
                    // single is true only when exactly one replication record exists for the
                    // volume uuid; zero or two records both give false.
                    cmd.single=Q.New(MiniStorageResourceReplicationVO.class)
                            .eq(MiniStorageResourceReplicationVO_.resourceUuid,pathEntry.getKey()).count()==1;
                    commandSender.httpCall(MiniStorageKvmCommands.CHANGE_VOLUME_ACTIVE_PATH, hostUuid, cmd,
                            MiniStorageKvmCommands.ActiveVolumeRsp.class, new ReturnValueCompletion<MiniStorageKvmCommands.ActiveVolumeRsp>(whileCompletion) {
                                @Override
                                public void success(MiniStorageKvmCommands.ActiveVolumeRsp returnValue) {
                                  whileCompletion.done();
                                }
                                @Override
                                public void fail(ErrorCode errorCode) {
                                    // A failed call records its error and still marks the item
                                    // done, so the other volumes keep going and the failure shows
                                    // up only in errList.
                                    whileCompletion.addError(errorCode);
                                    whileCompletion.done();
                                }
                            });
                }).run(new WhileDoneCompletion(completion) {
            @Override
            public void done(ErrorCodeList errList) {
                // As in MiniStorageDeactivateVolumeDoneCompletion, only the first collected error
                // reaches the caller.
                if (!errList.getCauses().isEmpty()) {
                    completion.fail(errList.getCauses().get(0));
                } else {
                    completion.success();
                }
            }
        });
    }
}

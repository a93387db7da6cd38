/*
 * Runs one VM backup as a ShareFlow chain. The constructor resolves the backup storage info and
 * each volume's device ID, setup queues the flows in a fixed order, and the done and error
 * handlers finish the completion. The flows share state through this object's package-visible
 * fields: the command being built, the per-volume backups, storage refs and allocation replies,
 * the backup mode and the NBD or file target choice. A flow can only rely on what an earlier flow
 * in the queue has already set.
 */
package org.fenlario.storage.backup;

import java.sql.Timestamp;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.google.common.collect.BiMap;
import com.google.common.collect.HashBiMap;
import org.fenlario.core.Platform;
import org.fenlario.core.db.Q;
import org.fenlario.core.workflow.ShareFlow;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.storage.backup.BackupMode;
import org.fenlario.header.storage.backup.VolumeBackupStorageRefVO;
import org.fenlario.header.storage.backup.VolumeBackupVO;
import org.fenlario.header.storage.volume.backup.CreateVmBackupOverlayInnerMsg;
import org.fenlario.header.storage.volume.backup.VmBackupKvmCommandContext;
import org.fenlario.header.vm.VmInstanceVO;
import org.fenlario.header.vm.VmInstanceVO_;
import org.fenlario.header.vo.ResourceVO_;
import org.fenlario.header.volume.VolumeInventory;
import org.fenlario.header.volume.VolumeVO;
import org.fenlario.header.volume.VolumeVO_;
import org.fenlario.storage.backup.imagestore.AllocateImageInstallPathReply;
import org.fenlario.storage.backup.imagestore.ImageStoreBackupStorageCommands;

/**
 * Shared flow chain for one VM backup: all volumes of the VM backed up at one point in time, as
 * one backup group. Its fields carry state between its flows.
 */
class VolumeBackupKvmBackend$17 extends ShareFlow {
    final VolumeBackupKvmBackend this$0;
    final VolumeBackupKvmBackend backend;
    final VolumeBackupKvmCommands.TakeBackupsCmd cmd = new VolumeBackupKvmCommands.TakeBackupsCmd();
    final VmBackupKvmCommandContext commandExtensionContext = new VmBackupKvmCommandContext();
    /**
     * Keyed by volume UUID; LinkedHashMap keeps insertion order, so iterating follows the order in
     * which the backups were added.
     */
    final Map<String, VolumeBackupVO> volumeBackups = new LinkedHashMap<>();
    final Map<Integer, VolumeBackupStorageRefVO> refVOsByDeviceId = new LinkedHashMap<>();
    final Map<Integer, AllocateImageInstallPathReply> ReplyByDeviceId = new LinkedHashMap<>();
    /**
     * Maps volume UUID to device ID both ways, so a device ID can be turned back into its volume;
     * HashBiMap throws IllegalArgumentException if a second volume brings a device ID that is
     * already taken.
     */
    final BiMap<String, Integer> deviceIdMap = HashBiMap.create();
    final String groupUuid = Platform.getUuid();
    final String rootVolumeBackupUuid;
    List<VolumeInventory> volumes;
    List<VolumeBackupKvmCommands.BackupInfo> res;
    VolumeBackupKvmCommands.TakeBackupsResponse rsp;
    ImageStoreBackupStorageCommands.StorageInfo storageInfo;
    BackupMode backupMode;
    /**
     * Starts true, so when there is no storage info the target is NBD unless something clears
     * this.
     */
    boolean nbdDefault = true;
    boolean forceFileTarget;
    String uploadDir;
    String nbdProcessDescription;
    Timestamp backupStartTime;
    Timestamp backupEndTime;

    private final CreateVmBackupOverlayInnerMsg msg;
    private final ReturnValueCompletion completion;

    VolumeBackupKvmBackend$17(VolumeBackupKvmBackend backend, CreateVmBackupOverlayInnerMsg msg, ReturnValueCompletion completion) {
        this.this$0 = backend;
        this.backend = backend;
        this.msg = msg;
        this.completion = completion;
        this.rootVolumeBackupUuid = Platform.getUuid();
        // Read once here, before setup runs, because the target choice in setup depends on it.
        this.storageInfo = backend.getStorageInfo(msg.getBackupStorageUuid());
        for (VolumeVO vol : backend.dbf.listByPrimaryKeys(msg.getVolumeUuids(), VolumeVO.class)) {
            deviceIdMap.put(vol.getUuid(), vol.getDeviceId());
        }
    }

    public void setup() {
        flow(new VolumeBackupKvmBackend$17$1(this, msg));
        flow(new VolumeBackupKvmBackend$17$2(this, msg));
        flow(new VolumeBackupKvmBackend$17$3(this, msg));
        flow(new VolumeBackupKvmBackend$17$4(this, msg));
        flow(new VolumeBackupKvmBackend$17$5(this, msg));
        flow(new VolumeBackupKvmBackend$17$6(this, msg));
        flow(new BeforeCreateVmBackupExtensionFlow(this, msg));
        flow(new ComputeBackupModeFlow(this, msg));
        // Evaluated while the chain is being built, so it sees only the constructor's storageInfo
        // and the initial nbdDefault and forceFileTarget, not values the flows set later; the
        // volume size sync is added or left out on that basis.
        if (targetIsNbd()) {
            flow(backend.syncVolumeSize(msg.getVolumeUuids()));
        }
        flow(new GetCredentialFlow(this, msg));
        flow(new VolumeBackupKvmBackend$17$10(this, msg));
        flow(new GeneratingVmBackupsFlow(this, msg));
        flow(backend.buildBackupVmHostFileForVolumeBackupFlow(msg.getVmInstanceUuid(), msg.getHostUuid(), rootVolumeBackupUuid));
        flow(new AllocateInstallPathFlow(this, msg));
        flow(new ImportVmBackupFlow(backend, this, msg));
        // The done and error handlers each receive the completion twice: once as the AsyncBackup
        // and once as the completion they finish.
        done(new VolumeBackupKvmBackend$17$14(this, completion, new AsyncBackup[0], completion, msg));
        error(new VolumeBackupKvmBackend$17$15(this, completion, new AsyncBackup[0], msg, completion));
    }

    final boolean targetIsNbd() {
        // Example: with forceFileTarget false, a null storageInfo and nbdDefault true, the target
        // is NBD. A storage type of "nbd" gives NBD whatever nbdDefault is, and any other type
        // gives a file target. With forceFileTarget true the target is a file, whatever the other
        // fields hold.
        return !forceFileTarget && ((storageInfo == null && nbdDefault) || (storageInfo != null && storageInfo.getType().equals("nbd")));
    }

    /** A VM backup's root volume backup is named after the VM. */
    String buildRootVolumeName() {
        return Q.New(VmInstanceVO.class).select(VmInstanceVO_.name).eq(ResourceVO_.uuid, msg.getVmInstanceUuid()).findValue();
    }

    /** A VM backup's data volume backup is named after the volume. */
    String buildVolumeBackupName(String volumeUuid) {
        return Q.New(VolumeVO.class).select(VolumeVO_.name).eq(ResourceVO_.uuid, volumeUuid).findValue();
    }
}

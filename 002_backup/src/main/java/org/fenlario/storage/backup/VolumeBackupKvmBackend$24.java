/*
 * Builds the chain of flows that takes a volume backup on a KVM host, sharing state among those
 * flows through its fields. The constructor loads the volume, its host/VM info and the backup
 * storage info from the message, and fixes the backup UUID. setup then adds the flows in order,
 * two of them optional, and ends with done and error handlers that receive the outer completion.
 * Flows write results such as rsp into these fields for later flows to read, so the order in setup
 * is the order in which that state becomes available.
 */
package org.fenlario.storage.backup;

import java.util.Collections;

import javax.persistence.Tuple;

import org.fenlario.core.Platform;
import org.fenlario.core.db.Q;
import org.fenlario.core.workflow.ShareFlow;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.storage.backup.BackupMode;
import org.fenlario.header.storage.backup.VolumeBackupStorageRefVO;
import org.fenlario.header.storage.backup.VolumeBackupVO;
import org.fenlario.header.storage.volume.backup.CreateVolumeBackupInnerMsg;
import org.fenlario.header.vo.ResourceVO_;
import org.fenlario.header.volume.VolumeVO;
import org.fenlario.storage.backup.imagestore.ImageStoreBackupStorageCommands;
import org.fenlario.storage.backup.imagestore.ImportImageReply;

class VolumeBackupKvmBackend$24 extends ShareFlow {
    final VolumeBackupKvmCommands.TakeBackupCmd cmd;

    final VolumeBackupKvmBackend backend;

    VolumeBackupKvmBackend.VolumeInfo info;

    ImageStoreBackupStorageCommands.StorageInfo storageInfo;

    BackupMode backupMode;

    boolean nbdDefault;

    Tuple t;

    String nbdProcessDescription;

    VolumeBackupStorageRefVO refVO;

    String namespace;

    VolumeBackupVO vbvo;

    String uploadDir;

    /**
     * Response of the start-backup step; it stays null until that step's completion sets it, just
     * before calling next.
     */
    VolumeBackupKvmCommands.TakeBackupResponse rsp;

    String volumeBackupUuid;

    ImportImageReply ireply;

    VolumeVO volume;

    private final CreateVolumeBackupInnerMsg msg;

    private final ReturnValueCompletion completion;

    VolumeBackupKvmBackend$24(VolumeBackupKvmBackend backend, CreateVolumeBackupInnerMsg msg, ReturnValueCompletion completion) {
        super();
        this.backend = backend;
        this.msg = msg;
        this.completion = completion;
        this.backupMode = msg.getMode();
        this.cmd = new VolumeBackupKvmCommands.TakeBackupCmd();
        // Loads the volume row by UUID; the host/VM lookup on the next line depends on this
        // result.
        this.volume = Q.New(VolumeVO.class).eq(ResourceVO_.uuid, msg.getVolumeUuid()).find();
        this.info = backend.getVolumeHostAndVM(this.volume);
        this.storageInfo = backend.getStorageInfo(msg.getBackupStorageUuid());
        // Decides targetIsNbd when no storage info was found for the backup storage.
        this.nbdDefault = true;
        this.nbdProcessDescription = null;
        // Uses the UUID supplied in the message when there is one, else a new one. For example, a
        // null resource UUID yields a fresh Platform UUID, which is later passed to the backup VM
        // host file flow.
        this.volumeBackupUuid = msg.getResourceUuid() == null ? Platform.getUuid() : msg.getResourceUuid();
    }

    public void setup() {
        flow(new VolumeBackupKvmBackend$24$1(this));
        flow(new VolumeBackupKvmBackend$24$2(this, msg));
        flow(new VolumeBackupKvmBackend$24$3(this, msg));
        flow(new VolumeBackupKvmBackend$24$4(this, msg));
        flow(new VolumeBackupKvmBackend$24$5(this, msg));
        // Any mode other than full adds flow 6; a full backup skips it.
        if (backupMode != BackupMode.full) {
            flow(new VolumeBackupKvmBackend$24$6(this, msg));
        }
        // Checked once while the chain is built, so a later change to storageInfo or nbdDefault
        // neither adds nor drops the volume-size sync.
        if (targetIsNbd()) {
            flow(backend.syncVolumeSize(Collections.singletonList(msg.getVolumeUuid())));
        }
        flow(new VolumeBackupKvmBackend$24$7(this, msg));
        flow(new VolumeBackupKvmBackend$24$8(this, msg));
        // Starts the backup and stores its response in rsp, which the steps after it read.
        flow(new VolumeBackupKvmBackend$24$9(this));
        // Built now, with the VM, host and backup UUID fixed by the constructor.
        flow(backend.buildBackupVmHostFileForVolumeBackupFlow(info.vmUuid, info.hostUuid, volumeBackupUuid));
        flow(new VolumeBackupKvmBackend$24$10(this, msg));
        flow(new VolumeBackupKvmBackend$24$11(this, msg));
        // Both handlers get the outer completion, and the done handler also gets the message.
        done(new VolumeBackupKvmBackend$24$12(this, completion, new AsyncBackup[0], completion, msg));
        error(new VolumeBackupKvmBackend$24$13(this, completion, new AsyncBackup[0], completion));
    }

    /**
     * True when there is no storage info and nbdDefault is set, or when the storage type is
     * exactly "nbd". For example, null storageInfo with nbdDefault true gives true, while a
     * storage of any other type gives false.
     */
    final boolean targetIsNbd() {
        return (storageInfo == null && nbdDefault) || (storageInfo != null && storageInfo.getType().equals("nbd"));
    }
}

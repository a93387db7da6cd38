/*
 * Creates the backup record before any data moves. It builds a VolumeBackupVO with Disabled state,
 * Creating status and size 0, persists it, and attaches the message's system and user tags. The
 * persisted entity becomes the shared vbvo, which later steps read and the done handler turns
 * Enabled and Ready. Rollback deletes that row by uuid.
 */
package org.fenlario.storage.backup;

import java.util.Map;

import org.fenlario.core.db.Q;
import org.fenlario.header.core.workflow.Flow;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.storage.backup.VolumeBackupState;
import org.fenlario.header.storage.backup.VolumeBackupStatus;
import org.fenlario.header.storage.backup.VolumeBackupVO;
import org.fenlario.header.storage.volume.backup.CreateVolumeBackupInnerMsg;
import org.fenlario.header.volume.VolumeVO;
import org.fenlario.header.volume.VolumeVO_;

class VolumeBackupKvmBackend$25$3 implements Flow {
    String __name__ = "prepare-volume-backup-records";
    private final CreateVolumeBackupInnerMsg msg;
    final VolumeBackupKvmBackend$25 outer;

    VolumeBackupKvmBackend$25$3(VolumeBackupKvmBackend$25 outer, CreateVolumeBackupInnerMsg msg) {
        this.outer = outer;
        this.msg = msg;
    }

    public void run(FlowTrigger trigger, Map data) {
        this.outer.vbvo = new VolumeBackupVO();
        // The uuid comes from the shared volumeBackupUuid, so the record's key is fixed before
        // this flow runs.
        this.outer.vbvo.setUuid(this.outer.volumeBackupUuid);
        VolumeVO volume = (VolumeVO) Q.New(VolumeVO.class).eq(VolumeVO_.uuid, this.msg.getVolumeUuid()).find();
        // The backup copies the volume's type from the volume row looked up by the message's
        // volume uuid.
        this.outer.vbvo.setType(volume.getType());
        this.outer.vbvo.setAccountUuid(this.msg.getAccountUuid());
        this.outer.vbvo.setVolumeUuid(this.msg.getVolumeUuid());
        this.outer.vbvo.setName(this.msg.getName());
        // Size 0 and the current backupMode are placeholders; the done handler overwrites both
        // with the reply size and the final mode.
        this.outer.vbvo.setSize(0L);
        this.outer.vbvo.setMode(this.outer.backupMode);
        this.outer.vbvo.setVmInstanceUuid(this.outer.info.vmUuid);
        this.outer.vbvo.setDescription(this.msg.getDescription());
        this.outer.vbvo.setState(VolumeBackupState.Disabled);
        this.outer.vbvo.setStatus(VolumeBackupStatus.Creating);
        // The refreshed entity replaces vbvo, so the uuid used for tags and rollback is the one
        // that was stored.
        this.outer.vbvo = (VolumeBackupVO) VolumeBackupKvmBackend._access$7(VolumeBackupKvmBackend$25._access$1(this.outer)).persistAndRefresh(this.outer.vbvo);
        VolumeBackupKvmBackend._access$8(VolumeBackupKvmBackend$25._access$1(this.outer)).createTags(this.msg.getSystemTags(), this.msg.getUserTags(), this.outer.vbvo.getUuid(), VolumeBackupVO.class.getSimpleName());
        trigger.next();
    }

    public void rollback(FlowRollback trigger, Map data) {
        String backupUuid = this.outer.vbvo.getUuid();
        // Rollback removes only the backup row, by the uuid of the vbvo set in run.
        VolumeBackupKvmBackend._access$7(VolumeBackupKvmBackend$25._access$1(this.outer)).removeByPrimaryKey(backupUuid, VolumeBackupVO.class);
        trigger.rollback();
    }
}

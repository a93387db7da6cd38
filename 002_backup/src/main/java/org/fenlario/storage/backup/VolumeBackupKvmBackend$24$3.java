/*
 * Flow step prepare-volume-backup-records. It creates the backup row with Creating status,
 * Disabled state and size 0, then attaches the request's system and user tags to it; rollback
 * deletes that row by UUID. The row is built from the request message plus shared fields of the
 * chain (volumeBackupUuid, backupMode, info.vmUuid). The persisted copy is stored back in the
 * shared vbvo field, which the before-create step and the success batch later use.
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
import org.fenlario.header.vo.ResourceVO_;
import org.fenlario.header.volume.VolumeVO;

class VolumeBackupKvmBackend$24$3 implements Flow {
    String __name__ = "prepare-volume-backup-records";
    final VolumeBackupKvmBackend$24 enclosing;
    private final CreateVolumeBackupInnerMsg msg;

    VolumeBackupKvmBackend$24$3(VolumeBackupKvmBackend$24 outer, CreateVolumeBackupInnerMsg createVolumeBackupInnerMsg) {
        this.enclosing = outer;
        this.msg = createVolumeBackupInnerMsg;
    }

    public void run(FlowTrigger trigger, Map data) {
        this.enclosing.vbvo = new VolumeBackupVO();
        this.enclosing.vbvo.setUuid(this.enclosing.volumeBackupUuid);
        // The backup type is copied from the type of the volume being backed up, looked up by the
        // request's volume UUID.
        this.enclosing.vbvo.setType(((VolumeVO) Q.New(VolumeVO.class).eq(ResourceVO_.uuid, this.msg.getVolumeUuid()).find()).getType());
        this.enclosing.vbvo.setAccountUuid(this.msg.getAccountUuid());
        this.enclosing.vbvo.setVolumeUuid(this.msg.getVolumeUuid());
        this.enclosing.vbvo.setName(this.msg.getName());
        // The initial size of 0, Disabled state and Creating status stay in place until the
        // success batch sets the reported size, Enabled and Ready.
        this.enclosing.vbvo.setSize(0L);
        this.enclosing.vbvo.setMode(this.enclosing.backupMode);
        this.enclosing.vbvo.setVmInstanceUuid(this.enclosing.info.vmUuid);
        this.enclosing.vbvo.setDescription(this.msg.getDescription());
        this.enclosing.vbvo.setState(VolumeBackupState.Disabled);
        this.enclosing.vbvo.setStatus(VolumeBackupStatus.Creating);
        // The returned copy replaces vbvo, so the shared field holds what persistAndRefresh gave
        // back.
        this.enclosing.vbvo = this.enclosing.backend.dbf.persistAndRefresh(this.enclosing.vbvo);
        // Tags are created after the persist and keyed by the saved UUID and the simple class name
        // VolumeBackupVO.
        this.enclosing.backend.tagMgr.createTags(this.msg.getSystemTags(), this.msg.getUserTags(), this.enclosing.vbvo.getUuid(), VolumeBackupVO.class.getSimpleName());
        trigger.next();
    }

    public void rollback(FlowRollback trigger, Map data) {
        // Rollback reads the UUID from the shared vbvo, so it depends on run having set that
        // field.
        String backupUuid = this.enclosing.vbvo.getUuid();
        this.enclosing.backend.dbf.removeByPrimaryKey(backupUuid, VolumeBackupVO.class);
        trigger.rollback();
    }
}

/*
 * Workflow step that creates one backup record per requested volume inside a single SQL batch and
 * registers each record in the owner's volumeBackups map, keyed by volume uuid. Each record starts
 * disabled, in Creating status, with size zero, grouped under the owner's groupUuid and tagged
 * with the message's system and user tags. Later steps read the map to build contexts and call
 * extensions. On rollback every record held in the map is deleted by primary key, so the map must
 * hold each record this step created.
 */
package org.fenlario.storage.backup;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.fenlario.core.Platform;
import org.fenlario.core.db.Q;
import org.fenlario.core.db.SQLBatch;
import org.fenlario.header.core.workflow.Flow;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.storage.backup.VolumeBackupState;
import org.fenlario.header.storage.backup.VolumeBackupStatus;
import org.fenlario.header.storage.backup.VolumeBackupVO;
import org.fenlario.header.storage.volume.backup.CreateVmBackupOverlayInnerMsg;
import org.fenlario.header.vo.ResourceVO;
import org.fenlario.header.volume.VolumeType;
import org.fenlario.header.volume.VolumeVO;
import org.fenlario.header.volume.VolumeVO_;

class VolumeBackupKvmBackend$1$5 implements Flow {
    String __name__ = "prepare-vm-backup-records";
    final VolumeBackupKvmBackend$1 owner;
    private final CreateVmBackupOverlayInnerMsg msg;

    VolumeBackupKvmBackend$1$5(VolumeBackupKvmBackend$1 owner, CreateVmBackupOverlayInnerMsg msg) {
        this.owner = owner;
        this.msg = msg;
    }

    public void run(FlowTrigger trigger, Map data) {
        final VolumeBackupKvmBackend$1$5 flow = this;
        new SQLBatch() {
            protected void scripts() {
                for (String volumeUuid : flow.msg.getVolumeUuids()) {
                    VolumeBackupVO vbvo = new VolumeBackupVO();
                    // Loads the volume to copy its type; the type decides below whether the record
                    // takes the reserved root uuid or a fresh one.
                    VolumeVO volume = (VolumeVO) Q.New(VolumeVO.class).eq(VolumeVO_.uuid, volumeUuid).find();
                    vbvo.setType(volume.getType());
                    // the root volume backup reuses the uuid reserved for it beforehand
                    vbvo.setUuid(vbvo.getType() == VolumeType.Root ? flow.owner.rootVolumeBackupUuid : Platform.getUuid());
                    vbvo.setAccountUuid(flow.msg.getAccountUuid());
                    vbvo.setVolumeUuid(volumeUuid);
                    vbvo.setName(volumeUuid);
                    // Size stays zero until backup data exists, and the record is kept disabled
                    // and marked Creating meanwhile.
                    vbvo.setSize(0L);
                    vbvo.setDescription(flow.msg.getDescription());
                    vbvo.setState(VolumeBackupState.Disabled);
                    vbvo.setStatus(VolumeBackupStatus.Creating);
                    vbvo.setGroupUuid(flow.owner.groupUuid);
                    vbvo.setVmInstanceUuid(flow.msg.getVmInstanceUuid());
                    // persistAndRefresh returns the stored entity, which replaces the local one so
                    // the map and the tags use the persisted uuid and fields.
                    vbvo = (VolumeBackupVO) flow.owner.backend.dbf.persistAndRefresh(vbvo);
                    flow.owner.volumeBackups.put(volumeUuid, vbvo);
                    // Tags are attached to the backup record's uuid under the VolumeBackupVO
                    // resource type name.
                    flow.owner.backend.tagMgr.createTags(flow.msg.getSystemTags(), flow.msg.getUserTags(), vbvo.getUuid(), VolumeBackupVO.class.getSimpleName());
                }
            }
        }.execute();
        // next is called only after execute returns, so the records are in the database before any
        // later step runs.
        trigger.next();
    }

    public void rollback(FlowRollback trigger, Map data) {
        // Collects the uuids of the records that run put into the map; if run stopped partway,
        // only records already mapped are listed.
        List<String> backupUuids = (List) this.owner.volumeBackups.values().stream().map(ResourceVO::getUuid).collect(Collectors.toList());
        this.owner.backend.dbf.removeByPrimaryKeys(backupUuids, VolumeBackupVO.class);
        trigger.rollback();
    }
}

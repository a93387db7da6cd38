/*
 * Workflow step named prepare-vm-backup-records. It runs a SQL batch that creates the backup
 * records and fills the outer volumeBackups map. On rollback it deletes every record whose UUID is
 * in that map.
 */
package org.fenlario.storage.backup;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.fenlario.header.core.workflow.Flow;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.storage.backup.VolumeBackupVO;
import org.fenlario.header.storage.volume.backup.CreateVmBackupOverlayInnerMsg;
import org.fenlario.header.vo.ResourceVO;

class VolumeBackupKvmBackend$17$3 implements Flow {
    String __name__ = "prepare-vm-backup-records";
    final VolumeBackupKvmBackend$17 outer;
    private final CreateVmBackupOverlayInnerMsg msg;

    VolumeBackupKvmBackend$17$3(VolumeBackupKvmBackend$17 outer, CreateVmBackupOverlayInnerMsg msg) {
        this.outer = outer;
        this.msg = msg;
    }

    public void run(FlowTrigger trigger, Map data) {
        // next() is reached only if execute returns without throwing.
        new VolumeBackupKvmBackend$17$3$1(this, this.msg).execute();
        trigger.next();
    }

    public void rollback(FlowRollback trigger, Map data) {
        List<String> backupUuids = (List) this.outer.volumeBackups.values().stream().map(ResourceVO::getUuid).collect(Collectors.toList());
        // Only the database rows are removed; the entries stay in volumeBackups, which the
        // workflow's error handler reads later.
        this.outer.this$0.dbf.removeByPrimaryKeys(backupUuids, VolumeBackupVO.class);
        trigger.rollback();
    }
}

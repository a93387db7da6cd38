/*
 * A step of the volume backup chain VolumeBackupKvmBackend$24. It asks the backup storage's
 * "storage.backup" service, addressed by the backup storage uuid, for an install path under the
 * parent install path held in parent.rsp, and hands the reply to VolumeBackupKvmBackend$24$10$1
 * with the trigger.
 */
package org.fenlario.storage.backup;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.Flow;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.storage.volume.backup.CreateVolumeBackupInnerMsg;
import org.fenlario.storage.backup.imagestore.AllocateImageInstallPathMsg;

class VolumeBackupKvmBackend$24$10 implements Flow {
    String __name__ = "allocate-imagestore-install-path";
    final VolumeBackupKvmBackend$24 parent;
    private final CreateVolumeBackupInnerMsg msg;

    VolumeBackupKvmBackend$24$10(VolumeBackupKvmBackend$24 parent, CreateVolumeBackupInnerMsg msg) {
        this.parent = parent;
        this.msg = msg;
    }

    public void run(FlowTrigger trigger, Map data) {
        AllocateImageInstallPathMsg amsg = new AllocateImageInstallPathMsg();
        // parent.rsp is read only when the step runs, so it must already be filled by then.
        amsg.setParentInstallPath(parent.rsp.getParentInstallPath());
        amsg.setBackupStorageUuid(msg.getBackupStorageUuid());
        parent.backend.bus.makeTargetServiceIdByResourceUuid(amsg, "storage.backup", msg.getBackupStorageUuid());
        parent.backend.bus.send(amsg, new VolumeBackupKvmBackend$24$10$1(this, trigger, new AsyncBackup[0], trigger, msg));
    }

    @Override
    public void rollback(FlowRollback trigger, Map data) {
        if (parent.refVO != null) {
            parent.backend.dbf.remove(parent.refVO);
        }
        // Runs even when refVO is null, so the chain always goes on rolling back the earlier
        // steps.
        trigger.rollback();
    }
}

/*
 * A workflow step that sends an ExportNbdImagesMsg to the local storage.backup service for the
 * volume being backed up. The callback VolumeBackupKvmBackend$25$8$1 stores the reply in r and
 * advances the flow. The step is skipped when _access$0(flow) returns false. On rollback, a null r
 * means no export was recorded, so nothing is cancelled. Otherwise a cancel message is sent with
 * the same ports, image paths and NBD description, and VolumeBackupKvmBackend$25$8$2 finishes the
 * rollback.
 */
package org.fenlario.storage.backup;

import java.util.Collections;
import java.util.Map;

import org.fenlario.core.db.Q;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.Flow;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.storage.volume.backup.CreateVolumeBackupInnerMsg;
import org.fenlario.header.volume.VolumeVO;
import org.fenlario.header.volume.VolumeVO_;
import org.fenlario.storage.backup.imagestore.CancelExportNbdImagesMsg;
import org.fenlario.storage.backup.imagestore.ExportNbdImagesMsg;
import org.fenlario.storage.backup.imagestore.ExportNbdImagesReply;

class VolumeBackupKvmBackend$25$8 implements Flow {
    String __name__ = "export-nbd-target-from-bs";
    final VolumeBackupKvmBackend$25 flow;
    private final CreateVolumeBackupInnerMsg msg;
    /**
     * Set only by the success callback, so null means there is nothing to cancel on rollback.
     */
    ExportNbdImagesReply r;


    VolumeBackupKvmBackend$25$8(VolumeBackupKvmBackend$25 outer, CreateVolumeBackupInnerMsg msg) {
        flow = outer;
    this.msg = msg;
    }

    public boolean skip(Map data) {
        return !VolumeBackupKvmBackend$25._access$0(flow);
    }

    public void run(FlowTrigger trigger, Map data) {
        Long vsize = (Long)Q.New(VolumeVO.class)
                .select(VolumeVO_.size)
                .eq(VolumeVO_.uuid, msg.getVolumeUuid())
                .findValue();

        ExportNbdImagesMsg emsg = new ExportNbdImagesMsg();
        emsg.setBackupStorageUuid(msg.getBackupStorageUuid());
        // The list holds exactly one size, and the success callback reads only index 0 of the
        // returned ports and image paths.
        emsg.setSizes(Collections.singletonList(vsize));
        emsg.setWorkspace(flow.uploadDir);
        VolumeBackupKvmBackend$25._access$1(flow).bus.makeLocalServiceId(emsg, "storage.backup");
        VolumeBackupKvmBackend$25._access$1(flow).bus.send(emsg, new VolumeBackupKvmBackend$25$8$1(this,
        trigger, new AsyncBackup[0], trigger));
    }

    public void rollback(FlowRollback flowRollback, Map data) {
        if (r == null) {
            flowRollback.rollback();
            return;
        }

        CancelExportNbdImagesMsg cmsg = new CancelExportNbdImagesMsg();
        cmsg.setPorts(r.getPorts());
        cmsg.setImagePaths(r.getImagePaths());
        cmsg.setNbdDescription(r.getNbdDescription());
        cmsg.setBackupStorageUuid(msg.getBackupStorageUuid());
        VolumeBackupKvmBackend$25._access$1(flow).bus.makeLocalServiceId(cmsg, "storage.backup");
        VolumeBackupKvmBackend$25._access$1(flow).bus.send(cmsg, new VolumeBackupKvmBackend$25$8$2(this,
        flowRollback, new AsyncBackup[0], flowRollback));
    }
}

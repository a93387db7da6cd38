/*
 * Flow step named export-nbd-target-from-bs, run only when outer.targetIsNbd() is true. It asks
 * the local storage.backup service to export one NBD image sized like the volume. The $24$8$1
 * callback records exportReply. rollback uses exportReply to send a cancel with the same ports,
 * image paths and description, and $24$8$2 continues the rollback once the cancel returns.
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
import org.fenlario.header.vo.ResourceVO_;
import org.fenlario.header.volume.VolumeAO_;
import org.fenlario.header.volume.VolumeVO;
import org.fenlario.storage.backup.imagestore.CancelExportNbdImagesMsg;
import org.fenlario.storage.backup.imagestore.ExportNbdImagesMsg;
import org.fenlario.storage.backup.imagestore.ExportNbdImagesReply;

class VolumeBackupKvmBackend$24$8 implements Flow {
    VolumeBackupKvmBackend$24$8(VolumeBackupKvmBackend$24 outer, CreateVolumeBackupInnerMsg msg) {
        this.outer = outer;
        this.msg = msg;
        __name__ = "export-nbd-target-from-bs";
    }

    final VolumeBackupKvmBackend$24 outer;
    private final CreateVolumeBackupInnerMsg msg;
    String __name__;
    /**
     * Null until the export succeeds; rollback treats null as nothing to undo.
     */
    ExportNbdImagesReply exportReply;

    public boolean skip(Map data) {
        return !outer.targetIsNbd();
    }

    public void run(FlowTrigger trigger, Map data) {
        // The export is sized by the volume's stored size, found by the message's volume UUID.
        Long vsize = Q.New(VolumeVO.class).select(VolumeAO_.size).eq(ResourceVO_.uuid, msg.getVolumeUuid()).findValue();

        ExportNbdImagesMsg emsg = new ExportNbdImagesMsg();
        emsg.setBackupStorageUuid(msg.getBackupStorageUuid());
        emsg.setSizes(Collections.singletonList(vsize));
        emsg.setWorkspace(outer.uploadDir);
        // Routed to the local service, unlike the credential and chain requests, which are routed
        // by backup storage UUID.
        outer.backend.bus.makeLocalServiceId(emsg, "storage.backup");
        outer.backend.bus.send(emsg, new VolumeBackupKvmBackend$24$8$1(this, trigger, new AsyncBackup[0], trigger));
    }

    @Override
    public void rollback(FlowRollback flowRollback, Map data) {
        if (exportReply == null) {
            // With no recorded export, rollback continues at once without sending a cancel.
            flowRollback.rollback();
            return;
        }

        CancelExportNbdImagesMsg cmsg = new CancelExportNbdImagesMsg();
        cmsg.setPorts(exportReply.getPorts());
        cmsg.setImagePaths(exportReply.getImagePaths());
        cmsg.setNbdDescription(exportReply.getNbdDescription());
        cmsg.setBackupStorageUuid(msg.getBackupStorageUuid());
        outer.backend.bus.makeLocalServiceId(cmsg, "storage.backup");
        // flowRollback fills both the AsyncBackup slot and the rollback handle the callback calls.
        outer.backend.bus.send(cmsg, new VolumeBackupKvmBackend$24$8$2(this, flowRollback, new AsyncBackup[0], flowRollback));
    }
}

/*
 * Flow step export-nbd-target-from-bs, which asks the backup storage service to export NBD images
 * sized to the backup's volumes. It runs only when the enclosing flow's targetIsNbd returns true.
 * Its reply callback stores the export reply in r and fills the shared command. Rollback uses r to
 * cancel that export, and skips the cancel when r was never set.
 */
package org.fenlario.storage.backup;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.Flow;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.storage.volume.backup.CreateVmBackupOverlayInnerMsg;
import org.fenlario.header.volume.VolumeInventory;
import org.fenlario.storage.backup.imagestore.CancelExportNbdImagesMsg;
import org.fenlario.storage.backup.imagestore.ExportNbdImagesMsg;
import org.fenlario.storage.backup.imagestore.ExportNbdImagesReply;

class VolumeBackupKvmBackend$17$10 implements Flow {
    String __name__;
    /**
     * Set by the reply callback on success; null means there is no export to cancel.
     */
    ExportNbdImagesReply r;
    final VolumeBackupKvmBackend$17 this$1;
    private final CreateVmBackupOverlayInnerMsg val$msg;

    VolumeBackupKvmBackend$17$10(VolumeBackupKvmBackend$17 outer, CreateVmBackupOverlayInnerMsg createVmBackupOverlayInnerMsg) {
        this.this$1 = outer;
        this.val$msg = createVmBackupOverlayInnerMsg;
        this.__name__ = "export-nbd-target-from-bs";
    }

    public boolean skip(Map data) {
        // The step is skipped whenever targetIsNbd returns false.
        return !this.this$1.targetIsNbd();
    }

    public void run(FlowTrigger trigger, Map data) {
        // One size per volume, in the order of the volumes list; an empty volume list sends an
        // empty size list.
        List<Long> sizes = this.this$1.volumes.stream().map(VolumeInventory::getSize).collect(Collectors.toList());
        ExportNbdImagesMsg emsg = new ExportNbdImagesMsg();
        emsg.setBackupStorageUuid(this.val$msg.getBackupStorageUuid());
        emsg.setSizes(sizes);
        emsg.setWorkspace(this.this$1.uploadDir);
        this.this$1.this$0.bus.makeLocalServiceId(emsg, "storage.backup");
        this.this$1.this$0.bus.send(emsg, new VolumeBackupKvmBackend$17$10$1(this, trigger, new AsyncBackup[0], trigger));
    }

    public void rollback(FlowRollback flowRollback, Map data) {
        if (this.r == null) {
            flowRollback.rollback();
            return;
        }
        // The cancel carries the exact ports, paths and description from the export reply, plus
        // the same backup storage uuid that was used for the export.
        CancelExportNbdImagesMsg cmsg = new CancelExportNbdImagesMsg();
        cmsg.setPorts(this.r.getPorts());
        cmsg.setImagePaths(this.r.getImagePaths());
        cmsg.setNbdDescription(this.r.getNbdDescription());
        cmsg.setBackupStorageUuid(this.val$msg.getBackupStorageUuid());
        this.this$1.this$0.bus.makeLocalServiceId(cmsg, "storage.backup");
        this.this$1.this$0.bus.send(cmsg, new VolumeBackupKvmBackend$17$10$2(this, flowRollback, new AsyncBackup[0], flowRollback));
    }
}

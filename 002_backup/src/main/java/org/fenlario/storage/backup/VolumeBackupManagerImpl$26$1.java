/*
 * Runs a flow step that calls beforeCreateVolumeBackup on every registered
 * CreateVolumeBackupExtensionPoint with the backup record and the destination storage UUID, then
 * advances the flow.
 */
package org.fenlario.storage.backup;

import java.util.Map;

import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.storage.backup.VolumeBackupVO;
import org.fenlario.header.storage.volume.backup.CreateVolumeBackupExtensionPoint;

class VolumeBackupManagerImpl$26$1 extends NoRollbackFlow {
    String __name__ = "before-create-volume-backup-extension";

    final VolumeBackupManagerImpl$26 outer;
    private final VolumeBackupVO vbvo;
    private final String dstBackupStorageUuid;

    VolumeBackupManagerImpl$26$1(VolumeBackupManagerImpl$26 outer, VolumeBackupVO vbvo, String dstBackupStorageUuid) {
        super();
        this.outer = outer;
        this.vbvo = vbvo;
        this.dstBackupStorageUuid = dstBackupStorageUuid;
    }

    @Override
    public void run(FlowTrigger trigger, Map data) {
        // Extensions run one after another on this thread in list order. If one throws, the rest
        // are skipped and trigger.next is never reached.
        outer.manager.pluginRgty.getExtensionList(CreateVolumeBackupExtensionPoint.class).forEach((it) -> {
            it.beforeCreateVolumeBackup(vbvo, dstBackupStorageUuid);
        });

        // next is called only after every extension has returned, so later steps see their
        // effects.
        trigger.next();
    }
}

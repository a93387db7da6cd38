/*
 * Flow step without rollback that deletes the flow's temporary image unless the DELETE_TEMP_IMAGES
 * global config is turned off.
 */
package org.fenlario.storage.backup;

import java.util.Map;

import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.mevoco.MevocoGlobalConfig;

class DeleteTempImagesFlow extends NoRollbackFlow {
    String __name__ = "delete-temp-images-for-vm";

    final CreateVmFromVolumeBackupFlow parent;

    DeleteTempImagesFlow(CreateVmFromVolumeBackupFlow parent) {
        this.parent = parent;
    }

    @Override
    public boolean skip(Map data) {
        // The step is skipped when the config value is false.
        return !MevocoGlobalConfig.DELETE_TEMP_IMAGES.value(Boolean.class);
    }

    @Override
    public void run(FlowTrigger trigger, Map data) {
        // No completion is passed to the deletion, and trigger.next() follows right after the
        // call, so the flow does not hear back about the deletion.
        parent.manager.deleteImageAsync(parent.imageUuid, null);
        trigger.next();
    }
}

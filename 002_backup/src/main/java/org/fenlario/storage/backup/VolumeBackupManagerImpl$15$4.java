/*
 * Workflow step that deletes the temporary image used for the volume. It runs only when the
 * DELETE_TEMP_IMAGES global config is true.
 */
package org.fenlario.storage.backup;

import java.util.Map;

import org.fenlario.mevoco.MevocoGlobalConfig;

class VolumeBackupManagerImpl$15$4 extends org.fenlario.header.core.workflow.NoRollbackFlow {

	String __name__ = ("delete-temp-images-for-volume");

	@Override
    public boolean skip(Map data) {
		return !(MevocoGlobalConfig.DELETE_TEMP_IMAGES.value(Boolean.class));
    }

	@Override
    public void run(org.fenlario.header.core.workflow.FlowTrigger trigger, java.util.Map data) {
		// Deletion is requested with a null completion and trigger.next() follows at once, so the
		// flow neither waits for nor reacts to the deletion result.
		VolumeBackupManagerImpl$15.getImpl(outer).deleteImageAsync(outer.imageUuid, null);
        trigger.next();
    }

	final VolumeBackupManagerImpl$15 outer;
    VolumeBackupManagerImpl$15$4(VolumeBackupManagerImpl$15 outer) {
        this.outer = outer;
    }

}

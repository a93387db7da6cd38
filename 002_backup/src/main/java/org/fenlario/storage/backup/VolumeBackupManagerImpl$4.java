/*
 * Workflow step with no rollback that deletes the images recorded in the create struct's root
 * volume bucket and data volume buckets. It is skipped when the DELETE_TEMP_IMAGES global config
 * is false.
 */
package org.fenlario.storage.backup;

import java.util.Map;

import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.mevoco.MevocoGlobalConfig;

class VolumeBackupManagerImpl$4 extends NoRollbackFlow {
    final VolumeBackupManagerImpl manager;
    private final VolumeBackupManagerImpl$1CreateVmFromBackupStruct createStruct;
    String __name__;
    VolumeBackupManagerImpl$4(VolumeBackupManagerImpl manager, VolumeBackupManagerImpl$1CreateVmFromBackupStruct struct) {
        super();
        this.manager = manager;
        this.createStruct = struct;
        // For example, vmInstanceUuid vm1 gives the name delete-temp-images-for-vm-vm1.
        __name__ = String.format("delete-temp-images-for-vm-%s", struct.vmInstanceUuid);
    }
    @Override
    public boolean skip(Map data) {
        return !MevocoGlobalConfig.DELETE_TEMP_IMAGES.value(Boolean.class);
    }
    @Override
    public void run(FlowTrigger trigger, Map data) {
        manager.deleteImageAsync(createStruct.rootVolBucket.imageUuid, null);
        createStruct.dataVolBuckets.forEach(bundle -> manager.deleteImageAsync(bundle.imageUuid, null));
        // next is called right after the deletions are requested; each call gets null as its
        // second argument, so no result is awaited and a failed image deletion does not fail this
        // flow.
        trigger.next();
    }
}

/*
 * Shared flow that creates a VM from a volume backup. setup chains three steps in order, the last
 * one deleting temporary images, and wires a done handler and an error handler around the same
 * completion. imageUuid and vmInventory are state shared by the steps: the delete step reads
 * imageUuid, and the done handler reports vmInventory.
 */
package org.fenlario.storage.backup;

import org.fenlario.core.workflow.ShareFlow;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.storage.volume.backup.APICreateVmFromVolumeBackupMsg;
import org.fenlario.header.vm.VmInstanceInventory;

class CreateVmFromVolumeBackupFlow extends ShareFlow {
    final VolumeBackupManagerImpl manager;

    String imageUuid;
    VmInstanceInventory vmInventory;

    private final APICreateVmFromVolumeBackupMsg msg;
    private final ReturnValueCompletion<VmInstanceInventory> completion;

    CreateVmFromVolumeBackupFlow(VolumeBackupManagerImpl manager, APICreateVmFromVolumeBackupMsg msg, ReturnValueCompletion<VmInstanceInventory> completion) {
        this.manager = manager;
        this.msg = msg;
        this.completion = completion;
    }

    @Override
    public void setup() {
        flow(new VolumeBackupManagerImpl$7$1((VolumeBackupManagerImpl$7) this, msg));
        flow(new VolumeBackupManagerImpl$7$2((VolumeBackupManagerImpl$7) this, msg));
        // Added last, so it runs after the two steps before it.
        flow(new DeleteTempImagesFlow(this));

        // Both handlers get empty backup arrays and the same completion, so exactly one outcome
        // path reaches the caller.
        done(new VmCreatedDoneHandler(this, msg, new AsyncBackup[0], completion));
        error(new VmCreateErrorHandler(this, msg, new AsyncBackup[0], completion));
    }
}

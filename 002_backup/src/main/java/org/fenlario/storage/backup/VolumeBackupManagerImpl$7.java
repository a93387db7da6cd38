/*
 * A named subclass that only passes the manager, the API message and the completion to
 * CreateVmFromVolumeBackupFlow. doCreateVmFromVolumeBackup_aroundBody4 makes it the single step of
 * its share flow chain.
 */
package org.fenlario.storage.backup;

import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.storage.volume.backup.APICreateVmFromVolumeBackupMsg;
import org.fenlario.header.vm.VmInstanceInventory;

/** The create-VM-from-volume-backup chain; its readable copy is CreateVmFromVolumeBackupFlow. */
class VolumeBackupManagerImpl$7 extends CreateVmFromVolumeBackupFlow {
    VolumeBackupManagerImpl$7(VolumeBackupManagerImpl manager, APICreateVmFromVolumeBackupMsg msg, ReturnValueCompletion<VmInstanceInventory> completion) {
        super(manager, msg, completion);
    }
}

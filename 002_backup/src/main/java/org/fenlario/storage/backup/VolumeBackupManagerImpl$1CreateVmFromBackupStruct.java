package org.fenlario.storage.backup;

/** The local struct of doCreateVmFromVmBackup; its readable copy is VmFromBackupStruct. */
class VolumeBackupManagerImpl$1CreateVmFromBackupStruct extends VmFromBackupStruct {
    VolumeBackupManagerImpl$1CreateVmFromBackupStruct(VolumeBackupManagerImpl backupManager) {
        super(backupManager);
    }
}

package org.fenlario.storage.backup;

/** The local class of doCreateVmFromVmBackup for one volume; its readable copy is VolumeBundle. */
class VolumeBackupManagerImpl$1Bundle extends VolumeBundle {
    VolumeBackupManagerImpl$1Bundle(VolumeBackupManagerImpl backupManager) {
        super(backupManager);
    }
}

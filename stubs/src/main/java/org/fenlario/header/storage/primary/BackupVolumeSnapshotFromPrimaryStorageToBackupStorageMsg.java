/* Stands in for the host server's BackupVolumeSnapshotFromPrimaryStorageToBackupStorageMsg: the
 * primary storage puts the bits of a volume snapshot on a backup storage. */
package org.fenlario.header.storage.primary;

import org.fenlario.header.message.NeedReplyMessage;

public class BackupVolumeSnapshotFromPrimaryStorageToBackupStorageMsg extends NeedReplyMessage implements PrimaryStorageMessage {
    private String primaryStorageUuid;
    private org.fenlario.header.storage.snapshot.VolumeSnapshotInventory snapshot;
    private org.fenlario.header.storage.backup.BackupStorageInventory backupStorage;

    public String getPrimaryStorageUuid() { return primaryStorageUuid; }
    public void setPrimaryStorageUuid(String primaryStorageUuid) { this.primaryStorageUuid = primaryStorageUuid; }
    public org.fenlario.header.storage.snapshot.VolumeSnapshotInventory getSnapshot() { return snapshot; }
    public void setSnapshot(org.fenlario.header.storage.snapshot.VolumeSnapshotInventory snapshot) { this.snapshot = snapshot; }
    public org.fenlario.header.storage.backup.BackupStorageInventory getBackupStorage() { return backupStorage; }
    public void setBackupStorage(org.fenlario.header.storage.backup.BackupStorageInventory backupStorage) { this.backupStorage = backupStorage; }
}

/*
 * Tells one delete-volume-backup extension point that a backup was removed. Each call to accept
 * passes the backup UUID and the backup storage UUID list captured at construction to
 * afterDeleteVolumeBackup, so one instance can be applied to each extension in turn.
 */
package org.fenlario.storage.backup;

import java.util.List;
import java.util.function.Consumer;

import org.fenlario.header.core.ExceptionSafe;
import org.fenlario.header.storage.volume.backup.DeleteVolumeBackupExtensionPoint;

class AfterDeleteVolumeBackupConsumer implements Consumer<DeleteVolumeBackupExtensionPoint> {
    final DeleteVolumeBackupChain owner;

    private final String backupUuid;
    private final List deletedBsUuids;

    AfterDeleteVolumeBackupConsumer(DeleteVolumeBackupChain owner, String backupUuid, List deletedBsUuids) {
        this.owner = owner;

        this.backupUuid = backupUuid;
        this.deletedBsUuids = deletedBsUuids;
    }

    @Override
    @ExceptionSafe
    public void accept(DeleteVolumeBackupExtensionPoint ext) {
        ext.afterDeleteVolumeBackup(backupUuid, deletedBsUuids);
    }
}

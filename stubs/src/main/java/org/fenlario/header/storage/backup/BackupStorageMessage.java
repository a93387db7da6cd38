/* Stands in for the host server's message about one backup storage, routed by its uuid. */
package org.fenlario.header.storage.backup;

public interface BackupStorageMessage {
    String getBackupStorageUuid();
}

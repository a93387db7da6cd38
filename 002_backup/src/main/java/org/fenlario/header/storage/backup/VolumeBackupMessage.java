/*
 * Messages about a volume backup expose the backup storage they target.
 */
package org.fenlario.header.storage.backup;

public interface VolumeBackupMessage {
    String getBackupStorageUuid();
}

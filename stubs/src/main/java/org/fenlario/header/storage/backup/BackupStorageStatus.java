/* Stands in for the host server's BackupStorageStatus. */
package org.fenlario.header.storage.backup;

public enum BackupStorageStatus {
    Connecting, Connected, Disconnected;
}

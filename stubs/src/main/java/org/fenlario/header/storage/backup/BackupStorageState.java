/* Stands in for the host server's BackupStorageState. */
package org.fenlario.header.storage.backup;

public enum BackupStorageState {
    Enabled, Disabled;
}

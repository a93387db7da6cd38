/*
 * Status of a database backup or its storage link: Creating, Ready, Deleting.
 */
package org.fenlario.header.storage.database.backup;

public enum DatabaseBackupStatus {
    Creating,
    Ready,
    Deleting,
}

/*
 * Status of a volume backup and its storage links: Creating, Ready, Deleted.
 */
package org.fenlario.header.storage.backup;

public enum VolumeBackupStatus {
    Creating,
    Ready,
    Deleted,
}

/*
 * Whether a volume backup is enabled or disabled, stored by name.
 */
package org.fenlario.header.storage.backup;

public enum VolumeBackupState {
    Enabled,
    Disabled,
}

/*
 * Extension point with one callback that takes a backup group uuid after cleanup.
 */
package org.fenlario.header.storage.backup;

public interface CleanUpVmBackupExtensionPoint {
    void afterCleanUpVmBackup(String groupUuid);
}

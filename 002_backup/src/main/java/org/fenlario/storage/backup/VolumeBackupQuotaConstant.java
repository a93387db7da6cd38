/*
 * Quota names, reused as global config keys by the quota settings.
 */
package org.fenlario.storage.backup;

public interface VolumeBackupQuotaConstant {
    public static String VOLUME_BACKUP_NUM = "volume.backup.num";
    public static String VOLUME_BACKUP_SIZE = "volume.backup.size";
}

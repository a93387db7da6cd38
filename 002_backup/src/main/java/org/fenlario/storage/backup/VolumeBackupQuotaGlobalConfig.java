/*
 * Registers the volume backup count and size quotas as global configs under the "quota" category,
 * keyed by the shared constant names.
 */
package org.fenlario.storage.backup;

import org.fenlario.core.config.GlobalConfig;
import org.fenlario.core.config.GlobalConfigValidation;
import org.fenlario.identity.QuotaGlobalConfig;

public class VolumeBackupQuotaGlobalConfig extends QuotaGlobalConfig {
    /**
     * Zero is accepted; validation rejects only negative values.
     */
    @GlobalConfigValidation(min = 0)
    public static GlobalConfig VOLUME_BACKUP_NUM = new GlobalConfig("quota", VolumeBackupQuotaConstant.VOLUME_BACKUP_NUM);
    @GlobalConfigValidation(min = 0)
    public static GlobalConfig VOLUME_BACKUP_SIZE = new GlobalConfig("quota", VolumeBackupQuotaConstant.VOLUME_BACKUP_SIZE);

}

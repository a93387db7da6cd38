/*
 * Defines the volume-backup-count quota: its name, a default read from global config, and
 * per-account usage counted by a new utility.
 */
package org.fenlario.storage.backup;

import org.springframework.beans.factory.annotation.Autowire;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Configurable;
import org.fenlario.header.identity.quota.QuotaDefinition;
import org.fenlario.license.AddOnModuleType;
import org.fenlario.license.LicenseManager;

/**
 * preConstruction injects licMgr before the constructor runs, so instances built with new also get
 * it, given Spring aspect weaving.
 */
@Configurable(preConstruction = true, autowire = Autowire.BY_TYPE)
public class VolumeBackupNumQuotaDefinition implements QuotaDefinition {

    @Autowired
    private LicenseManager licMgr;

    @Override
    public String getName() {
        return VolumeBackupQuotaConstant.VOLUME_BACKUP_NUM;
    }

    @Override
    public Long getDefaultValue() {
        return VolumeBackupQuotaGlobalConfig.VOLUME_BACKUP_NUM.defaultValue(Long.class);
    }

    @Override
    public Long getQuotaUsage(String accountUuid) {
        // Any non-null result from the add-on check yields null usage instead of a count.
        if (licMgr.checkAddonAvailability(AddOnModuleType.DisasterRecovery.name) != null) {
            return null;
        }

        VolumeBackupQuotaUtil checker = new VolumeBackupQuotaUtil();
        return checker.getUsedNum(accountUuid);
    }
}

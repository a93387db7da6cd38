package org.fenlario.storage.backup;

import org.fenlario.core.config.GlobalConfig;
import org.fenlario.core.config.GlobalConfigDef;
import org.fenlario.core.config.GlobalConfigDefinition;
import org.fenlario.core.config.GlobalConfigValidation;

@GlobalConfigDefinition
public class VolumeBackupGlobalConfig {
    public static final String CATEGORY = "volumeBackup";

    /** How long a backup chain may grow: at this many files the next backup is a full one. */
    @GlobalConfigValidation(min = 1)
    @GlobalConfigDef(type = Integer.class, defaultValue = "64", description = "incremental backups before a full one")
    public static GlobalConfig MAX_INCREMENTAL_BACKUP = new GlobalConfig(CATEGORY, "maxIncrementalBackup");
}

/* Stands in for the host server's backup storage settings. */
package org.fenlario.storage.backup;

import org.fenlario.core.config.GlobalConfig;
import org.fenlario.core.config.GlobalConfigDef;
import org.fenlario.core.config.GlobalConfigDefinition;

@GlobalConfigDefinition
public class BackupStorageGlobalConfig {
    public static final String CATEGORY = "backupStorage";

    @GlobalConfigDef(type = Integer.class, defaultValue = "60", description = "seconds between pings")
    public static GlobalConfig PING_INTERVAL = new GlobalConfig(CATEGORY, "ping.interval");

    @GlobalConfigDef(type = Integer.class, defaultValue = "50", description = "pings sent in parallel")
    public static GlobalConfig PING_PARALLELISM_DEGREE = new GlobalConfig(CATEGORY, "ping.parallelismDegree");
}

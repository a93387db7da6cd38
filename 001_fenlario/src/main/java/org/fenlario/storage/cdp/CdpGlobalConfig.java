/*
 * Declares the tunable CDP settings in the "cdp" category. Each GlobalConfig pairs a key with the
 * type, default and validation bounds given by its annotations. The interval settings are in
 * minutes, except the external snapshot interval, which is in seconds.
 */
package org.fenlario.storage.cdp;

import org.fenlario.core.config.GlobalConfig;
import org.fenlario.core.config.GlobalConfigDef;
import org.fenlario.core.config.GlobalConfigDefinition;
import org.fenlario.core.config.GlobalConfigValidation;

@GlobalConfigDefinition
public class CdpGlobalConfig {
    public static final String CATEGORY = "cdp";

    /**
     * min = 1 rejects zero or negative values, so monitoring always has a period of at least one
     * minute. The default is 5 minutes.
     */
    @GlobalConfigValidation(min = 1)
    @GlobalConfigDef(type = Long.class, defaultValue = "5",
            description = "default monitor interval (in minute)")
    public static GlobalConfig MONITOR_INTERVAL = new GlobalConfig(CATEGORY, "monitor.interval");

    /**
     * Accepted values run from 1 to 16 inclusive, so 0 or 17 would be rejected. The default allows
     * 2 concurrent starts.
     */
    @GlobalConfigValidation(inNumberRange = {1, 16})
    @GlobalConfigDef(type = Integer.class, defaultValue = "2",
            description = "start CDP concurrency level")
    public static GlobalConfig START_CDP_CONCURRENT_LEVEL = new GlobalConfig(CATEGORY, "concurrent.start.level");

    @GlobalConfigValidation(min = 1)
    @GlobalConfigDef(type = Long.class, defaultValue = "1",
            description = "default query latency monitor interval (in minute)")
    public static GlobalConfig QUERY_LATENCY_MONITOR_INTERVAL = new GlobalConfig(CATEGORY, "latency.monitor.interval");

    /**
     * Defaults to 3 minutes between latency checks on backup storage, and its minimum is 1.
     */
    @GlobalConfigValidation(min = 1)
    @GlobalConfigDef(type = Long.class, defaultValue = "3",
            description = "default check latency on backup storage interval (in minute)")
    public static GlobalConfig CHECK_LATENCY_ON_BACKUP_STORAGE_INTERVAL = new GlobalConfig(CATEGORY, "latency.check.interval");

    /**
     * This is a count, not a duration: the number of latency queries on a host per monitor
     * interval. The default is 8.
     */
    @GlobalConfigValidation(min = 1)
    @GlobalConfigDef(type = Long.class, defaultValue = "8",
            description = "default query latency on host times(per monitor interval)")
    public static GlobalConfig QUERY_LATENCY_ON_HOST_TIMES = new GlobalConfig(CATEGORY, "latency.query.times.on.host");

    /**
     * With the default of 1, the latency threshold needs to be exceeded only once before an alarm.
     * The minimum is also 1.
     */
    @GlobalConfigValidation(min = 1)
    @GlobalConfigDef(type = Long.class, defaultValue = "1",
            description = "the maximum count of the latency threshold has been exceeded before alarm")
    public static GlobalConfig MAXIMUM_LATENCY_MONITOR_FAILURE = new GlobalConfig(CATEGORY, "latency.monitor.maxFailure");

    @GlobalConfigDef(type = Integer.class, defaultValue = "1200",
            description = "default external snapshot interval for cdp task(in seconds)")
    public static GlobalConfig CDP_TASK_EXTERNAL_SNAPSHOT_INTERVAL = new GlobalConfig(CATEGORY, "external.snapshot.interval");
}

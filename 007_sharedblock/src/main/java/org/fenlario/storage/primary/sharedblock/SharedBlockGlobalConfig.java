/*
 * Declares the tunable settings of the shared-block category, each with its type, default and
 * minimum. Every numeric entry is validated to at least 1, so zero or negative values are
 * rejected.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.core.config.GlobalConfig;
import org.fenlario.core.config.GlobalConfigDef;
import org.fenlario.core.config.GlobalConfigDefinition;
import org.fenlario.core.config.GlobalConfigValidation;

@GlobalConfigDefinition
public class SharedBlockGlobalConfig {
    public static final String CATEGORY = "sharedBlock";

    @GlobalConfigValidation
    @GlobalConfigDef(type = Boolean.class, defaultValue = "false", description = "use lvmetad on the hosts")
    public static GlobalConfig ENABLE_LVMETAD = new GlobalConfig(CATEGORY, "enable.lvmetad");

    /**
     * The default of 3600 seconds is one hour between garbage-collector runs, such as the retries
     * of SharedBlockDeleteVolumeGC.
     */
    @GlobalConfigValidation(min = 1)
    @GlobalConfigDef(type = Long.class, defaultValue = "3600", description = "interval of the shared-block garbage collectors, in seconds")
    public static GlobalConfig GC_INTERVAL = new GlobalConfig(CATEGORY, "gc.interval");

    /**
     * Heartbeat reads or writes slower than 40 seconds by default count as timed out.
     */
    @GlobalConfigValidation(min = 1)
    @GlobalConfigDef(type = Long.class, defaultValue = "40", description = "io timeout of the lock heartbeat, in seconds")
    public static GlobalConfig HEARTBEAT_IO_TIMEOUT = new GlobalConfig(CATEGORY, "heartbeat.io.timeout");

    @GlobalConfigValidation
    @GlobalConfigDef(type = Boolean.class, defaultValue = "true", description = "shrink a snapshot after it is taken")
    public static GlobalConfig SHRINK_SNAPSHOT = new GlobalConfig(CATEGORY, "shrink.snapshot");

    /**
     * 5368709120 bytes is 5 × 1024³, so a thin volume starts at 5 GiB by default.
     */
    @GlobalConfigValidation(min = 1)
    @GlobalConfigDef(type = Long.class, defaultValue = "5368709120", description = "initial size of a thin provisioned volume, in bytes")
    public static GlobalConfig THIN_PROVISIONING_INITIALIZE_SIZE = new GlobalConfig(CATEGORY, "thin.provisioning.initialize.size");

    /**
     * Caps concurrent activations at 10 by default. Raising it lets more volumes be activated in
     * parallel on the hosts.
     */
    @GlobalConfigValidation(min = 1)
    @GlobalConfigDef(type = Integer.class, defaultValue = "10", description = "volumes activated at the same time")
    public static GlobalConfig VOLUME_ACTIVATE_SYNC_LEVEL = new GlobalConfig(CATEGORY, "volume.activate.sync.level");

    /**
     * Caps concurrent instantiations at 10 by default, in the same way as the activate level
     * above.
     */
    @GlobalConfigValidation(min = 1)
    @GlobalConfigDef(type = Integer.class, defaultValue = "10", description = "volumes instantiated at the same time")
    public static GlobalConfig VOLUME_INSTANTIATE_SYNC_LEVEL = new GlobalConfig(CATEGORY, "volume.instantiate.sync.level");
}

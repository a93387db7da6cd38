/*
 * Declares the cbt category's global settings; its one setting caps how many start-CBT tasks may
 * run at once.
 */
package org.fenlario.storage.cbt;

import org.fenlario.core.config.GlobalConfig;
import org.fenlario.core.config.GlobalConfigDef;
import org.fenlario.core.config.GlobalConfigDefinition;
import org.fenlario.core.config.GlobalConfigValidation;

@GlobalConfigDefinition
public class CbtGlobalConfig {
    public static final String CATEGORY = "cbt";

    /**
     * A minimum of 1 rejects zero or negative levels; when unset, the level defaults to 2.
     */
    @GlobalConfigValidation(min = 1)
    @GlobalConfigDef(type = Integer.class, defaultValue = "2",
            description = "start CBT task concurrency level")
    public static GlobalConfig START_CBT_CONCURRENT_LEVEL = new GlobalConfig(CATEGORY, "concurrent.start.level");
}

/*
 * Declares the two global settings of block primary storage under one category: how many extra
 * bytes a LUN holding an image cache gets, and how often the block storage garbage collector runs.
 */
package org.fenlario.storage.primary.block;

import org.fenlario.core.config.GlobalConfig;
import org.fenlario.core.config.GlobalConfigDef;
import org.fenlario.core.config.GlobalConfigDefinition;
import org.fenlario.core.config.GlobalConfigValidation;

@GlobalConfigDefinition
public class BlockPrimaryStorageGlobalConfig {
    /**
     * Both settings pass this as their category, each paired with its own name.
     */
    public static final String CATEGORY = "blockPrimaryStorage";

    /**
     * Zero is allowed, meaning no extra space; the default of 104857600 bytes is 100 × 1024 ×
     * 1024, that is 100 MiB.
     */
    @GlobalConfigValidation(min = 0)
    @GlobalConfigDef(type = Long.class, defaultValue = "104857600",
            description = "extra bytes added to a LUN that holds an image cache")
    public static GlobalConfig BLOCK_PRIMARY_STORAGE_EXTRA_LUN_SIZE_FOR_IMAGE_CACHE = new GlobalConfig(CATEGORY, "imageCache.extraLunSize");

    /**
     * At least one second; the default of 3600 seconds is one hour.
     */
    @GlobalConfigValidation(min = 1)
    @GlobalConfigDef(type = Long.class, defaultValue = "3600",
            description = "interval of the block primary storage garbage collector (in second)")
    public static GlobalConfig GC_INTERVAL = new GlobalConfig(CATEGORY, "gc.interval");
}

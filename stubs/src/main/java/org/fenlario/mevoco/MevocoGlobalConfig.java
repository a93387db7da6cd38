/* Stands in for the host server's general settings that the parts read. */
package org.fenlario.mevoco;

import org.fenlario.core.config.GlobalConfig;
import org.fenlario.core.config.GlobalConfigDef;
import org.fenlario.core.config.GlobalConfigDefinition;

@GlobalConfigDefinition
public class MevocoGlobalConfig {
    public static final String CATEGORY = "mevoco";

    @GlobalConfigDef(type = Boolean.class, defaultValue = "true", description = "delete the temporary images an operation made once it is done")
    public static GlobalConfig DELETE_TEMP_IMAGES = new GlobalConfig(CATEGORY, "deleteTempImages");
}

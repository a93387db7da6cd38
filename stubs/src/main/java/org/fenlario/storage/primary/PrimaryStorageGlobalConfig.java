/* Stands in for the host server's PrimaryStorageGlobalConfig (only the settings callers read). */
package org.fenlario.storage.primary;

import org.fenlario.core.config.GlobalConfig;
import org.fenlario.core.config.GlobalConfigDef;

public class PrimaryStorageGlobalConfig {
    public static final String CATEGORY = "primaryStorage";

    @GlobalConfigDef(type = Boolean.class, defaultValue = "false", description = "delete a temporary snapshot taken for a commit (its data committed back) once the commit is done; the snapshot service stand-in does not delete snapshots, so it is off")
    public static GlobalConfig UNDO_TEMP_SNAPSHOT = new GlobalConfig(CATEGORY, "undo.tempSnapshot");
}

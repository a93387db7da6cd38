/*
 * Global settings in the ministorage category: collector intervals, the thin provisioning chunk
 * size and the qcow2 allocation mode.
 */
package org.fenlario.storage.primary.ministorage;

import org.fenlario.core.config.GlobalConfig;
import org.fenlario.core.config.GlobalConfigDef;
import org.fenlario.core.config.GlobalConfigDefinition;
import org.fenlario.core.config.GlobalConfigValidation;
import org.fenlario.header.storage.primary.PrimaryStorageVO;
import org.fenlario.mevoco.PremiumGlobalConfig;
import org.fenlario.resourceconfig.BindResourceConfig;

@GlobalConfigDefinition
public class MiniStorageGlobalConfig {
    public static final String CATEGORY = "ministorage";

    /**
     * Defaults to 3600 seconds between runs of the deletion collector.
     */
    @GlobalConfigValidation
    @GlobalConfigDef(type = Long.class, defaultValue = "3600", description = "interval of the mini storage deletion garbage collector (in second)")
    public static GlobalConfig GC_INTERVAL = new GlobalConfig(CATEGORY, "deletion.gcInterval");
    /**
     * Accepted chunk sizes range from 64 * 1024 = 65536 to 1024 * 1024 * 1024 = 1073741824.
     */
    @GlobalConfigValidation(inNumberRange = { 64 * 1024, 1024 * 1024 * 1024 })
    public static GlobalConfig THIN_PROVISIONING_CHUNK_SIZE = new PremiumGlobalConfig(CATEGORY,"thin.provisioning.chunk.size");
    /**
     * Snapshot deletion interval; no type or default is declared here.
     */
    @GlobalConfigValidation
    public static GlobalConfig SNAPSHOT_GC_INTERVAL = new GlobalConfig(CATEGORY, "deletion.snapshot.gcInterval");
    /**
     * Only none, metadata, falloc or full are accepted; the binding allows a value per primary
     * storage.
     */
    @GlobalConfigValidation(validValues = {"none", "metadata", "falloc", "full"})
    @BindResourceConfig(PrimaryStorageVO.class)
    public static GlobalConfig QCOW2_ALLOCATION = new GlobalConfig(CATEGORY, "qcow2.allocation");
}

/* Stands in for the host server's image-store backup storage settings. */
package org.fenlario.storage.backup.imagestore;

import org.fenlario.core.config.GlobalConfig;
import org.fenlario.core.config.GlobalConfigDef;
import org.fenlario.core.config.GlobalConfigDefinition;

@GlobalConfigDefinition
public class ImageStoreGlobalConfig {
    public static final String CATEGORY = "imageStore";

    @GlobalConfigDef(type = Integer.class, defaultValue = "4", description = "blobs a host uploads to an image store at once")
    public static GlobalConfig BLOB_UPLOAD_CONCURRENCY = new GlobalConfig(CATEGORY, "blob.upload.concurrency");
}

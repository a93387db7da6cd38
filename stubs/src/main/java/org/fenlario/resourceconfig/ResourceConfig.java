/* Stands in for the host server's per-resource view of one global config; the stand-in keeps no
 * per-resource values, so a resource's value is the global config's value. */
package org.fenlario.resourceconfig;

import org.fenlario.core.config.GlobalConfig;

public class ResourceConfig {
    private final GlobalConfig config;

    public ResourceConfig(GlobalConfig config) {
        this.config = config;
    }

    public <T> T getResourceConfigValue(String resourceUuid, Class<T> clz) {
        return config.value(clz);
    }
}

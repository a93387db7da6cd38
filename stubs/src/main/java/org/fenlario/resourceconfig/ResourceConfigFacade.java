/* Stands in for the host server's resource config facade: a global config can be set per resource
 * (zone, cluster, host ...); the stand-in keeps no per-resource values, so a resource's value is the
 * global config's value. */
package org.fenlario.resourceconfig;

import org.fenlario.core.config.GlobalConfig;

public class ResourceConfigFacade {
    public <T> T getResourceConfigValue(GlobalConfig config, String resourceUuid, Class<T> clz) {
        return config.value(clz);
    }

    public ResourceConfig getResourceConfig(String identity) {
        return new ResourceConfig(GlobalConfig.byIdentity(identity));
    }
}

/* Stands in for the host server's map of resources to management nodes: one node manages all. */
package org.fenlario.core.cloudbus;

import org.fenlario.core.Platform;

public class ResourceDestinationMaker {
    public boolean isManagedByUs(String resourceUuid) {
        return true;
    }

    public String makeDestination(String resourceUuid) {
        return Platform.getManagementServerId();
    }
}

/* Stands in for the host server's extension point after a host leaves maintenance. */
package org.fenlario.header.host;

import org.fenlario.header.core.Completion;

public interface HostAfterMaintenanceExtensionPoint {
    void afterMaintenanceExtensionPoint(HostInventory hostInventory, Completion completion);
}

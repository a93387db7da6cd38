/* Stands in for the host server's extension point around a host deletion. */
package org.fenlario.header.host;

public interface HostDeleteExtensionPoint {
    void preDeleteHost(HostInventory inventory);
    void beforeDeleteHost(HostInventory inventory);
    void afterDeleteHost(HostInventory inventory);
}

/* Stands in for the host server's extension point around a host state change. */
package org.fenlario.header.host;

public interface HostChangeStateExtensionPoint {
    void preChangeHostState(HostInventory inventory, HostStateEvent event, HostState nextState) throws HostException;
    void beforeChangeHostState(HostInventory inventory, HostStateEvent event, HostState nextState);
    void afterChangeHostState(HostInventory inventory, HostStateEvent event, HostState previousState);
}

/* Stands in for the host server's HostStateEvent. */
package org.fenlario.header.host;

public enum HostStateEvent {
    enable, disable, preMaintain, maintain;
}

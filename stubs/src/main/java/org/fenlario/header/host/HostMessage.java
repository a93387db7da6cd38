/* Stands in for the host server's message to a host. */
package org.fenlario.header.host;

public interface HostMessage {
    String getHostUuid();
}

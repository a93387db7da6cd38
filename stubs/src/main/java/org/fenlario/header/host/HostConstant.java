/* Stands in for the host server's host constants: the id of the host service. */
package org.fenlario.header.host;

public interface HostConstant {
    String SERVICE_ID = "host";
}

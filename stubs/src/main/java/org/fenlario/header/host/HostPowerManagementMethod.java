/* Stands in for the host server's HostPowerManagementMethod. */
package org.fenlario.header.host;

public enum HostPowerManagementMethod {
    AUTO, IPMI, AGENT;
}

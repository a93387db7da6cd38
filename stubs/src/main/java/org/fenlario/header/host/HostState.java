/* Stands in for the host server's host administrative states. */
package org.fenlario.header.host;

public enum HostState {
    Enabled, Disabled, PreMaintenance, Maintenance
}

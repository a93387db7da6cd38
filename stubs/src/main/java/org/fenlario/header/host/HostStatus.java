/* Stands in for the host server's host connection states. */
package org.fenlario.header.host;

public enum HostStatus {
    Connecting, Connected, Disconnected
}

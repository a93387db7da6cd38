/* Stands in for the host server's PrimaryStorageHostStatus. */
package org.fenlario.header.storage.primary;

public enum PrimaryStorageHostStatus {
    Connected, Disconnected, Connecting;
}

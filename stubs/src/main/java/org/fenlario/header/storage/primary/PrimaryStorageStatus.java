/* Stands in for the host server's PrimaryStorageStatus. */
package org.fenlario.header.storage.primary;

public enum PrimaryStorageStatus {
    Connecting, Connected, Disconnected;
}

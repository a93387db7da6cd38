/* Stands in for the host server's PrimaryStorageState. */
package org.fenlario.header.storage.primary;

public enum PrimaryStorageState {
    Enabled, Disabled, Maintenance;
}

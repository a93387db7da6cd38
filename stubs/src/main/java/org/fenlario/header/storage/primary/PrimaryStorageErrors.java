/* Stands in for the host server's PrimaryStorageErrors. */
package org.fenlario.header.storage.primary;

public enum PrimaryStorageErrors {
    DISCONNECTED, ALLOCATE_ERROR;
}

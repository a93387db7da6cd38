/* Stands in for the host server's primary-storage message: it names the storage the bus routes it to. */
package org.fenlario.header.storage.primary;

public interface PrimaryStorageMessage {
    String getPrimaryStorageUuid();
}

/* Stands in for the host server's primary storage type name. */
package org.fenlario.header.storage.primary;

public class PrimaryStorageType {
    private final String type;
    public PrimaryStorageType(String type) {
    this.type = type;
    }
    @Override
    public String toString() {
    return type;
    }
}

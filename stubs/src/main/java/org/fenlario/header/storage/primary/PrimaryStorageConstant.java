/* Stands in for the host server's primary storage constants. */
package org.fenlario.header.storage.primary;

public class PrimaryStorageConstant {
    public static final String SERVICE_ID = "storage.primary";
}

/* Stands in for the host server's deleted-record (EO) class of primary storage. */
package org.fenlario.header.storage.primary;

public class PrimaryStorageEO {
}

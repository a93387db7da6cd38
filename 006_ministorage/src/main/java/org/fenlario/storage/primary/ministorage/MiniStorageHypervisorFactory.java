/*
 * Supplies, per hypervisor type, the backend built for a given primary storage record.
 */
package org.fenlario.storage.primary.ministorage;

import org.fenlario.header.storage.primary.PrimaryStorageVO;

public interface  MiniStorageHypervisorFactory {
    MiniStorageHypervisorBackend getHypervisorBackend(PrimaryStorageVO primaryStorage);
    String getHypervisorType();
}

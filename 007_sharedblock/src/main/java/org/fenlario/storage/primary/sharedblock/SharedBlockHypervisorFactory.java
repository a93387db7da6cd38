package org.fenlario.storage.primary.sharedblock;

import org.fenlario.header.storage.primary.PrimaryStorageVO;

/**
 * Gives the backend that runs shared-block work on hosts of one hypervisor type.
 */
public interface SharedBlockHypervisorFactory {
    String getHypervisorType();

    SharedBlockHypervisorBackend getHypervisorBackend(PrimaryStorageVO vo);
}

package org.fenlario.storage.primary.sharedblock;

import org.fenlario.header.host.HypervisorType;
import org.fenlario.header.storage.primary.PrimaryStorageVO;

/**
 * The KVM hypervisor factory of shared-block storage: its backend talks to the KVM host agents.
 */
public class SharedBlockKvmFactory implements SharedBlockHypervisorFactory {
    @Override
    public String getHypervisorType() {
        return "KVM";
    }

    @Override
    public SharedBlockHypervisorBackend getHypervisorBackend(PrimaryStorageVO vo) {
        return new SharedBlockImageStoreKvmBackend(vo);
    }
}

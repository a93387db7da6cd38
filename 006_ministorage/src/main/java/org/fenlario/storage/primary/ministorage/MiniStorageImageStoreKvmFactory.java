/*
 * Supplies the image-store variant of the mini storage KVM backend by building a new backend for
 * each primary storage record asked for.
 */
package org.fenlario.storage.primary.ministorage;

import org.fenlario.header.storage.primary.PrimaryStorageVO;

public class MiniStorageImageStoreKvmFactory extends MiniStorageKvmFactory {
    @Override
    public MiniStorageImageStoreKvmBackend getHypervisorBackend(PrimaryStorageVO vo) {
        return new MiniStorageImageStoreKvmBackend(vo);
    }
}

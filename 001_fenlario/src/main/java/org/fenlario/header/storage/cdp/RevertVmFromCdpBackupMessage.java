/*
 * Contract for reverting a VM from a CDP backup. Unlike the create contract, it has setters for
 * the two primary storage targets, so code holding only this interface can fill them in.
 */
package org.fenlario.header.storage.cdp;

import java.util.List;

public interface RevertVmFromCdpBackupMessage {
    String getVmInstanceUuid();

    String getBackupStorageUuid();

    long getGroupId();

    String getPrimaryStorageUuidForRootVolume();

    void setPrimaryStorageUuidForRootVolume(String primaryStorageUuidForRootVolume);

    String getPrimaryStorageUuidForDataVolume();

    void setPrimaryStorageUuidForDataVolume(String primaryStorageUuidForDataVolume);

    String getHostUuid();

    boolean isUseExistingVolume() ;

    long getRecoverBandwidth();

    List<String> getSystemTags();
}

/*
 * Read-only contract for a request that creates a VM from a CDP backup, covering the source task
 * and group, sizing, networks, placement, storage targets and tags. cpuNum and memorySize are
 * boxed and may be null, while groupId and recoverBandwidth are primitives and never null.
 */
package org.fenlario.header.storage.cdp;

import java.util.List;

public interface CreateVmFromCdpBackupMessage {

    String getName();

    String getResourceUuid();

    String getDescription();

    String getCdpTaskUuid();

    long getGroupId();

    Integer getCpuNum();

    Long getMemorySize();

    String getInstanceOfferingUuid();

    String getDefaultL3NetworkUuid();

    List<String> getL3NetworkUuids();

    String getType();

    String getZoneUuid();

    String getClusterUuid();

    String getHostUuid();

    List<String> getRootVolumeSystemTags();

    List<String> getDataVolumeSystemTags();

    long getRecoverBandwidth();

    String getPrimaryStorageUuidForRootVolume();

    String getPrimaryStorageUuidForDataVolume();

    List<String> getSystemTags();

    List<String> getUserTags();

    String getAccountUuid();
}

/*
 * Holds the settings both create-VM-from-backup requests share: which backup storage to read from,
 * how to size the new VM, which networks it joins, and where it may be placed. The class is
 * abstract, so only a subclass can be built and sent. APICreateVmFromVolumeBackupMsg adds a
 * backupUuid and APICreateVmFromVmBackupMsg adds a groupUuid. Every field is a plain holder with
 * no checks or defaults in this class.
 */
package org.fenlario.header.storage.volume.backup;

import java.util.List;

import org.fenlario.header.message.APIMessage;

/** What a VM made from a backup is given: name, offering or CPU and memory, networks, placement, how it starts. */
public abstract class APICreateVmFromBackupMsg extends APIMessage {
    private String backupStorageUuid;
    private String name;
    private String description;
    /**
     * Nothing here makes the offering and the explicit cpuNum and memorySize exclusive; all three
     * may be set or left null together.
     */
    private String instanceOfferingUuid;
    /**
     * Boxed Integer, so null means no CPU count was given, which is kept apart from an explicit 0.
     */
    private Integer cpuNum;
    /**
     * Boxed Long for the same reason: null marks an absent memory size.
     */
    private Long memorySize;
    /**
     * Stored as the same list reference; defaultL3NetworkUuid is held separately and is not
     * checked here to be one of these entries.
     */
    private List<String> l3NetworkUuids;
    private String defaultL3NetworkUuid;
    private String type;
    private String zoneUuid;
    /**
     * zoneUuid, clusterUuid and hostUuid are independent fields; nothing here checks that the host
     * lies in the cluster or the cluster in the zone.
     */
    private String clusterUuid;
    private String hostUuid;
    private String primaryStorageUuidForRootVolume;
    /**
     * Free-form string; the values it may take are not defined in this class.
     */
    private String strategy;
    private String resourceUuid;
    /**
     * A separate tag list with its own accessors, kept apart from any other list on this message.
     */
    private List<String> rootVolumeSystemTags;

    public String getBackupStorageUuid() { return backupStorageUuid; }
    public void setBackupStorageUuid(String backupStorageUuid) { this.backupStorageUuid = backupStorageUuid; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
    public String getInstanceOfferingUuid() { return instanceOfferingUuid; }
    public void setInstanceOfferingUuid(String instanceOfferingUuid) { this.instanceOfferingUuid = instanceOfferingUuid; }
    public Integer getCpuNum() { return cpuNum; }
    public void setCpuNum(Integer cpuNum) { this.cpuNum = cpuNum; }
    public Long getMemorySize() { return memorySize; }
    public void setMemorySize(Long memorySize) { this.memorySize = memorySize; }
    public List<String> getL3NetworkUuids() { return l3NetworkUuids; }
    public void setL3NetworkUuids(List<String> l3NetworkUuids) { this.l3NetworkUuids = l3NetworkUuids; }
    public String getDefaultL3NetworkUuid() { return defaultL3NetworkUuid; }
    public void setDefaultL3NetworkUuid(String defaultL3NetworkUuid) { this.defaultL3NetworkUuid = defaultL3NetworkUuid; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public String getZoneUuid() { return zoneUuid; }
    public void setZoneUuid(String zoneUuid) { this.zoneUuid = zoneUuid; }
    public String getClusterUuid() { return clusterUuid; }
    public void setClusterUuid(String clusterUuid) { this.clusterUuid = clusterUuid; }
    public String getHostUuid() { return hostUuid; }
    public void setHostUuid(String hostUuid) { this.hostUuid = hostUuid; }
    public String getPrimaryStorageUuidForRootVolume() { return primaryStorageUuidForRootVolume; }
    public void setPrimaryStorageUuidForRootVolume(String primaryStorageUuidForRootVolume) { this.primaryStorageUuidForRootVolume = primaryStorageUuidForRootVolume; }
    public String getStrategy() { return strategy; }
    public void setStrategy(String strategy) { this.strategy = strategy; }
    public String getResourceUuid() { return resourceUuid; }
    public void setResourceUuid(String resourceUuid) { this.resourceUuid = resourceUuid; }
    public List<String> getRootVolumeSystemTags() { return rootVolumeSystemTags; }
    public void setRootVolumeSystemTags(List<String> rootVolumeSystemTags) { this.rootVolumeSystemTags = rootVolumeSystemTags; }
}

/*
 * Request message for building a VM from a CDP backup. It names the CDP task, the origin VM, a
 * resource uuid and a group id, and it holds the compute shape: a type, an instance offering uuid,
 * and a boxed CPU count and memory size. It also holds placement by zone, cluster and host, a
 * default L3 network and a list of L3 networks, primary storage for the root and data volumes with
 * system tags for each, and a recovery bandwidth. The class implements
 * CreateVmFromCdpBackupMessage, so it can be passed wherever that interface is expected. Its only
 * logic is getAccountUuid.
 */
package org.fenlario.header.storage.cdp;

import java.util.List;
import org.fenlario.header.message.APIMessage;

public class APICreateVmFromCdpBackupMsg extends APIMessage implements CreateVmFromCdpBackupMessage {

    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    private String instanceOfferingUuid;

    public String getInstanceOfferingUuid() {
        return instanceOfferingUuid;
    }

    public void setInstanceOfferingUuid(String instanceOfferingUuid) {
        this.instanceOfferingUuid = instanceOfferingUuid;
    }

    /**
     * cpuNum is an Integer and memorySize a Long, so leaving them unset gives null rather than 0.
     */
    private Integer cpuNum;

    public Integer getCpuNum() {
        return cpuNum;
    }

    public void setCpuNum(Integer cpuNum) {
        this.cpuNum = cpuNum;
    }

    private Long memorySize;

    public Long getMemorySize() {
        return memorySize;
    }

    public void setMemorySize(Long memorySize) {
        this.memorySize = memorySize;
    }

    /**
     * Held apart from l3NetworkUuids; nothing in this class adds it to that list or checks it
     * against it.
     */
    private String defaultL3NetworkUuid;

    public String getDefaultL3NetworkUuid() {
        return defaultL3NetworkUuid;
    }

    public void setDefaultL3NetworkUuid(String defaultL3NetworkUuid) {
        this.defaultL3NetworkUuid = defaultL3NetworkUuid;
    }

    private List<String> l3NetworkUuids;

    public List<String> getL3NetworkUuids() {
        return l3NetworkUuids;
    }

    public void setL3NetworkUuids(List<String> l3NetworkUuids) {
        this.l3NetworkUuids = l3NetworkUuids;
    }

    /**
     * Zone, cluster and host are independent nullable strings; setting a host does not fill in the
     * cluster or the zone.
     */
    private String zoneUuid;

    public String getZoneUuid() {
        return zoneUuid;
    }

    public void setZoneUuid(String zoneUuid) {
        this.zoneUuid = zoneUuid;
    }

    private String clusterUuid;

    public String getClusterUuid() {
        return clusterUuid;
    }

    public void setClusterUuid(String clusterUuid) {
        this.clusterUuid = clusterUuid;
    }

    private String hostUuid;

    public String getHostUuid() {
        return hostUuid;
    }

    public void setHostUuid(String hostUuid) {
        this.hostUuid = hostUuid;
    }

    private String cdpTaskUuid;

    public String getCdpTaskUuid() {
        return cdpTaskUuid;
    }

    public void setCdpTaskUuid(String cdpTaskUuid) {
        this.cdpTaskUuid = cdpTaskUuid;
    }

    private String originVmInstanceUuid;

    public String getOriginVmInstanceUuid() {
        return originVmInstanceUuid;
    }

    public void setOriginVmInstanceUuid(String originVmInstanceUuid) {
        this.originVmInstanceUuid = originVmInstanceUuid;
    }

    /**
     * Separate from cdpTaskUuid and originVmInstanceUuid; nothing here requires any of the three
     * to be set.
     */
    private String resourceUuid;

    public String getResourceUuid() {
        return resourceUuid;
    }

    public void setResourceUuid(String resourceUuid) {
        this.resourceUuid = resourceUuid;
    }

    private String primaryStorageUuidForRootVolume;

    public String getPrimaryStorageUuidForRootVolume() {
        return primaryStorageUuidForRootVolume;
    }

    public void setPrimaryStorageUuidForRootVolume(String primaryStorageUuidForRootVolume) {
        this.primaryStorageUuidForRootVolume = primaryStorageUuidForRootVolume;
    }

    private String primaryStorageUuidForDataVolume;

    public String getPrimaryStorageUuidForDataVolume() {
        return primaryStorageUuidForDataVolume;
    }

    public void setPrimaryStorageUuidForDataVolume(String primaryStorageUuidForDataVolume) {
        this.primaryStorageUuidForDataVolume = primaryStorageUuidForDataVolume;
    }

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    private String description;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * groupId and recoverBandwidth are primitive longs, so unset values arrive as 0 rather than
     * null.
     */
    private long groupId;

    public long getGroupId() {
        return groupId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    private long recoverBandwidth;

    public long getRecoverBandwidth() {
        return recoverBandwidth;
    }

    public void setRecoverBandwidth(long recoverBandwidth) {
        this.recoverBandwidth = recoverBandwidth;
    }

    /**
     * Root and data volume tags are held in separate lists and stored by reference, so later
     * changes to a caller's list show through the getter.
     */
    private List<String> rootVolumeSystemTags;

    public List<String> getRootVolumeSystemTags() {
        return rootVolumeSystemTags;
    }

    public void setRootVolumeSystemTags(List<String> rootVolumeSystemTags) {
        this.rootVolumeSystemTags = rootVolumeSystemTags;
    }

    private List<String> dataVolumeSystemTags;

    public List<String> getDataVolumeSystemTags() {
        return dataVolumeSystemTags;
    }

    public void setDataVolumeSystemTags(List<String> dataVolumeSystemTags) {
        this.dataVolumeSystemTags = dataVolumeSystemTags;
    }

    /**
     * Derives the account from getSession() on every call instead of storing it, so a call made
     * while getSession() returns null throws NullPointerException.
     */
    @Override
    public String getAccountUuid() {
        return getSession().getAccountUuid();
    }
}

/*
 * Request message holding the settings for a new CDP task: the policy uuid, a task type, a backup
 * storage uuid, a name and description, both a single resourceUuid and a resourceUuids list, and
 * three long limits. The class only stores values. The single uuid and the list are independent
 * fields, and setting one leaves the other untouched.
 */
package org.fenlario.header.storage.cdp;

import java.util.List;

import org.fenlario.header.message.APIMessage;

public class APICreateCdpTaskMsg extends APIMessage {

    private String policyUuid;

    public String getPolicyUuid() {
        return policyUuid;
    }

    public void setPolicyUuid(String policyUuid) {
        this.policyUuid = policyUuid;
    }

    private String resourceUuid;

    public String getResourceUuid() {
        return resourceUuid;
    }

    public void setResourceUuid(String resourceUuid) {
        this.resourceUuid = resourceUuid;
    }

    private String taskType;

    public String getTaskType() {
        return taskType;
    }

    public void setTaskType(String taskType) {
        this.taskType = taskType;
    }

    /**
     * The list is stored by reference, so later changes to the caller's list show through
     * getResourceUuids.
     */
    private List<String> resourceUuids;

    public List<String> getResourceUuids() {
        return resourceUuids;
    }

    public void setResourceUuids(List<String> resourceUuids) {
        this.resourceUuids = resourceUuids;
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

    private String backupStorageUuid;

    public String getBackupStorageUuid() {
        return backupStorageUuid;
    }

    public void setBackupStorageUuid(String backupStorageUuid) {
        this.backupStorageUuid = backupStorageUuid;
    }

    /**
     * The three long limits are primitives, so a request that never sets them carries 0, not null;
     * unlike APIUpdateCdpTaskMsg, no -1 default marks them as unset here.
     */
    private long backupBandwidth;

    public long getBackupBandwidth() {
        return backupBandwidth;
    }

    public void setBackupBandwidth(long backupBandwidth) {
        this.backupBandwidth = backupBandwidth;
    }

    private long maxCapacity;

    public long getMaxCapacity() {
        return maxCapacity;
    }

    public void setMaxCapacity(long maxCapacity) {
        this.maxCapacity = maxCapacity;
    }

    private long maxLatency;

    public long getMaxLatency() {
        return maxLatency;
    }

    public void setMaxLatency(long maxLatency) {
        this.maxLatency = maxLatency;
    }
}

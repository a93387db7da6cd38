/* The API that reverts a VM from one of its backups. */
package org.fenlario.header.storage.volume.backup;

import org.fenlario.header.message.APIMessage;

/**
 * Carries a backup uuid, a groupUuid, the target vmInstanceUuid and a strategy string, all as
 * independent fields with no cross-checks here.
 */
public class APIRevertVmFromVmBackupMsg extends APIMessage {
    private String uuid;
    private String vmInstanceUuid;

    public String getUuid() { return uuid; }
    public void setUuid(String uuid) { this.uuid = uuid; }
    public String getVmInstanceUuid() { return vmInstanceUuid; }
    public void setVmInstanceUuid(String vmInstanceUuid) { this.vmInstanceUuid = vmInstanceUuid; }

    /**
     * These two fields are declared below the first accessors but are ordinary fields like the
     * rest; strategy is free-form text.
     */
    private String groupUuid;
    private String strategy;

    public String getGroupUuid() { return groupUuid; }
    public void setGroupUuid(String groupUuid) { this.groupUuid = groupUuid; }
    public String getStrategy() { return strategy; }
    public void setStrategy(String strategy) { this.strategy = strategy; }
}

/*
 * Bus request that names, by uuid strings only, the backup storage, VM instance, host, rp and
 * group for a mount. Every field is null until set, and nothing in this class checks them.
 */
package org.fenlario.storage.cdp;

import org.fenlario.header.message.NeedReplyMessage;

public class MountRpMsg extends NeedReplyMessage {

    private String backupStorageUuid;

    public String getBackupStorageUuid() {
        return backupStorageUuid;
    }

    public void setBackupStorageUuid(String backupStorageUuid) {
        this.backupStorageUuid = backupStorageUuid;
    }

    private String vmInstanceUuid;

    public String getVmInstanceUuid() {
        return vmInstanceUuid;
    }

    public void setVmInstanceUuid(String vmInstanceUuid) {
        this.vmInstanceUuid = vmInstanceUuid;
    }

    private String hostUuid;

    public String getHostUuid() {
        return hostUuid;
    }

    public void setHostUuid(String hostUuid) {
        this.hostUuid = hostUuid;
    }

    private String rpUuid;

    public String getRpUuid() {
        return rpUuid;
    }

    public void setRpUuid(String rpUuid) {
        this.rpUuid = rpUuid;
    }

    /**
     * A string uuid here, while MountRpReply returns a numeric recoveryGroupId and
     * RecoverVolumeMsg takes a numeric groupId.
     */
    private String groupUuid;

    public String getGroupUuid() {
        return groupUuid;
    }

    public void setGroupUuid(String groupUuid) {
        this.groupUuid = groupUuid;
    }
}

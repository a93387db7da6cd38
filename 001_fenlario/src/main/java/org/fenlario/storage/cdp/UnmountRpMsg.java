/*
 * Bus request naming a backup storage, a VM and a host by uuid, together with a list of rp group
 * uuids, so one request can cover several groups.
 */
package org.fenlario.storage.cdp;

import java.util.List;
import org.fenlario.header.message.NeedReplyMessage;

public class UnmountRpMsg extends NeedReplyMessage {

    private String backupStorageUuid;

    public String getBackupStorageUuid() {
        return backupStorageUuid;
    }

    public void setBackupStorageUuid(String backupStorageUuid) {
        this.backupStorageUuid = backupStorageUuid;
    }

    /**
     * A list, unlike the single groupUuid string of MountRpMsg; it stays null until set.
     */
    private List<String> rpGroupUuid;

    public List<String> getRpGroupUuid() {
        return rpGroupUuid;
    }

    public void setRpGroupUuid(List<String> rpGroupUuid) {
        this.rpGroupUuid = rpGroupUuid;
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
}

package org.fenlario.header.storage.volume.backup;

/** The API that makes a VM from a VM backup (a group of volume backups). */
public class APICreateVmFromVmBackupMsg extends APICreateVmFromBackupMsg {
    private String groupUuid;

    public String getGroupUuid() { return groupUuid; }
    public void setGroupUuid(String groupUuid) { this.groupUuid = groupUuid; }
}

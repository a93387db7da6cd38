/* The API that reverts a VM from one of its backups. */
package org.fenlario.header.storage.volume.backup;

import org.fenlario.header.message.APIMessage;

public class APIRevertVmFromVmBackupMsg extends APIMessage {
    private String uuid;
    private String vmInstanceUuid;

    public String getUuid() { return uuid; }
    public void setUuid(String uuid) { this.uuid = uuid; }
    public String getVmInstanceUuid() { return vmInstanceUuid; }
    public void setVmInstanceUuid(String vmInstanceUuid) { this.vmInstanceUuid = vmInstanceUuid; }
}

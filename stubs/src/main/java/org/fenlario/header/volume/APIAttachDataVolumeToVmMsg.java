/* Stands in for the host server's API message that attaches a data volume to a VM. */
package org.fenlario.header.volume;

import org.fenlario.header.message.APIMessage;

public class APIAttachDataVolumeToVmMsg extends APIMessage {
    private String volumeUuid;
    private String vmUuid;

    public String getVolumeUuid() { return volumeUuid; }
    public void setVolumeUuid(String volumeUuid) { this.volumeUuid = volumeUuid; }
    public String getVmUuid() { return vmUuid; }
    public void setVmUuid(String vmUuid) { this.vmUuid = vmUuid; }
}

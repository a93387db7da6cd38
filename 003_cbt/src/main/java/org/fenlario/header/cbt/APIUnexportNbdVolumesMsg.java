/*
 * API request to stop the NBD exports of the listed volumes of one VM, the counterpart of
 * APIExportNbdVolumesMsg.
 */
package org.fenlario.header.cbt;

import java.util.List;

import org.fenlario.header.message.APIMessage;

public class APIUnexportNbdVolumesMsg extends APIMessage {
    private String vmInstanceUuid;
    private List<String> volumeUuids;

    public String getVmInstanceUuid() { return vmInstanceUuid; }
    public void setVmInstanceUuid(String vmInstanceUuid) { this.vmInstanceUuid = vmInstanceUuid; }
    public List<String> getVolumeUuids() { return volumeUuids; }
    public void setVolumeUuids(List<String> volumeUuids) { this.volumeUuids = volumeUuids; }
}

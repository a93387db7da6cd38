/*
 * API request to export volumes of one VM over NBD. volumeUuids picks the volumes.
 */
package org.fenlario.header.cbt;

import java.util.List;

import org.fenlario.header.message.APIMessage;

public class APIExportNbdVolumesMsg extends APIMessage {
    private String vmInstanceUuid;
    private List<String> volumeUuids;
    /**
     * A primitive, so it is false unless set and can never be null.
     */
    private boolean force;

    public String getVmInstanceUuid() { return vmInstanceUuid; }
    public void setVmInstanceUuid(String vmInstanceUuid) { this.vmInstanceUuid = vmInstanceUuid; }
    public List<String> getVolumeUuids() { return volumeUuids; }
    public void setVolumeUuids(List<String> volumeUuids) { this.volumeUuids = volumeUuids; }
    public boolean isForce() { return force; }
    public void setForce(boolean force) { this.force = force; }
}

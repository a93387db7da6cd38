/*
 * Request message with a VM uuid, a host uuid and a list of recovery point group uuids; the list
 * is kept by reference, so later edits to the caller's list show through the getter.
 */
package org.fenlario.header.storage.cdp;

import java.util.List;
import org.fenlario.header.message.APIMessage;

public class APIUnmountVmInstanceRecoveryPointMsg extends APIMessage {

    private String vmUuid;

    public String getVmUuid() {
        return vmUuid;
    }

    public void setVmUuid(String vmUuid) {
        this.vmUuid = vmUuid;
    }

    private List<String> rpGroupUuids;

    public List<String> getRpGroupUuids() {
        return rpGroupUuids;
    }

    public void setRpGroupUuids(List<String> rpGroupUuids) {
        this.rpGroupUuids = rpGroupUuids;
    }

    private String hostUuid;

    public String getHostUuid() {
        return hostUuid;
    }

    public void setHostUuid(String hostUuid) {
        this.hostUuid = hostUuid;
    }
}

/*
 * APIReply pairing a VM instance uuid with a list of recovery point uuids; the list is stored by
 * reference and stays null if a handler never sets it.
 */
package org.fenlario.header.storage.cdp;

import java.util.List;
import org.fenlario.header.message.APIReply;

public class APIGetVmInstanceProtectedRecoveryPointsReply extends APIReply {

    private String vmInstanceUuid;

    public String getVmInstanceUuid() {
        return vmInstanceUuid;
    }

    public void setVmInstanceUuid(String vmInstanceUuid) {
        this.vmInstanceUuid = vmInstanceUuid;
    }

    private List<String> rpUuids;

    public List<String> getRpUuids() {
        return rpUuids;
    }

    public void setRpUuids(List<String> rpUuids) {
        this.rpUuids = rpUuids;
    }
}

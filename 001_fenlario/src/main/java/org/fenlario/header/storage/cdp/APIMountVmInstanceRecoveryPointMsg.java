/*
 * Request message with four string fields: a VM uuid, a host uuid, a recovery point uuid and a
 * separate uuid. All start null and are stored as given, so the combination that must be set is
 * decided where the message is handled.
 */
package org.fenlario.header.storage.cdp;

import org.fenlario.header.message.APIMessage;

public class APIMountVmInstanceRecoveryPointMsg extends APIMessage {

    private String vmUuid;

    public String getVmUuid() {
        return vmUuid;
    }

    public void setVmUuid(String vmUuid) {
        this.vmUuid = vmUuid;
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

    private String uuid;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}

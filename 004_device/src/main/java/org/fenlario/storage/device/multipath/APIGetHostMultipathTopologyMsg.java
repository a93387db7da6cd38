/*
 * API query for one host's multipath topology, with the host chosen by hostUuid.
 */
package org.fenlario.storage.device.multipath;

import org.fenlario.header.message.APIMessage;

public class APIGetHostMultipathTopologyMsg extends APIMessage {
    private String hostUuid;

    public String getHostUuid() {
        return hostUuid;
    }

    public void setHostUuid(String hostUuid) {
        this.hostUuid = hostUuid;
    }
}

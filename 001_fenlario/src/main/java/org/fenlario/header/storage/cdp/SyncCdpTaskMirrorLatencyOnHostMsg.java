/*
 * Request carrying one host uuid and a list of VM uuids, the same pair of inputs the backend's
 * queryMirrorLatency overloads take.
 */
package org.fenlario.header.storage.cdp;

import java.util.List;
import org.fenlario.header.message.NeedReplyMessage;

public class SyncCdpTaskMirrorLatencyOnHostMsg extends NeedReplyMessage {

    private String hostUuid;

    public String getHostUuid() {
        return hostUuid;
    }

    public void setHostUuid(String hostUuid) {
        this.hostUuid = hostUuid;
    }

    private List<String> vmUuids;

    public List<String> getVmUuids() {
        return vmUuids;
    }

    public void setVmUuids(List<String> vmUuids) {
        this.vmUuids = vmUuids;
    }
}

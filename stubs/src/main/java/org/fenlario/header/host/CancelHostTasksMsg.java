/* Stands in for the host server's request to cancel the host tasks started by one API call. */
package org.fenlario.header.host;

import java.util.List;

import org.fenlario.header.message.NeedReplyMessage;

public class CancelHostTasksMsg extends NeedReplyMessage {
    private String cancellationApiId;
    private List<String> hostUuids;

    public String getCancellationApiId() { return cancellationApiId; }
    public void setCancellationApiId(String cancellationApiId) { this.cancellationApiId = cancellationApiId; }
    public List<String> getHostUuids() { return hostUuids; }
    public void setHostUuids(List<String> hostUuids) { this.hostUuids = hostUuids; }
}

/* Stands in for the host server's reply with a resource location. */
package org.fenlario.header.storage.primary;

import java.util.ArrayList;
import java.util.List;
import org.fenlario.header.message.MessageReply;

public class GetPrimaryStorageResourceLocationReply extends MessageReply {
    private String primaryStorageUuid;
    private List<String> hostUuids = new ArrayList<>();

    public String getPrimaryStorageUuid() { return primaryStorageUuid; }
    public void setPrimaryStorageUuid(String primaryStorageUuid) { this.primaryStorageUuid = primaryStorageUuid; }
    public List<String> getHostUuids() { return hostUuids; }
    public void setHostUuids(List<String> hostUuids) { this.hostUuids = hostUuids; }
}

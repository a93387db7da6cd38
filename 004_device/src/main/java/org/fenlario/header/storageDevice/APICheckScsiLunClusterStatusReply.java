/*
 * API reply carrying an available flag and a list of host UUIDs; until set, available is false and
 * the list is null.
 */
package org.fenlario.header.storageDevice;

import org.fenlario.header.message.APIReply;
import java.util.List;

public class APICheckScsiLunClusterStatusReply extends APIReply {
    private boolean available;

    private List<String> missingHostUuids;

    public boolean isAvailable() {
        return available;
    }

    public void setAvailable(boolean available) {
        this.available = available;
    }

    public List<String> getMissingHostUuids() {
        return missingHostUuids;
    }

    public void setMissingHostUuids(List<String> missingHostUuids) {
        this.missingHostUuids = missingHostUuids;
    }
}

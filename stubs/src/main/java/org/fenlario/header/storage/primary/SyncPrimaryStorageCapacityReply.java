/* Stands in for the host server's reply to a physical capacity sync. */
package org.fenlario.header.storage.primary;

import org.fenlario.header.message.MessageReply;

public class SyncPrimaryStorageCapacityReply extends MessageReply {
    private long totalPhysicalCapacity;
    private long availablePhysicalCapacity;

    public long getTotalPhysicalCapacity() { return totalPhysicalCapacity; }
    public void setTotalPhysicalCapacity(long totalPhysicalCapacity) { this.totalPhysicalCapacity = totalPhysicalCapacity; }
    public long getAvailablePhysicalCapacity() { return availablePhysicalCapacity; }
    public void setAvailablePhysicalCapacity(long availablePhysicalCapacity) { this.availablePhysicalCapacity = availablePhysicalCapacity; }
}

/* Stands in for the host server's message that powers off hosts. */
package org.fenlario.header.cluster;

import java.util.ArrayList;
import java.util.List;
import org.fenlario.header.host.HostInventory;
import org.fenlario.header.message.NeedReplyMessage;

public abstract class PowerOffHardwareMsg extends NeedReplyMessage {
    private List<String> hostUuids = new ArrayList<>();
    private boolean waitTaskCompleted;
    private long maxWaitTime;

    public List<String> getHostUuids() { return hostUuids; }
    public void setHostUuids(List<String> hostUuids) { this.hostUuids = hostUuids; }
    public boolean isWaitTaskCompleted() { return waitTaskCompleted; }
    public void setWaitTaskCompleted(boolean waitTaskCompleted) { this.waitTaskCompleted = waitTaskCompleted; }
    public long getMaxWaitTime() { return maxWaitTime; }
    public void setMaxWaitTime(long maxWaitTime) { this.maxWaitTime = maxWaitTime; }

    /** Whether one of the hosts runs a management node. */
    public abstract boolean powerOffManagementNode();

    /** Whether one of the hosts runs this management node. */
    public abstract boolean powerOffOurself();

    public abstract List<HostInventory> getInventories();

    public abstract List<String> getUuids();
}

/* Stands in for the host server's message that shuts a host down. */
package org.fenlario.header.host;

import org.fenlario.header.message.NeedReplyMessage;

public class ShutdownHostMsg extends NeedReplyMessage implements HostMessage {
    private String uuid;
    private HostPowerManagementMethod method;
    private String originState;
    private boolean returnEarly;

    public String getUuid() { return uuid; }
    public void setUuid(String uuid) { this.uuid = uuid; }
    public HostPowerManagementMethod getMethod() { return method; }
    public void setMethod(HostPowerManagementMethod method) { this.method = method; }
    public String getOriginState() { return originState; }
    public void setOriginState(String originState) { this.originState = originState; }
    public boolean isReturnEarly() { return returnEarly; }
    public void setReturnEarly(boolean returnEarly) { this.returnEarly = returnEarly; }

    @Override
    public String getHostUuid() { return uuid; }

    private long maxWaitTime;
    public long getMaxWaitTime() { return maxWaitTime; }
    public void setMaxWaitTime(long maxWaitTime) { this.maxWaitTime = maxWaitTime; }
    private boolean waitTaskCompleted;
    public boolean isWaitTaskCompleted() { return waitTaskCompleted; }
    public void setWaitTaskCompleted(boolean waitTaskCompleted) { this.waitTaskCompleted = waitTaskCompleted; }
}

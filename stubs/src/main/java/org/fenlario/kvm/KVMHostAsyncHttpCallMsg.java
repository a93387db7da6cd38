/* Stands in for the host server's message that asks a KVM host's agent to run a command. */
package org.fenlario.kvm;

import org.fenlario.header.message.NeedReplyMessage;

public class KVMHostAsyncHttpCallMsg extends NeedReplyMessage {
    private String hostUuid;
    private String path;
    private Object command;
    private boolean noStatusCheck;
    private long commandTimeout = -1;

    public String getHostUuid() { return hostUuid; }
    public void setHostUuid(String hostUuid) { this.hostUuid = hostUuid; }
    public String getPath() { return path; }
    public void setPath(String path) { this.path = path; }
    public Object getCommand() { return command; }
    public void setCommand(Object command) { this.command = command; }
    public boolean isNoStatusCheck() { return noStatusCheck; }
    public void setNoStatusCheck(boolean noStatusCheck) { this.noStatusCheck = noStatusCheck; }
    public long getCommandTimeout() { return commandTimeout; }
    public void setCommandTimeout(long commandTimeout) { this.commandTimeout = commandTimeout; }
}

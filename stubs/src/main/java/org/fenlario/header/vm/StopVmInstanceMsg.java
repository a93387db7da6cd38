/* Stands in for the host server's StopVmInstanceMsg. */
package org.fenlario.header.vm;

import org.fenlario.header.message.NeedReplyMessage;

public class StopVmInstanceMsg extends NeedReplyMessage {

    private String uuid;
    public String getUuid() { return uuid; }
    public void setUuid(String uuid) { this.uuid = uuid; }
    private String vmInstanceUuid;
    private boolean gcOnFailure = true;

    public String getVmInstanceUuid() { return vmInstanceUuid; }
    public void setVmInstanceUuid(String vmInstanceUuid) { this.vmInstanceUuid = vmInstanceUuid; }
    public boolean isGcOnFailure() { return gcOnFailure; }
    public void setGcOnFailure(boolean gcOnFailure) { this.gcOnFailure = gcOnFailure; }
}

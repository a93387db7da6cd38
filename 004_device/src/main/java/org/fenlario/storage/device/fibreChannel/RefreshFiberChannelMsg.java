/*
 * Message that expects a reply and asks for fibre channel data on the host given by hostUuid.
 * rescan is a primitive flag, so it reads false unless set.
 */
package org.fenlario.storage.device.fibreChannel;

import org.fenlario.header.message.NeedReplyMessage;

public class RefreshFiberChannelMsg extends NeedReplyMessage {
    private String hostUuid;

    private boolean rescan;

    public String getHostUuid() {
        return hostUuid;
    }

    public void setHostUuid(String hostUuid) {
        this.hostUuid = hostUuid;
    }

    public boolean isRescan() {
        return rescan;
    }

    public void setRescan(boolean rescan) {
        this.rescan = rescan;
    }
}

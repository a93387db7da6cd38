/*
 * Internal request that expects a reply, asking for a refresh of one iSCSI server identified by
 * UUID. It also carries the UUID of a host.
 */
package org.fenlario.storage.device.iscsi;

import org.fenlario.header.message.NeedReplyMessage;

public class RefreshIscsiServerMsg extends NeedReplyMessage {
    private String iscsiServerUuid;

    private String hostUuid;

    public String getIscsiServerUuid() {
        return iscsiServerUuid;
    }

    public void setIscsiServerUuid(String iscsiServerUuid) {
        this.iscsiServerUuid = iscsiServerUuid;
    }

    public String getHostUuid() {
        return hostUuid;
    }

    public void setHostUuid(String hostUuid) {
        this.hostUuid = hostUuid;
    }
}

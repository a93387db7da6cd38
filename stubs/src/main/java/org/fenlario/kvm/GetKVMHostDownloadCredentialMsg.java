/* Stands in for the host server's GetKVMHostDownloadCredentialMsg: asks a KVM host how another host
 * logs in to copy bits from it. */
package org.fenlario.kvm;

import org.fenlario.header.message.NeedReplyMessage;

public class GetKVMHostDownloadCredentialMsg extends NeedReplyMessage {
    private String hostUuid;

    public String getHostUuid() { return hostUuid; }
    public void setHostUuid(String hostUuid) { this.hostUuid = hostUuid; }
}

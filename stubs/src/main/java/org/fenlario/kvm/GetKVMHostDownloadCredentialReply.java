/* Stands in for the host server's GetKVMHostDownloadCredentialReply. */
package org.fenlario.kvm;

import org.fenlario.header.message.MessageReply;

public class GetKVMHostDownloadCredentialReply extends MessageReply {
    private String hostname;

    public String getHostname() { return hostname; }
    public void setHostname(String hostname) { this.hostname = hostname; }

    private String username;

    public String getUsername() { return username; }
    public void setUsername(String username) { this.username = username; }

    private String sshKey;

    public String getSshKey() { return sshKey; }
    public void setSshKey(String sshKey) { this.sshKey = sshKey; }

    private String sshPort;

    public String getSshPort() { return sshPort; }
    public void setSshPort(String sshPort) { this.sshPort = sshPort; }
}

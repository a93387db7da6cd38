/* Stands in for the host server's answer with the login of an image-store backup storage. */
package org.fenlario.storage.backup.imagestore;

import org.fenlario.header.message.MessageReply;

public class GetImageStoreBackupStorageDownloadCredentialReply extends MessageReply {
    private String username;
    private String password;
    private int sshPort;

    public String getUsername() { return username; }
    public void setUsername(String username) { this.username = username; }
    public String getPassword() { return password; }
    public void setPassword(String password) { this.password = password; }
    public int getSshPort() { return sshPort; }
    public void setSshPort(int sshPort) { this.sshPort = sshPort; }
}

/* Stands in for the host server's image-store backup storage record. */
package org.fenlario.storage.backup.imagestore;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;
import org.fenlario.header.storage.backup.BackupStorageVO;

@Entity
@Table
public class ImageStoreBackupStorageVO extends BackupStorageVO {
    @Column
    protected String hostname;
    @Column
    protected String username;
    @Column
    protected int sshPort;

    public String getHostname() { return hostname; }
    public void setHostname(String hostname) { this.hostname = hostname; }
    public String getUsername() { return username; }
    public void setUsername(String username) { this.username = username; }
    public int getSshPort() { return sshPort; }
    public void setSshPort(int sshPort) { this.sshPort = sshPort; }
}

/* Stands in for the host server's KVM host credentials record. */
package org.fenlario.kvm;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;
import org.fenlario.header.host.HostVO;

@Entity
@Table
public class KVMHostVO extends HostVO {
    @Column
    protected String username;
    @Column
    protected int port;

    public String getUsername() { return username; }
    public void setUsername(String username) { this.username = username; }
    public int getPort() { return port; }
    public void setPort(int port) { this.port = port; }

    private String password;
    public String getPassword() { return password; }
    public void setPassword(String password) { this.password = password; }
}

/* Stands in for the host server's management node record: the node and the machine it runs on. */
package org.fenlario.header.managementnode;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table
public class ManagementNodeVO {
    @Id
    @Column
    protected String uuid;
    @Column
    protected String hostName;
    @Column
    protected int port;

    public String getUuid() { return uuid; }
    public void setUuid(String uuid) { this.uuid = uuid; }
    public String getHostName() { return hostName; }
    public void setHostName(String hostName) { this.hostName = hostName; }
    public int getPort() { return port; }
    public void setPort(int port) { this.port = port; }
}

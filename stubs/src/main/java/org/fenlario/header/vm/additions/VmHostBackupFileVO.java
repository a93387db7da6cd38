/* Stands in for the host server's record of a file that a host keeps for a VM's backup (e.g. its
 * boot variables), tied to the resource it belongs to. */
package org.fenlario.header.vm.additions;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

import org.fenlario.header.vo.ResourceVO;

@Entity
@Table
public class VmHostBackupFileVO extends ResourceVO {
    @Column
    private String resourceUuid;
    @Column
    private String hostUuid;
    @Column
    private String path;

    public String getResourceUuid() { return resourceUuid; }
    public void setResourceUuid(String resourceUuid) { this.resourceUuid = resourceUuid; }
    public String getHostUuid() { return hostUuid; }
    public void setHostUuid(String hostUuid) { this.hostUuid = hostUuid; }
    public String getPath() { return path; }
    public void setPath(String path) { this.path = path; }
}

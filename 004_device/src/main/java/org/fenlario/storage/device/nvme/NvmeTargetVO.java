/*
 * JPA entity for an NVMe target: the ResourceVO uuid, its nqn and the uuid of the server it
 * belongs to, by which NvmeServerInventory loads a server's targets.
 */
package org.fenlario.storage.device.nvme;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;
import org.fenlario.header.vo.ResourceVO;

@Entity
@Table(name = "NvmeTargetVO")
public class NvmeTargetVO extends ResourceVO {
    @Column
    private String nqn;

    @Column
    private String nvmeServerUuid;

    public String getNqn() {
        return nqn;
    }

    public void setNqn(String nqn) {
        this.nqn = nqn;
    }

    public String getNvmeServerUuid() {
        return nvmeServerUuid;
    }

    public void setNvmeServerUuid(String nvmeServerUuid) {
        this.nvmeServerUuid = nvmeServerUuid;
    }
}

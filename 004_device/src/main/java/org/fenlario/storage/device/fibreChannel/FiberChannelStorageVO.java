/*
 * JPA entity for fibre channel storage in the FiberChannelStorageVO table. It adds WWNN and name
 * columns to ResourceVO, and FiberChannelStorageInventory.valueOf copies from it.
 */
package org.fenlario.storage.device.fibreChannel;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;
import org.fenlario.header.vo.ResourceVO;

@Entity
@Table(name = "FiberChannelStorageVO")
public class FiberChannelStorageVO extends ResourceVO {
    @Column
    private String wwnn;

    @Column
    private String name;

    public String getWwnn() {
        return wwnn;
    }

    public void setWwnn(String wwnn) {
        this.wwnn = wwnn;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}

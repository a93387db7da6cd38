/*
 * JPA entity with one row for each cluster an NVMe server is attached to;
 * NvmeServerInventory.valueOf reads every row for a server to list its attached cluster uuids.
 */
package org.fenlario.storage.device.nvme;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "NvmeServerClusterRefVO")
public class NvmeServerClusterRefVO {
    /**
     * Generated identity key; queries match on the two uuids, not on this id.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column
    private long id;

    /**
     * NvmeServerInventory.valueOf filters on this column, and each matching row adds its
     * clusterUuid, so two rows for the same pair list the cluster twice.
     */
    @Column
    private String nvmeServerUuid;

    @Column
    private String clusterUuid;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getNvmeServerUuid() {
        return nvmeServerUuid;
    }

    public void setNvmeServerUuid(String nvmeServerUuid) {
        this.nvmeServerUuid = nvmeServerUuid;
    }

    public String getClusterUuid() {
        return clusterUuid;
    }

    public void setClusterUuid(String clusterUuid) {
        this.clusterUuid = clusterUuid;
    }
}

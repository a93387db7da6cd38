/*
 * JPA entity with one row per pair of NVMe LUN and host, holding the path of that LUN on that
 * host; ClusterAttachTest polls this table by hostUuid to see a host's refs go after a detach.
 */
package org.fenlario.storage.device.nvme;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "NvmeLunHostRefVO")
public class NvmeLunHostRefVO {
    /**
     * Database-generated identity key; on a new object it stays 0 until the row is inserted.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column
    private long id;

    @Column
    private String nvmeLunUuid;

    @Column
    private String hostUuid;

    /**
     * Path of the LUN as seen on the host in hostUuid, so the same LUN can have a different path
     * on each host.
     */
    @Column
    private String path;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getNvmeLunUuid() {
        return nvmeLunUuid;
    }

    public void setNvmeLunUuid(String nvmeLunUuid) {
        this.nvmeLunUuid = nvmeLunUuid;
    }

    public String getHostUuid() {
        return hostUuid;
    }

    public void setHostUuid(String hostUuid) {
        this.hostUuid = hostUuid;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}

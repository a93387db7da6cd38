/*
 * JPA entity for an iSCSI server. It has columns for name, address, port and CHAP credentials, a
 * state stored by enum name, and two eagerly loaded child sets, its LUNs and its cluster reference
 * rows. Both sets match on the children's iscsiServerUuid column. IscsiServerInventory.valueOf
 * reads it into the API view.
 */
package org.fenlario.storage.device.iscsi;

import java.util.HashSet;
import java.util.Set;

import javax.persistence.Column;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.OneToMany;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.Table;
import org.fenlario.header.vo.ResourceVO;
import org.fenlario.storage.device.StorageDeviceState;

@Entity
@Table(name = "IscsiServerVO")
public class IscsiServerVO extends ResourceVO {
    @Column
    private String name;

    @Column
    private String ip;

    /**
     * Primitive int, so an unset port reads as 0. A null Integer passed straight to setPort throws
     * on unboxing.
     */
    @Column
    private int port;

    @Column
    private String chapUserName;

    @Column
    private String chapUserPassword;

    /**
     * Stored as the constant's name, so renaming a StorageDeviceState constant stops existing rows
     * from reading back.
     */
    @Column
    @Enumerated(EnumType.STRING)
    private StorageDeviceState state;

    /**
     * insertable and updatable are false, so the set only reads; a LUN joins its server through
     * IscsiLunVO.iscsiServerUuid, not by being added here.
     */
    @OneToMany(fetch = FetchType.EAGER)
    @JoinColumn(name = "iscsiServerUuid", insertable = false, updatable = false)
    private Set<IscsiLunVO> iscsiLuns = new HashSet<>();

    @OneToMany(fetch = FetchType.EAGER)
    @JoinColumn(name = "iscsiServerUuid", insertable = false, updatable = false)
    private Set<IscsiServerClusterRefVO> attachedClusterRefs = new HashSet<>();

    /**
     * Neither set has a setter; this returns the entity's own field, not a copy.
     */
    public Set<IscsiLunVO> getIscsiLuns() {
        return iscsiLuns;
    }

    public Set<IscsiServerClusterRefVO> getAttachedClusterRefs() {
        return attachedClusterRefs;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public String getChapUserName() {
        return chapUserName;
    }

    public void setChapUserName(String chapUserName) {
        this.chapUserName = chapUserName;
    }

    public String getChapUserPassword() {
        return chapUserPassword;
    }

    public void setChapUserPassword(String chapUserPassword) {
        this.chapUserPassword = chapUserPassword;
    }

    public StorageDeviceState getState() {
        return state;
    }

    public void setState(StorageDeviceState state) {
        this.state = state;
    }
}

/*
 * Serializable view of a LUN for replies. fill copies a LunAO's uuid and LUN fields, while state
 * is left for a subclass to set because LunAO has no state. Equality and hashing use only wwid,
 * serial and type, so the uuid, path and hctl can differ between equal inventories.
 */
package org.fenlario.header.storageDevice;

import java.io.Serializable;
import java.util.Objects;

public class LunInventory implements Serializable {
    private String uuid;

    private String name;

    private String wwid;

    private String vendor;

    private String model;

    private String wwn;

    private String serial;

    private String hctl;

    private String type;

    private String path;

    /**
     * A Long copied as is from LunAO, so null is kept rather than turned into 0.
     */
    private Long size;

    private String source;

    private String state;

    /**
     * Protected, so only subclasses and this package call it. It doesn't touch state, which
     * ScsiLunInventory.valueOf sets after calling it.
     */
    protected void fill(LunAO vo) {
        uuid = vo.getUuid();
        name = vo.getName();
        wwid = vo.getWwid();
        vendor = vo.getVendor();
        model = vo.getModel();
        wwn = vo.getWwn();
        serial = vo.getSerial();
        hctl = vo.getHctl();
        type = vo.getType();
        path = vo.getPath();
        size = vo.getSize();
        source = vo.getSource();
    }

    // two inventories of one disk seen from different hosts compare equal: same wwid, serial and type
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Comparing getClass means a ScsiLunInventory never equals a plain LunInventory, even when
        // wwid, serial and type match.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        LunInventory that = (LunInventory) o;
        // Objects.equals counts two nulls as equal, so two inventories with null wwid, serial and
        // type compare equal.
        return Objects.equals(wwid, that.wwid) && Objects.equals(serial, that.serial) && Objects.equals(type, that.type);
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields equals compares, keeping the two consistent. In a HashSet,
        // inventories of one disk with matching wwid, serial and type collapse to one entry.
        return Objects.hash(wwid, serial, type);
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getWwid() {
        return wwid;
    }

    public void setWwid(String wwid) {
        this.wwid = wwid;
    }

    public String getVendor() {
        return vendor;
    }

    public void setVendor(String vendor) {
        this.vendor = vendor;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getWwn() {
        return wwn;
    }

    public void setWwn(String wwn) {
        this.wwn = wwn;
    }

    public String getSerial() {
        return serial;
    }

    public void setSerial(String serial) {
        this.serial = serial;
    }

    public String getHctl() {
        return hctl;
    }

    public void setHctl(String hctl) {
        this.hctl = hctl;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public Long getSize() {
        return size;
    }

    public void setSize(Long size) {
        this.size = size;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
}

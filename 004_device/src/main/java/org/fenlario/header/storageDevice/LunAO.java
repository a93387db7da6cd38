/* The base of the LUN records of storage devices: a LUN by name, WWN and size. */
package org.fenlario.header.storageDevice;

import javax.persistence.Column;
import javax.persistence.MappedSuperclass;

import org.fenlario.header.vo.ResourceVO;

/**
 * As a JPA mapped superclass it has no table of its own; its columns are mapped in each subclass
 * entity, here ScsiLunVO. The uuid comes from ResourceVO, and LunInventory.fill copies it along
 * with every field declared here. All fields are objects, so any of them can be null when the
 * value is unknown.
 */
@MappedSuperclass
public class LunAO extends ResourceVO {
    @Column
    protected String name;
    @Column
    protected String wwn;
    /**
     * A Long rather than a long, so an unknown size is stored as null instead of 0.
     */
    @Column
    protected Long size;
    @Column
    protected String wwid;
    @Column
    protected String vendor;
    @Column
    protected String model;
    @Column
    protected String serial;
    @Column
    protected String hctl;
    @Column
    protected String type;
    @Column
    protected String path;
    @Column
    protected String source;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getWwn() { return wwn; }
    public void setWwn(String wwn) { this.wwn = wwn; }
    public Long getSize() { return size; }
    public void setSize(Long size) { this.size = size; }
    public String getWwid() { return wwid; }
    public void setWwid(String wwid) { this.wwid = wwid; }
    public String getVendor() { return vendor; }
    public void setVendor(String vendor) { this.vendor = vendor; }
    public String getModel() { return model; }
    public void setModel(String model) { this.model = model; }
    public String getSerial() { return serial; }
    public void setSerial(String serial) { this.serial = serial; }
    public String getHctl() { return hctl; }
    public void setHctl(String hctl) { this.hctl = hctl; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public String getPath() { return path; }
    public void setPath(String path) { this.path = path; }
    public String getSource() { return source; }
    public void setSource(String source) { this.source = source; }
}

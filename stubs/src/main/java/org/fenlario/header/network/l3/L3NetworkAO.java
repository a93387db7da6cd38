/* Stands in for the host server's L3 network record fields. */
package org.fenlario.header.network.l3;

import javax.persistence.Column;
import javax.persistence.MappedSuperclass;
import org.fenlario.header.vo.ResourceVO;

@MappedSuperclass
public class L3NetworkAO extends ResourceVO {
    @Column
    protected String name;
    @Column
    protected String zoneUuid;
    @Column
    protected String l2NetworkUuid;
    @Column
    protected String category;
    @Column
    protected String type;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getZoneUuid() { return zoneUuid; }
    public void setZoneUuid(String zoneUuid) { this.zoneUuid = zoneUuid; }
    public String getL2NetworkUuid() { return l2NetworkUuid; }
    public void setL2NetworkUuid(String l2NetworkUuid) { this.l2NetworkUuid = l2NetworkUuid; }
    public String getCategory() { return category; }
    public void setCategory(String category) { this.category = category; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
}

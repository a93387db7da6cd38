/* Stands in for the host server's L2 network record. */
package org.fenlario.header.network.l2;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;
import org.fenlario.header.vo.ResourceVO;

@Entity
@Table
public class L2NetworkVO extends ResourceVO {
    @Column
    protected String name;
    @Column
    protected String zoneUuid;
    @Column
    protected String physicalInterface;
    @Column
    protected String type;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getZoneUuid() { return zoneUuid; }
    public void setZoneUuid(String zoneUuid) { this.zoneUuid = zoneUuid; }
    public String getPhysicalInterface() { return physicalInterface; }
    public void setPhysicalInterface(String physicalInterface) { this.physicalInterface = physicalInterface; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
}

/* Stands in for the host server's volume record. */
package org.fenlario.header.volume;

import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "VolumeVO")
public class VolumeVO extends VolumeAO {
    public VolumeInventory toInventory() {
        return VolumeInventory.valueOf(this);
    }
}

/*
 * Entity of a SCSI LUN: LunAO's columns plus a state. JOINED inheritance keeps the columns of any
 * subclass entity in its own table, joined to this one on the key.
 */
package org.fenlario.header.storageDevice;

import javax.persistence.Column;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.Entity;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.Table;
import org.fenlario.storage.device.StorageDeviceState;

@Entity
@Table(name = "ScsiLunVO")
@Inheritance(strategy = InheritanceType.JOINED)
public class ScsiLunVO extends LunAO {
    /**
     * Stored by enum constant name, so reordering StorageDeviceState's constants doesn't change
     * stored values.
     */
    @Column
    @Enumerated(EnumType.STRING)
    private StorageDeviceState state;

    public StorageDeviceState getState() {
        return state;
    }

    public void setState(StorageDeviceState state) {
        this.state = state;
    }
}

/* Stands in for the host server's volume snapshot record. */
package org.fenlario.header.storage.snapshot;

import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "VolumeSnapshotVO")
public class VolumeSnapshotVO extends VolumeSnapshotAO {
}

/* Stands in for the host server's static metamodel of VolumeSnapshotVO, filled by Hibernate. */
package org.fenlario.header.storage.snapshot;

import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(VolumeSnapshotVO.class)
public class VolumeSnapshotVO_ extends VolumeSnapshotAO_ {
}

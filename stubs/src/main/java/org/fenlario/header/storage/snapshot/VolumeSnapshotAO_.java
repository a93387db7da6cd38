/* Stands in for the host server's static metamodel of VolumeSnapshotAO, filled by Hibernate. */
package org.fenlario.header.storage.snapshot;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

import org.fenlario.header.vo.ResourceVO_;

@StaticMetamodel(VolumeSnapshotAO.class)
public class VolumeSnapshotAO_ extends ResourceVO_ {
    public static volatile SingularAttribute<VolumeSnapshotAO, String> volumeUuid;
    public static volatile SingularAttribute<VolumeSnapshotAO, String> treeUuid;
    public static volatile SingularAttribute<VolumeSnapshotAO, String> primaryStorageUuid;
    public static volatile SingularAttribute<VolumeSnapshotAO, String> primaryStorageInstallPath;
    public static volatile SingularAttribute<VolumeSnapshotAO, Boolean> latest;
}

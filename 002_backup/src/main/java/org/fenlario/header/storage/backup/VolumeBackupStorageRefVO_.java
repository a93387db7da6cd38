/*
 * JPA static metamodel for VolumeBackupStorageRefVO; the persistence provider fills these
 * attributes so typed queries, such as VolumeBackupInventory's storage lookup, can name columns
 * without strings.
 */
package org.fenlario.header.storage.backup;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(VolumeBackupStorageRefVO.class)
public class VolumeBackupStorageRefVO_ {
    public static volatile SingularAttribute<VolumeBackupStorageRefVO, Long> id;
    public static volatile SingularAttribute<VolumeBackupStorageRefVO, String> volumeBackupUuid;
    public static volatile SingularAttribute<VolumeBackupStorageRefVO, String> backupStorageUuid;
    public static volatile SingularAttribute<VolumeBackupStorageRefVO, String> installPath;
    public static volatile SingularAttribute<VolumeBackupStorageRefVO, VolumeBackupStatus> status;
}

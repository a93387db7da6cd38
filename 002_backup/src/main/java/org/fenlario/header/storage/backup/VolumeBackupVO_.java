/*
 * JPA static metamodel for VolumeBackupVO, giving typed handles to each column for criteria
 * queries; the persistence provider assigns the static fields when it starts, so they are null
 * before then.
 */
package org.fenlario.header.storage.backup;

import java.sql.Timestamp;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

import org.fenlario.header.vo.ResourceVO_;
import org.fenlario.header.volume.VolumeType;

@StaticMetamodel(VolumeBackupVO.class)
public class VolumeBackupVO_ extends ResourceVO_ {
    public static volatile SingularAttribute<VolumeBackupVO, String> name;
    public static volatile SingularAttribute<VolumeBackupVO, String> description;
    public static volatile SingularAttribute<VolumeBackupVO, String> volumeUuid;
    public static volatile SingularAttribute<VolumeBackupVO, String> vmInstanceUuid;
    public static volatile SingularAttribute<VolumeBackupVO, String> groupUuid;
    public static volatile SingularAttribute<VolumeBackupVO, String> accountUuid;
    public static volatile SingularAttribute<VolumeBackupVO, VolumeType> type;
    public static volatile SingularAttribute<VolumeBackupVO, BackupMode> mode;
    /**
     * Boxed Long because metamodel attributes take object types; the entity field itself is a
     * primitive long and so is never null.
     */
    public static volatile SingularAttribute<VolumeBackupVO, Long> size;
    public static volatile SingularAttribute<VolumeBackupVO, VolumeBackupState> state;
    public static volatile SingularAttribute<VolumeBackupVO, VolumeBackupStatus> status;
    public static volatile SingularAttribute<VolumeBackupVO, String> metadata;
    public static volatile SingularAttribute<VolumeBackupVO, Timestamp> createDate;
    public static volatile SingularAttribute<VolumeBackupVO, Timestamp> lastOpDate;
}

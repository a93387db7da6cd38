/*
 * The static JPA metamodel of VolumeCbtBackupRecordVO has one typed attribute per entity field.
 * The persistence provider fills these attributes so that criteria queries can name record columns
 * without strings.
 */
package org.fenlario.header.cbt;

import java.sql.Timestamp;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(VolumeCbtBackupRecordVO.class)
public class VolumeCbtBackupRecordVO_ {
    /**
     * The primitive long fields id and dirtyBytes appear here as Long attributes.
     */
    public static volatile SingularAttribute<VolumeCbtBackupRecordVO, Long> id;
    public static volatile SingularAttribute<VolumeCbtBackupRecordVO, String> taskUuid;
    public static volatile SingularAttribute<VolumeCbtBackupRecordVO, String> volumeUuid;
    public static volatile SingularAttribute<VolumeCbtBackupRecordVO, String> bitmapName;
    public static volatile SingularAttribute<VolumeCbtBackupRecordVO, String> target;
    public static volatile SingularAttribute<VolumeCbtBackupRecordVO, Long> dirtyBytes;
    public static volatile SingularAttribute<VolumeCbtBackupRecordVO, Timestamp> createDate;
}

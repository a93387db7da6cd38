/* Stands in for the host server's static metamodel of ImageBackupStorageRefVO, filled by Hibernate. */
package org.fenlario.header.image;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(ImageBackupStorageRefVO.class)
public class ImageBackupStorageRefVO_ {
    public static volatile SingularAttribute<ImageBackupStorageRefVO, Long> id;
    public static volatile SingularAttribute<ImageBackupStorageRefVO, String> imageUuid;
    public static volatile SingularAttribute<ImageBackupStorageRefVO, String> backupStorageUuid;
    public static volatile SingularAttribute<ImageBackupStorageRefVO, String> installPath;
    public static volatile SingularAttribute<ImageBackupStorageRefVO, String> status;
}

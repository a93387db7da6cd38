/* Stands in for the host server's static metamodel of ImageStoreBackupStorageVO, filled by Hibernate. */
package org.fenlario.storage.backup.imagestore;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;
import org.fenlario.header.storage.backup.BackupStorageVO_;

@StaticMetamodel(ImageStoreBackupStorageVO.class)
public class ImageStoreBackupStorageVO_ extends BackupStorageVO_ {
    public static volatile SingularAttribute<ImageStoreBackupStorageVO, String> hostname;
    public static volatile SingularAttribute<ImageStoreBackupStorageVO, String> username;
    public static volatile SingularAttribute<ImageStoreBackupStorageVO, Integer> sshPort;
}

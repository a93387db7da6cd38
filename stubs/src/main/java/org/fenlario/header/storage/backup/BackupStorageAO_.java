/* Stands in for the host server's static metamodel of BackupStorageAO, filled by Hibernate. */
package org.fenlario.header.storage.backup;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;
import org.fenlario.header.vo.ResourceVO_;

@StaticMetamodel(BackupStorageAO.class)
public class BackupStorageAO_ extends ResourceVO_ {
    public static volatile SingularAttribute<BackupStorageAO, String> name;
    public static volatile SingularAttribute<BackupStorageAO, String> description;
    public static volatile SingularAttribute<BackupStorageAO, String> url;
    public static volatile SingularAttribute<BackupStorageAO, String> type;
    public static volatile SingularAttribute<BackupStorageAO, Long> totalCapacity;
    public static volatile SingularAttribute<BackupStorageAO, Long> availableCapacity;
    public static volatile SingularAttribute<BackupStorageAO, BackupStorageState> state;
    public static volatile SingularAttribute<BackupStorageAO, BackupStorageStatus> status;
}

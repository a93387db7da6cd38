/*
 * JPA static metamodel for DatabaseBackupStorageRefVO; the persistence provider fills these fields
 * at startup so criteria queries, like DatabaseBackupInventory's storage lookup, can name columns
 * by typed attribute, and they are null before then.
 */
package org.fenlario.header.storage.database.backup;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(DatabaseBackupStorageRefVO.class)
public class DatabaseBackupStorageRefVO_ {
    public static volatile SingularAttribute<DatabaseBackupStorageRefVO, Long> id;
    public static volatile SingularAttribute<DatabaseBackupStorageRefVO, String> databaseBackupUuid;
    public static volatile SingularAttribute<DatabaseBackupStorageRefVO, String> backupStorageUuid;
    public static volatile SingularAttribute<DatabaseBackupStorageRefVO, String> installPath;
    public static volatile SingularAttribute<DatabaseBackupStorageRefVO, String> exportUrl;
    public static volatile SingularAttribute<DatabaseBackupStorageRefVO, DatabaseBackupStatus> status;
}

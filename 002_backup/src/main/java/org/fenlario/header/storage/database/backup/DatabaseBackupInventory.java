/*
 * Builds the API view of a database backup from its row, turning the status enum into its name and
 * listing the backup storage uuids from DatabaseBackupStorageRefVO rows.
 */
package org.fenlario.header.storage.database.backup;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

import org.fenlario.core.db.Q;

public class DatabaseBackupInventory implements Serializable {
    private String uuid;
    private String name;
    private String description;
    private long size;
    private String status;
    private Timestamp createDate;
    /**
     * Starts as an empty list, which valueOf replaces with the query result.
     */
    private List<String> backupStorageUuids = new ArrayList<>();

    public static DatabaseBackupInventory valueOf(DatabaseBackupVO vo) {
        DatabaseBackupInventory inv = new DatabaseBackupInventory();
        inv.uuid = vo.getUuid();
        inv.name = vo.getName();
        inv.description = vo.getDescription();
        inv.size = vo.getSize();
        // A null status maps to null rather than throwing.
        inv.status = vo.getStatus() == null ? null : vo.getStatus().toString();
        inv.createDate = vo.getCreateDate();
        // One query per call: it selects backupStorageUuid from the link rows whose
        // databaseBackupUuid matches this backup.
        inv.backupStorageUuids = Q.New(DatabaseBackupStorageRefVO.class)
                .select(DatabaseBackupStorageRefVO_.backupStorageUuid)
                .eq(DatabaseBackupStorageRefVO_.databaseBackupUuid, vo.getUuid())
                .listValues();
        return inv;
    }

    public String getUuid() { return uuid; }
    public String getName() { return name; }
    public String getStatus() { return status; }
    public List<String> getBackupStorageUuids() { return backupStorageUuids; }
}

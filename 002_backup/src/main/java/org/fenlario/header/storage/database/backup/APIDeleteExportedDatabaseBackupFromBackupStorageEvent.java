/*
 * Empty event answering a request to delete an exported database backup from one backup storage.
 */
package org.fenlario.header.storage.database.backup;

import org.fenlario.header.message.APIEvent;

public class APIDeleteExportedDatabaseBackupFromBackupStorageEvent extends APIEvent {

    public APIDeleteExportedDatabaseBackupFromBackupStorageEvent() {
    }

    public APIDeleteExportedDatabaseBackupFromBackupStorageEvent(String apiId) {
        super(apiId);
    }
}

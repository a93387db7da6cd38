/*
 * Event answering an export request; it carries the URL where the exported database backup can be
 * fetched.
 */
package org.fenlario.header.storage.database.backup;

import org.fenlario.header.message.APIEvent;

public class APIExportDatabaseBackupFromBackupStorageEvent extends APIEvent {
    private String databaseBackupUrl;

    public APIExportDatabaseBackupFromBackupStorageEvent() {
    }

    /**
     * The default constructor leaves the URL null.
     */
    public APIExportDatabaseBackupFromBackupStorageEvent(String apiId) {
        super(apiId);
    }

    public String getDatabaseBackupUrl() { return databaseBackupUrl; }
    public void setDatabaseBackupUrl(String databaseBackupUrl) { this.databaseBackupUrl = databaseBackupUrl; }
}

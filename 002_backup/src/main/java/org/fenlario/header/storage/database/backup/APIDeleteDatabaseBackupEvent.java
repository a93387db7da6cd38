/*
 * Empty event that signals the result of an API database backup deletion.
 */
package org.fenlario.header.storage.database.backup;

import org.fenlario.header.message.APIEvent;

public class APIDeleteDatabaseBackupEvent extends APIEvent {

    public APIDeleteDatabaseBackupEvent() {
    }

    public APIDeleteDatabaseBackupEvent(String apiId) {
        super(apiId);
    }
}

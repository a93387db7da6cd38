/*
 * Makes the same end-of-loop decision as the advised handler, but done runs directly, with no
 * around advice and no thread-context advice in the constructor. It fails the long job with the
 * first collected error when the event has no inventory and errors exist, and succeeds with the
 * event otherwise.
 */
package org.fenlario.storage.backup;

import java.util.List;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.errorcode.ErrorCodeList;
import org.fenlario.header.storage.database.backup.APICreateDatabaseBackupEvent;

class CreateDatabaseBackupLongJob$3 extends WhileDoneCompletion {
    final CreateDatabaseBackupLongJob job;
    private final APICreateDatabaseBackupEvent evt;
    private final List errors;
    private final ReturnValueCompletion completion;

    CreateDatabaseBackupLongJob$3(CreateDatabaseBackupLongJob job, AsyncBackup backup, AsyncBackup[] backups, APICreateDatabaseBackupEvent evt, List errors, ReturnValueCompletion completion) {
        super(backup, backups);
        this.job = job;
        this.evt = evt;
        this.errors = errors;
        this.completion = completion;
    }

    public void done(ErrorCodeList errorCodeList) {
        // A storage that set the inventory wins even if earlier storages added errors.
        if (this.evt.getInventory() == null && !this.errors.isEmpty()) {
            this.completion.fail((ErrorCode)this.errors.get(0));
        } else {
            this.completion.success(this.evt);
        }

    }
}

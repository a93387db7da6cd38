/*
 * Final handler of the database backup storage loop, called when the loop ends. done passes a
 * closure to the async backup around advice, which runs done_aroundBody0 and settles the long job
 * completion. The completion fails with the first recorded error when no storage produced an
 * inventory, and succeeds with the event otherwise. The event and error list are the same objects
 * filled by each per-storage reply callback.
 */
package org.fenlario.storage.backup;

import java.util.List;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.errorcode.ErrorCodeList;
import org.fenlario.header.storage.database.backup.APICreateDatabaseBackupEvent;

class CreateDatabaseBackupLongJob$2 extends WhileDoneCompletion {
    final CreateDatabaseBackupLongJob job;
    private final APICreateDatabaseBackupEvent evt;
    private final List errors;
    private final ReturnValueCompletion completion;

    CreateDatabaseBackupLongJob$2(CreateDatabaseBackupLongJob job, AsyncBackup backup, AsyncBackup[] backups, APICreateDatabaseBackupEvent evt, List errors, ReturnValueCompletion completion) {
        super(backup, backups);
        this.job = job;
        this.evt = evt;
        this.errors = errors;
        this.completion = completion;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void done(ErrorCodeList errorCodeList) {
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] state = new Object[2];
        state[0] = this;
        state[1] = errorCodeList;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$7$dc7c6882(this,
                new CreateDatabaseBackupLongJob$2$AjcClosure1(state));
    }

    static final void done_aroundBody0(CreateDatabaseBackupLongJob$2 self, ErrorCodeList errorCodeList) {
        // Fails only when no inventory was set and at least one error exists. For example, three
        // failing storages leave three errors, and errors.get(0), from the first storage, is
        // reported. An empty storage list leaves both unset, so the job succeeds with an event
        // that has no inventory.
        if (self.evt.getInventory() == null && !self.errors.isEmpty()) {
            self.completion.fail((ErrorCode)self.errors.get(0));
        } else {
            self.completion.success(self.evt);
        }

    }
}

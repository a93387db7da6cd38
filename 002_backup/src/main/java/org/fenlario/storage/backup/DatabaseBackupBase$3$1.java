/*
 * Completion for exporting a database backup from backup storage, resolved with either an export
 * URL or an error. Each outcome fills the shared APIExportDatabaseBackupFromBackupStorageEvent,
 * publishes it on the owner's bus, then advances the SyncTaskChain running the export. The public
 * success and fail methods first apply SetThreadContextAspect's before advice. They then descend
 * through two around layers, AsyncBackupAspect and CompletionSingleCallAspect, each entered by its
 * own closure, before the plain bodies run.
 */
package org.fenlario.storage.backup;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.database.backup.APIExportDatabaseBackupFromBackupStorageEvent;

class DatabaseBackupBase$3$1 extends ReturnValueCompletion<String> {

    /**
     * Enclosing chain task; the DatabaseBackupBase bus is reached through it.
     */
    final DatabaseBackupBase$3 owner;

    /**
     * The task builds this event with the API message id; it is filled here with the URL or the
     * error.
     */
    private final APIExportDatabaseBackupFromBackupStorageEvent evt;

    /**
     * Chain advanced after the event is published.
     */
    private final SyncTaskChain chain;


    DatabaseBackupBase$3$1(final DatabaseBackupBase$3 owner, final AsyncBackup backup,
                           final AsyncBackup[] backups,
                           final APIExportDatabaseBackupFromBackupStorageEvent evt,
                           final SyncTaskChain chain) {
        super(backup, backups);
        this.owner = owner;
        this.evt = evt;
        this.chain = chain;
        // Thread-context after advice runs once the fields are set.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success(String exportUrl) {
        // AsyncBackupAspect wraps success_aroundBody2, which wraps success_aroundBody0 in CompletionSingleCallAspect
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // Slot 0 holds this completion and slot 1 the URL; the closures read the value back from
        // slot 1 of their captured state.
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = exportUrl;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this,
                new DatabaseBackupBase$3$1$AjcClosure3(args));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        // AsyncBackupAspect wraps fail_aroundBody6, which wraps fail_aroundBody4 in CompletionSingleCallAspect
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this,
                new DatabaseBackupBase$3$1$AjcClosure7(args));
    }

    static final void success_aroundBody0(DatabaseBackupBase$3$1 self, String exportUrl) {
        // The event is published before chain.next(), so the API reply goes out before the chain
        // moves on.
        self.evt.setDatabaseBackupUrl(exportUrl);
        self.owner.databaseBackupBase.bus.publish(self.evt);

        // Advancing the chain lets it continue past this export task.
        self.chain.next();
    }

    static final void success_aroundBody2(DatabaseBackupBase$3$1 self, String exportUrl) {
        // Second layer: hands the same two values to CompletionSingleCallAspect's around advice,
        // whose closure reaches success_aroundBody0.
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = self;
        args[1] = exportUrl;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(self,
                new DatabaseBackupBase$3$1$AjcClosure1(args));
    }

    static final void fail_aroundBody4(DatabaseBackupBase$3$1 self, ErrorCode errorCode) {
        self.evt.setError(errorCode);
        self.owner.databaseBackupBase.bus.publish(self.evt);

        // The chain is advanced on failure as well as on success.
        self.chain.next();
    }

    static final void fail_aroundBody6(DatabaseBackupBase$3$1 self, ErrorCode errorCode) {
        // Same wrapping as success_aroundBody2, but for the failure path and through
        // DatabaseBackupBase$3$1$AjcClosure5.
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = self;
        args[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(self,
                new DatabaseBackupBase$3$1$AjcClosure5(args));
    }
}

/*
 * Completion callback that answers a sync-database-backup request once the backup result is known.
 * On success it stores the returned inventory in the reply; on failure it stores the error. In
 * both cases it then sends that reply for the original message over the bus and advances the task
 * chain. The public success and fail entry points run SetThreadContextAspect before-advice first.
 * They then hand a closure holding this object and the argument to AsyncBackupAspect around
 * advice, while the static aroundBody methods hold the reply work itself.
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
import org.fenlario.header.storage.database.backup.DatabaseBackupInventory;
import org.fenlario.header.storage.database.backup.SyncDatabaseBackupFromImageStoreBackupStorageMsg;
import org.fenlario.header.storage.database.backup.SyncDatabaseBackupFromImageStoreBackupStorageReply;

    class DatabaseBackupBase$7$1 extends ReturnValueCompletion<DatabaseBackupInventory> {
        /**
         * Enclosing chain task; its base reference supplies the bus used to send the reply.
         */
        final DatabaseBackupBase$7 outer;
        private final SyncDatabaseBackupFromImageStoreBackupStorageReply val$reply;
        private final SyncDatabaseBackupFromImageStoreBackupStorageMsg val$msg;
        private final SyncTaskChain val$chain;

        /**
         * backup and backups go to ReturnValueCompletion; reply, msg and chain are kept so either
         * outcome answers the same message and releases the same chain.
         */
        DatabaseBackupBase$7$1(DatabaseBackupBase$7 outer, AsyncBackup backup, AsyncBackup[] backups, SyncDatabaseBackupFromImageStoreBackupStorageReply reply, SyncDatabaseBackupFromImageStoreBackupStorageMsg msg, SyncTaskChain chain) {
            super(backup, backups);
            this.outer = outer;
            this.val$reply = reply;
            this.val$msg = msg;
            this.val$chain = chain;
            // HasThreadContextAspect after-advice is applied only once every field is assigned, so
            // it sees a fully built callback.
            HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
        }

        @Override
        public void success(DatabaseBackupInventory inv) {
            SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
            // The closure state holds this and inv, the values the success body later reads back.
            AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this, new DatabaseBackupBase$7$1$AjcClosure3(new Object[]{this, inv}));
        }

        @Override
        public void fail(ErrorCode errorCode) {
            SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
            AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this, new DatabaseBackupBase$7$1$AjcClosure7(new Object[]{this, errorCode}));
        }

        // actual success body, reached through the aspect closures
        static final void success_aroundBody0(DatabaseBackupBase$7$1 self, DatabaseBackupInventory inv) {
            self.val$reply.setInventory(inv);
            self.outer.base.bus.reply(self.val$msg, self.val$reply);
            // The chain is advanced only after the reply is sent; without this call the chain
            // would not move on from this task.
            self.val$chain.next();
        }

        static final void success_aroundBody2(DatabaseBackupBase$7$1 self, DatabaseBackupInventory inv) {
            // Wraps the call in CompletionSingleCallAspect around advice, passing self and inv as
            // the closure state.
            CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(self, new DatabaseBackupBase$7$1$AjcClosure1(new Object[]{self, inv}));
        }

        // actual fail body, reached through the aspect closures
        static final void fail_aroundBody4(DatabaseBackupBase$7$1 self, ErrorCode errorCode) {
            self.val$reply.setError(errorCode);
            self.outer.base.bus.reply(self.val$msg, self.val$reply);
            // Same order as success: the error reply goes out before the chain is released, so a
            // failed sync still frees the chain.
            self.val$chain.next();
        }

        static final void fail_aroundBody6(DatabaseBackupBase$7$1 self, ErrorCode errorCode) {
            CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(self, new DatabaseBackupBase$7$1$AjcClosure5(new Object[]{self, errorCode}));
        }
    }

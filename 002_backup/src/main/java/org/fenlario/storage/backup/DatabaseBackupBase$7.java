/*
 * Chain task that is queued under the owning backup's sync id and, when it runs, starts the
 * database backup sync with a completion callback that replies and advances the chain. run applies
 * thread-context advice, then passes a closure through AsyncBackupAspect; run_aroundBody2 adds
 * LogSafeAspect around the call, and run_aroundBody0 does the work. The msg and reply captured at
 * construction are handed to the callback, so the reply is filled in and sent from there, not
 * here.
 */
package org.fenlario.storage.backup;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.LogSafeAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.thread.ChainTask;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.PassMaskWordsAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.storage.database.backup.SyncDatabaseBackupFromImageStoreBackupStorageMsg;
import org.fenlario.header.storage.database.backup.SyncDatabaseBackupFromImageStoreBackupStorageReply;

    class DatabaseBackupBase$7 extends ChainTask {
        final DatabaseBackupBase base;
        private final SyncDatabaseBackupFromImageStoreBackupStorageMsg val$msg;
        private final SyncDatabaseBackupFromImageStoreBackupStorageReply val$reply;

        DatabaseBackupBase$7(DatabaseBackupBase this$0, AsyncBackup backup, AsyncBackup[] backups, SyncDatabaseBackupFromImageStoreBackupStorageMsg msg, SyncDatabaseBackupFromImageStoreBackupStorageReply reply) {
            super(backup, backups);
            this.base = this$0;
            this.val$msg = msg;
            this.val$reply = reply;
            // The try/finally makes the PassMaskWordsAspect after-advice run even if the
            // thread-context advice throws.
            try {
                HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
            } finally {
                PassMaskWordsAspect.aspectOf().ajc$after$org_fenlario_header_PassMaskWordsAspect$1$a7cdb9ae(this);
            }
        }

        public String getSyncSignature() {
            return this.base.getSyncId();
        }

        public void run(SyncTaskChain chain) {
            SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$11$69ec0bb3(this);
            AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$12$6ac14efd(this, new DatabaseBackupBase$7$AjcClosure3(new Object[]{this, chain}));
        }

        /**
         * The task name reuses the sync signature, so both report the owning backup's sync id.
         */
        public String getName() {
            return getSyncSignature();
        }

        // actual run body, reached through the aspect closures
        static final void run_aroundBody0(DatabaseBackupBase$7 self, SyncTaskChain chain) {
            // An empty AsyncBackup array goes to the callback, and the chain is passed on so the
            // callback, not this method, calls next once the sync finishes.
            DatabaseBackupBase.access$4(self.base, self.val$msg, new DatabaseBackupBase$7$1(self, self.val$msg, new AsyncBackup[0], self.val$reply, self.val$msg, chain));
        }

        static final void run_aroundBody2(DatabaseBackupBase$7 self, SyncTaskChain chain) {
            LogSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_LogSafeAspect$1$bd747a33(self, new DatabaseBackupBase$7$AjcClosure1(new Object[]{self, chain}));
        }
    }

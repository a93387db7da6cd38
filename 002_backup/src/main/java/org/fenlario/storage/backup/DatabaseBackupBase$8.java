/*
 * Shared flow that copies one database backup to another backup storage. It creates the ref
 * record, pushes the bits, waits for the push, then reports either Ready or the error to the
 * completion. taskId and refVO are shared state that earlier steps write and later steps and the
 * handlers read.
 */
package org.fenlario.storage.backup;

import org.fenlario.core.workflow.ShareFlow;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.storage.database.backup.DatabaseBackupStorageRefVO;
import org.fenlario.header.storage.database.backup.SyncDatabaseBackupMessage;

    class DatabaseBackupBase$8 extends ShareFlow {
        String taskId;
        DatabaseBackupStorageRefVO refVO;
        final DatabaseBackupBase base;
        private final ReturnValueCompletion val$completion;
        private final SyncDatabaseBackupMessage val$msg;
        private final String val$installPath;

        DatabaseBackupBase$8(DatabaseBackupBase this$0, ReturnValueCompletion completion, SyncDatabaseBackupMessage msg, String installPath) {
            this.base = this$0;
            this.val$completion = completion;
            this.val$msg = msg;
            this.val$installPath = installPath;
        }

        /**
         * Order matters: the wait step reads the taskId set by the push step, and the push
         * rollback and the done handler read the refVO set by the first step.
         */
        public void setup() {
            flow(new DatabaseBackupBase$8$1(this, this.val$msg, this.val$installPath));
            flow(new DatabaseBackupBase$8$2(this, this.val$msg, this.val$installPath));
            flow(new DatabaseBackupBase$8$3(this, this.val$msg));
            done(new DatabaseBackupBase$8$4(this, this.val$completion, new AsyncBackup[0], this.val$msg, this.val$completion));
            error(new DatabaseBackupBase$8$5(this, this.val$completion, new AsyncBackup[0], this.val$completion));
        }
    }

/*
 * Callback for a shrink-snapshot request run as a task on a SyncTaskChain. It passes the reply or
 * error to the waiting completion and then calls chain.next(). Both paths call next(), so the
 * chain moves on to its next task however the request ends.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.snapshot.ShrinkVolumeSnapshotOnPrimaryStorageReply;

class SharedBlockKvmBackend$165$1 extends ReturnValueCompletion<ShrinkVolumeSnapshotOnPrimaryStorageReply> {
        final SharedBlockKvmBackend$165 outer;
        final private ReturnValueCompletion completion;
        final private SyncTaskChain chain;

        SharedBlockKvmBackend$165$1(SharedBlockKvmBackend$165 outer, AsyncBackup backup, AsyncBackup[] backups, ReturnValueCompletion completion, SyncTaskChain chain) {
            super(backup, backups);
            this.outer = outer;
            this.completion = completion;
            this.chain = chain;
        }

        @Override
        public void success(ShrinkVolumeSnapshotOnPrimaryStorageReply returnValue) {
            // The reply is handed over unchanged to the raw completion.
            completion.success(returnValue);
            chain.next();
        }

        @Override
        public void fail(ErrorCode errorCode) {
            completion.fail(errorCode);
            chain.next();
        }
    }

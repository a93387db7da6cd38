/*
 * Completion for one pass of a rollback loop over snapshot volumes. Both outcomes end the same
 * way: done() is called on the loop's WhileCompletion, so a failed deletion never stops the loop
 * from moving on.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.errorcode.ErrorCode;

/** A snapshot logical volume made before the failure is removed; a failed removal is only logged. */
class SharedBlockKvmBackend$159$4 extends Completion {
    final SharedBlockKvmBackend$159 parent;
    private final WhileCompletion whileCompletion;

    SharedBlockKvmBackend$159$4(SharedBlockKvmBackend$159 parent, AsyncBackup backup, AsyncBackup[] backups, WhileCompletion whileCompletion) {
        super(backup, backups);
        this.parent = parent;
        this.whileCompletion = whileCompletion;
    }

    @Override
    public void success() {
        whileCompletion.done();
    }

    @Override
    public void fail(ErrorCode errorCode) {
        // The error is only written to the warning log. done() takes no argument, so the error
        // never reaches whoever waits on the loop.
        SharedBlockKvmBackend.logger.warn(String.format("failed to delete a snapshot logical volume on rollback, %s", errorCode));
        whileCompletion.done();
    }
}

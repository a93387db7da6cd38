/*
 * Completion that finishes one While iteration when the wrapped asynchronous call ends, since
 * NoErrorCompletion carries no error to report.
 */
package org.fenlario.storage.primary.ministorage;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.NoErrorCompletion;
import org.fenlario.header.core.WhileCompletion;

class MiniStorageManagerImpl$1$3$2 extends NoErrorCompletion {

    final /*synthetic*/ MiniStorageManagerImpl$1$3 this$1;
    private final WhileCompletion whileCompletion;

    MiniStorageManagerImpl$1$3$2(MiniStorageManagerImpl$1$3 this$1, AsyncBackup[] backups, WhileCompletion whileCompletion) {
        super(backups);
        this.this$1 = this$1;
        this.whileCompletion = whileCompletion;
    }

    @Override
    public void done() {
        // Without this call the loop would never reach its final completion.
        this.whileCompletion.done();
    }
}

/*
 * Per-item loop callback that marks the item done whether its call succeeded or failed. The error
 * is not recorded, so one item's failure neither stops the loop nor reaches the flow.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.errorcode.ErrorCode;

class SharedBlockKvmBackend$13$5 extends Completion {
    final /* synthetic */ SharedBlockKvmBackend$13 this$2;
    private final WhileCompletion val$whileCompletion;

    SharedBlockKvmBackend$13$5(SharedBlockKvmBackend$13 outer, AsyncBackup backup, AsyncBackup[] backups, WhileCompletion whileCompletion) {
        super(backup, backups);
        this.this$2 = outer;
        this.val$whileCompletion = whileCompletion;
    }

    public void success() {
        this.val$whileCompletion.done();
    }

    public void fail(ErrorCode errorCode) {
        // errorCode is dropped; only completion of the item matters here.
        this.val$whileCompletion.done();
    }
}

/*
 * Done handler of the image-cache ShareFlow. Once every flow has succeeded, it answers the caller
 * with an inventory built from the shared record vo, then frees the SyncTaskChain task.
 */
package org.fenlario.storage.primary.sharedblock;

import java.util.Map;

import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowDoneHandler;
import org.fenlario.header.storage.primary.ImageCacheInventory;

/** The image cache is made: the caller gets its record and the next download of the image may run. */
class SharedBlockKvmBackend$ImageCache$1$1$5 extends FlowDoneHandler {
    final SharedBlockKvmBackend$ImageCache$1$1 this$3;
    private final ReturnValueCompletion completion;
    private final SyncTaskChain chain;

    SharedBlockKvmBackend$ImageCache$1$1$5(SharedBlockKvmBackend$ImageCache$1$1 outer, AsyncBackup backup, AsyncBackup[] backups, ReturnValueCompletion completion, SyncTaskChain chain) {
        super(backup, backups);
        this.this$3 = outer;
        this.completion = completion;
        this.chain = chain;
    }

    @Override
    public void handle(Map data) {
        // The inventory is made from vo as the flows left it, so the size and fields they set are
        // what the caller receives.
        this.completion.success(ImageCacheInventory.valueOf(this.this$3.vo));
        // Called after the reply on the success path. $6 does the same on the error path, so the
        // chain task ends whether the flows succeed or fail.
        this.chain.next();
    }
}

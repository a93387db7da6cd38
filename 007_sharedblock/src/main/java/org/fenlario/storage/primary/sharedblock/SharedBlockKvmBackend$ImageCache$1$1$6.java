package org.fenlario.storage.primary.sharedblock;

import java.util.Map;

import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;

/** A flow of the image cache failed: the caller gets the error and the next download of the image may run. */
class SharedBlockKvmBackend$ImageCache$1$1$6 extends FlowErrorHandler {
    final SharedBlockKvmBackend$ImageCache$1$1 this$3;
    private final ReturnValueCompletion completion;
    private final SyncTaskChain chain;

    SharedBlockKvmBackend$ImageCache$1$1$6(SharedBlockKvmBackend$ImageCache$1$1 outer, AsyncBackup backup, AsyncBackup[] backups, ReturnValueCompletion completion, SyncTaskChain chain) {
        super(backup, backups);
        this.this$3 = outer;
        this.completion = completion;
        this.chain = chain;
    }

    @Override
    public void handle(ErrorCode errCode, Map data) {
        this.completion.fail(errCode);
        this.chain.next();
    }
}

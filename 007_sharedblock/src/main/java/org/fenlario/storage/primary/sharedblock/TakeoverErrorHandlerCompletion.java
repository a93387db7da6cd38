/*
 * Relays a TakeoverRsp or an error code to the wrapped completion and then calls next on the sync
 * task chain. The chain advances after either outcome, and only after the completion has been
 * told.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;

class TakeoverErrorHandlerCompletion extends ReturnValueCompletion<SharedBlockKvmCommands.TakeoverRsp> {
    final TakeoverErrorHandler handler;
    private final ReturnValueCompletion completion;
    private final SyncTaskChain chain;

    TakeoverErrorHandlerCompletion(TakeoverErrorHandler handler, AsyncBackup backup, ReturnValueCompletion completion,
                                   SyncTaskChain chain) {
        super(backup);
        this.handler = handler;
        this.completion = completion;
        this.chain = chain;
    }

    @Override
    public void success(SharedBlockKvmCommands.TakeoverRsp returnValue) {
        completion.success(returnValue);
        // next follows the forward in both branches, so the next queued task never starts before
        // this result is delivered.
        chain.next();
    }

    @Override
    public void fail(ErrorCode errorCode) {
        completion.fail(errorCode);
        chain.next();
    }
}

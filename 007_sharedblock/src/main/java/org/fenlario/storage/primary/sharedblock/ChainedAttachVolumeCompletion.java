/*
 * Forwards a result to a caller's completion and then advances a SyncTaskChain, so that the chain
 * moves on after success and after failure alike.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;

class ChainedAttachVolumeCompletion extends Completion {
    final AttachVolumeCompletion outer;

    private final Completion completion;

    private final SyncTaskChain chain;

    ChainedAttachVolumeCompletion(AttachVolumeCompletion outer, AsyncBackup backup, AsyncBackup[] backups, Completion completion, SyncTaskChain chain) {
        super(backup, backups);
        this.outer = outer;
        this.completion = completion;
        this.chain = chain;
    }

    @Override
    public void success() {
        // The caller is notified before chain.next, so the next queued task starts only after this
        // result is delivered. If success throws, chain.next is not reached.
        completion.success();
        chain.next();
    }

    @Override
    public void fail(ErrorCode errorCode) {
        // The chain advances after a failure too, so a failed step does not hold later queued
        // tasks.
        completion.fail(errorCode);
        chain.next();
    }
}

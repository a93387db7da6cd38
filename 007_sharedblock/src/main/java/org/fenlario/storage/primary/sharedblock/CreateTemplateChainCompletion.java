/*
 * Relays a template-creation reply or error to the wrapped completion, then advances a
 * SyncTaskChain, so the next queued task starts whether this one succeeded or failed.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.primary.CreateTemplateFromVolumeOnPrimaryStorageReply;

class CreateTemplateChainCompletion extends ReturnValueCompletion<CreateTemplateFromVolumeOnPrimaryStorageReply> {
    final CreateTemplateChain owner;
    private final ReturnValueCompletion completion;
    private final SyncTaskChain chain;

    CreateTemplateChainCompletion(CreateTemplateChain owner, AsyncBackup backup, ReturnValueCompletion completion, SyncTaskChain chain) {
        super(backup);
        this.owner = owner;
        this.completion = completion;
        this.chain = chain;
    }

    @Override
    public void success(CreateTemplateFromVolumeOnPrimaryStorageReply returnValue) {
        // The caller is notified before chain.next(), so it sees the result before the chain moves
        // on.
        completion.success(returnValue);
        chain.next();
    }

    @Override
    public void fail(ErrorCode errorCode) {
        completion.fail(errorCode);
        chain.next();
    }
}

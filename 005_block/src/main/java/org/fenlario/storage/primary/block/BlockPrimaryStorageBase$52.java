/*
 * Completion that answers a CancelSelfFencerOnKvmHostMsg on the storage's bus once the cancel work
 * ends. Each outcome passes through two around advices. First the thread context is set, then the
 * async-backup advice gets an outer closure (3 or 7), whose body hands an inner closure (1 or 5)
 * to the CompletionSingleCallAspect advice. Only the innermost bodies touch the reply: success
 * sends it unchanged, and fail records the error code on it first. Both outcomes answer the same
 * message with the same reply object.
 */
package org.fenlario.storage.primary.block;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.storage.primary.block.message.CancelSelfFencerOnKvmHostMsg;
import org.fenlario.storage.primary.block.message.CancelSelfFencerOnKvmHostReply;

class BlockPrimaryStorageBase$52 extends Completion {
    /**
     * Owner whose bus sends the reply; accessed directly, not through a getter.
     */
    final BlockPrimaryStorageBase storage;
    /**
     * The request being answered; bus.reply pairs it with val$reply.
     */
    private final CancelSelfFencerOnKvmHostMsg val$msg;
    /**
     * Reply prepared by the creator; fail calls setError on it before sending, while success sends
     * it as it was built.
     */
    private final CancelSelfFencerOnKvmHostReply val$reply;

    BlockPrimaryStorageBase$52(BlockPrimaryStorageBase blockPrimaryStorageBase, AsyncBackup asyncBackup, AsyncBackup[] asyncBackupArr, CancelSelfFencerOnKvmHostMsg cancelSelfFencerOnKvmHostMsg, CancelSelfFencerOnKvmHostReply cancelSelfFencerOnKvmHostReply) {
        this.storage = blockPrimaryStorageBase;
        this.val$msg = cancelSelfFencerOnKvmHostMsg;
        this.val$reply = cancelSelfFencerOnKvmHostReply;
        super(asyncBackup, asyncBackupArr);
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override // org.fenlario.header.core.Completion
    public void success() {
        // The thread-context before advice runs ahead of both around advices.
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        // Outer layer: closure 3 leads to success_aroundBody2, not straight to the reply.
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this, new BlockPrimaryStorageBase$52$AjcClosure3(new Object[]{this}));
    }

    @Override // org.fenlario.header.core.Completion
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this, new BlockPrimaryStorageBase$52$AjcClosure7(new Object[]{this, errorCode}));
    }

    /**
     * Innermost success body, reached through closure 1 from the single-call advice.
     */
    static final void success_aroundBody0(BlockPrimaryStorageBase$52 ajc$this) {
        ajc$this.storage.bus.reply(ajc$this.val$msg, ajc$this.val$reply);
    }

    /**
     * Middle layer: wraps the innermost body in closure 1 for the CompletionSingleCallAspect
     * advice; if that advice does not proceed, no reply is sent.
     */
    static final void success_aroundBody2(BlockPrimaryStorageBase$52 target) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(target, new BlockPrimaryStorageBase$52$AjcClosure1(new Object[]{target}));
    }

    static final void fail_aroundBody4(BlockPrimaryStorageBase$52 ajc$this, ErrorCode errorCode) {
        // The error is set before sending, because bus.reply ships the reply object in its current
        // state.
        ajc$this.val$reply.setError(errorCode);
        ajc$this.storage.bus.reply(ajc$this.val$msg, ajc$this.val$reply);
    }

    /**
     * Middle layer for fail: mirrors success_aroundBody2, but uses closure 5 and carries the error
     * code in state slot 1.
     */
    static final void fail_aroundBody6(BlockPrimaryStorageBase$52 target, ErrorCode errorCode) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(target, new BlockPrimaryStorageBase$52$AjcClosure5(new Object[]{target, errorCode}));
    }
}

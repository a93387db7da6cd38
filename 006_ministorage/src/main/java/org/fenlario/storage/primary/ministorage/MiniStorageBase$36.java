/*
 * Adapts a stored {completion, reply} pair to a call of MiniStorageBase$36.success_aroundBody0.
 * That is the step that sends the CheckMiniStorageReply on the bus.
 */
package org.fenlario.storage.primary.ministorage;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;

/**
 * Answers a CheckMiniStorageMsg on the outer storage's bus when an asynchronous check ends.
 * success forwards the received CheckMiniStorageReply unchanged, and fail wraps the ErrorCode in a
 * new reply. Each public callback first runs SetThreadContextAspect before-advice on this object,
 * then packs {this, value} into a closure for AsyncBackupAspect around-advice. That closure calls
 * the *_aroundBody2/6 step, which builds a second closure for CompletionSingleCallAspect; its run
 * calls the *_aroundBody0/4 step that sends the reply. Each later step runs only if the
 * surrounding advice proceeds.
 */
class MiniStorageBase$36 extends ReturnValueCompletion<CheckMiniStorageReply> {
    /**
     * The request being answered; both the success and the fail path pass it to bus.reply.
     */
    private final CheckMiniStorageMsg msg;
    final MiniStorageBase miniStorage;

    /**
     * The HasThreadContextAspect after-advice runs last, once both fields are assigned.
     */
    MiniStorageBase$36(MiniStorageBase outer, AsyncBackup backup, AsyncBackup[] backups, CheckMiniStorageMsg msg) {
        super(backup, backups);
        this.miniStorage = outer;
        this.msg = msg;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    // advice chain: AsyncBackup -> CompletionSingleCall -> body
    @Override
    public void success(CheckMiniStorageReply returnValue) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        // Index 0 is this and index 1 is the reply; the closures read the value back from index 1.
        Object[] args = new Object[]{this, returnValue};
        // Closure3 is the outer layer: its run reaches success_aroundBody2, not the reply step
        // directly.
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this,
                new MiniStorageBase$36$AjcClosure3(args));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        // Same layout as on success: {this, errorCode}, with the error at index 1.
        Object[] args = new Object[]{this, errorCode};
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this,
                new MiniStorageBase$36$AjcClosure7(args));
    }

    static final void success_aroundBody0(MiniStorageBase$36 self, CheckMiniStorageReply returnValue) {
        self.miniStorage.bus.reply(self.msg, returnValue);
    }

    /**
     * Middle layer: wraps the reply step in CompletionSingleCallAspect around-advice.
     */
    static final void success_aroundBody2(MiniStorageBase$36 self, CheckMiniStorageReply returnValue) {
        Object[] args = new Object[]{self, returnValue};
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(self,
                new MiniStorageBase$36$AjcClosure1(args));
    }

    static final void fail_aroundBody4(MiniStorageBase$36 self, ErrorCode errorCode) {
        // A new reply carrying only the error lets the sender of msg get an answer on failure as
        // well.
        CheckMiniStorageReply reply = new CheckMiniStorageReply();
        reply.setError(errorCode);
        self.miniStorage.bus.reply(self.msg, reply);
    }

    static final void fail_aroundBody6(MiniStorageBase$36 self, ErrorCode errorCode) {
        Object[] args = new Object[]{self, errorCode};
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(self,
                new MiniStorageBase$36$AjcClosure5(args));
    }
}

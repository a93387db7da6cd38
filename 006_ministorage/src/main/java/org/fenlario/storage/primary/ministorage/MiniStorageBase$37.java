/*
 * Replies to a RecoverVolumeSplitBrainMsg through the outer storage's bus. success sends the
 * RecoverVolumeSplitBrainReply it is given, and fail sends a new reply holding the ErrorCode. Both
 * callbacks first run SetThreadContextAspect before-advice, then nest two closures. The outer
 * closure goes to AsyncBackupAspect and calls the *_aroundBody2/6 step, and the inner one goes to
 * CompletionSingleCallAspect and calls the *_aroundBody0/4 step that replies. The reply is sent
 * only when both around-advices proceed.
 */
package org.fenlario.storage.primary.ministorage;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;

class MiniStorageBase$37 extends ReturnValueCompletion<RecoverVolumeSplitBrainReply> {
    /**
     * The message the reply is bound to; the completion holds no other link to the caller.
     */
    private final RecoverVolumeSplitBrainMsg msg;
    /**
     * Gives the reply steps access to the outer storage's bus.
     */
    final MiniStorageBase miniStorage;

    MiniStorageBase$37(MiniStorageBase outer, AsyncBackup backup, AsyncBackup[] backups, RecoverVolumeSplitBrainMsg msg) {
        super(backup, backups);
        this.miniStorage = outer;
        this.msg = msg;
        // Runs after both fields are set, so the advice receives a fully built completion.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    // advice chain: AsyncBackup -> CompletionSingleCall -> body
    @Override
    public void success(RecoverVolumeSplitBrainReply returnValue) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        // Packed as {this, returnValue}; Closure3 and Closure1 both read the reply from index 1 of
        // a copy of this array.
        Object[] args = new Object[]{this, returnValue};
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this,
                new MiniStorageBase$37$AjcClosure3(args));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        // The advice index used here differs from the one in success (5 against 4), so failure and
        // success reach different before-advice.
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        Object[] args = new Object[]{this, errorCode};
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this,
                new MiniStorageBase$37$AjcClosure7(args));
    }

    static final void success_aroundBody0(MiniStorageBase$37 self, RecoverVolumeSplitBrainReply returnValue) {
        // The reply object is sent as received; its fields are not checked or changed here.
        self.miniStorage.bus.reply(self.msg, returnValue);
    }

    static final void success_aroundBody2(MiniStorageBase$37 self, RecoverVolumeSplitBrainReply returnValue) {
        // Runs inside the AsyncBackupAspect layer and adds the CompletionSingleCallAspect layer
        // around the reply.
        Object[] args = new Object[]{self, returnValue};
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(self,
                new MiniStorageBase$37$AjcClosure1(args));
    }

    static final void fail_aroundBody4(MiniStorageBase$37 self, ErrorCode errorCode) {
        // A default reply carries the error, so the sender is answered even when no reply object
        // exists.
        RecoverVolumeSplitBrainReply reply = new RecoverVolumeSplitBrainReply();
        reply.setError(errorCode);
        self.miniStorage.bus.reply(self.msg, reply);
    }

    static final void fail_aroundBody6(MiniStorageBase$37 self, ErrorCode errorCode) {
        Object[] args = new Object[]{self, errorCode};
        // Closure5 calls fail_aroundBody4 when the CompletionSingleCallAspect advice proceeds.
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(self,
                new MiniStorageBase$37$AjcClosure5(args));
    }
}

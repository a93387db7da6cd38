/*
 * Completion for a disconnect of mini storage on a host: success and failure both end in one bus
 * reply to the DisconnectMiniStorageOnHostMsg, and on failure the reply carries the error. Each
 * entry point sets the thread context, then goes through AsyncBackupAspect around advice to
 * closure 3 or 7. The aroundBody2 or aroundBody6 method reached there adds
 * CompletionSingleCallAspect around advice before closure 1 or 5 runs the body. Unlike the init
 * flow there is no trigger, so this completion answers the message itself.
 */
package org.fenlario.storage.primary.ministorage;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;

class MiniStorageKvmBackend$43 extends Completion {
    final MiniStorageKvmBackend this$0;
    private final DisconnectMiniStorageOnHostMsg val$msg;
    private final DisconnectMiniStorageOnHostReply val$reply;

    MiniStorageKvmBackend$43(MiniStorageKvmBackend backend, AsyncBackup backup, AsyncBackup[] backups, DisconnectMiniStorageOnHostMsg disconnectMiniStorageOnHostMsg, DisconnectMiniStorageOnHostReply disconnectMiniStorageOnHostReply) {
        this.this$0 = backend;
        this.val$msg = disconnectMiniStorageOnHostMsg;
        this.val$reply = disconnectMiniStorageOnHostReply;
        super(backup, backups);
        // After advice on the constructed instance; it pairs with the SetThreadContextAspect
        // before advice at the start of success and fail.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        // The closure state holds only this, since success takes no argument.
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this, new MiniStorageKvmBackend$43$AjcClosure3(new Object[]{this}));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        // errorCode sits at index 1 of the closure state, where closures 7 and 5 read it back.
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this, new MiniStorageKvmBackend$43$AjcClosure7(new Object[]{this, errorCode}));
    }

    static final void success_aroundBody0(MiniStorageKvmBackend$43 self) {
        // On success the reply is sent unchanged, with no error set.
        self.this$0.bus.reply(self.val$msg, self.val$reply);
    }

    static final void success_aroundBody2(MiniStorageKvmBackend$43 self) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(self, new MiniStorageKvmBackend$43$AjcClosure1(new Object[]{self}));
    }

    static final void fail_aroundBody4(MiniStorageKvmBackend$43 self, ErrorCode errorCode) {
        // The error is set first so the single reply sent next reports it.
        self.val$reply.setError(errorCode);
        self.this$0.bus.reply(self.val$msg, self.val$reply);
    }

    static final void fail_aroundBody6(MiniStorageKvmBackend$43 self, ErrorCode errorCode) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(self, new MiniStorageKvmBackend$43$AjcClosure5(new Object[]{self, errorCode}));
    }
}

/*
 * Callback for the connect request issued by the $40 flow step: any successful ConnectRsp advances
 * the flow, and a failure records the error on the shared InitKvmHostReply and then fails the
 * flow. Each public entry point first runs SetThreadContextAspect before advice, then hands its
 * body to AsyncBackupAspect around advice. That advice's closure reaches success_aroundBody2 or
 * fail_aroundBody6, which wrap the real bodies, success_aroundBody0 and fail_aroundBody4, in
 * CompletionSingleCallAspect around advice.
 */
package org.fenlario.storage.primary.ministorage;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

class MiniStorageKvmBackend$40$1 extends ReturnValueCompletion<MiniStorageKvmCommands.ConnectRsp> {
    final MiniStorageKvmBackend$40 this$1;
    /**
     * Trigger of the flow step that created this callback; each outcome path ends the step by
     * calling next or fail on it exactly once.
     */
    private final FlowTrigger val$trigger;
    /**
     * Same reply object that the $41 error handler and $42 done handler send back, so an error
     * stored here is what the requester receives.
     */
    private final InitKvmHostReply val$reply;

    MiniStorageKvmBackend$40$1(MiniStorageKvmBackend$40 outer, AsyncBackup backup, AsyncBackup[] backups,
            FlowTrigger flowTrigger, InitKvmHostReply initKvmHostReply) {
        this.this$1 = outer;
        this.val$trigger = flowTrigger;
        this.val$reply = initKvmHostReply;
        super(backup, backups);
        // Applies HasThreadContextAspect after advice to the fully constructed instance; the
        // matching SetThreadContextAspect before advice runs at the start of success and fail.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success(MiniStorageKvmCommands.ConnectRsp connectRsp) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        // The response and this instance are captured as closure state, indexes 0 and 1, for the
        // advice chain to pass down.
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this, new MiniStorageKvmBackend$40$1$AjcClosure3(new Object[]{this, connectRsp}));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this, new MiniStorageKvmBackend$40$1$AjcClosure7(new Object[]{this, errorCode}));
    }

    /**
     * Innermost success body: the response content is never inspected, so any success moves the
     * flow to its next step.
     */
    static final void success_aroundBody0(MiniStorageKvmBackend$40$1 self, MiniStorageKvmCommands.ConnectRsp connectRsp) {
        self.val$trigger.next();
    }

    static final void success_aroundBody2(MiniStorageKvmBackend$40$1 self, MiniStorageKvmCommands.ConnectRsp connectRsp) {
        // Middle layer, reached through AsyncBackupAspect's closure, that wraps the body above in
        // CompletionSingleCallAspect around advice.
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(self, new MiniStorageKvmBackend$40$1$AjcClosure1(new Object[]{self, connectRsp}));
    }

    static final void fail_aroundBody4(MiniStorageKvmBackend$40$1 self, ErrorCode errorCode) {
        // The error is set before the trigger fails so the reply already carries it when the
        // flow's error handler answers the message.
        self.val$reply.setError(errorCode);
        self.val$trigger.fail(errorCode);
    }

    static final void fail_aroundBody6(MiniStorageKvmBackend$40$1 self, ErrorCode errorCode) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(self, new MiniStorageKvmBackend$40$1$AjcClosure5(new Object[]{self, errorCode}));
    }
}

/*
 * Answers an UploadBitsToBackupStorageMsg once the asynchronous upload finishes. On success it
 * forwards the received reply to the held message through the bus. On failure it builds a fresh
 * reply carrying the error code and sends that instead. Each public callback first runs the
 * SetThreadContextAspect before advice, then hands a closure to the AsyncBackupAspect around
 * advice. The static success_aroundBody2 and fail_aroundBody6 add a CompletionSingleCallAspect
 * around advice, and the innermost success_aroundBody0 and fail_aroundBody4 send the reply.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;

class SharedBlockGroupPrimaryStorageBase$29 extends ReturnValueCompletion<UploadBitsToBackupStorageReply> {
    /**
     * Enclosing storage base; its bus sends the reply on both paths.
     */
    final SharedBlockGroupPrimaryStorageBase this$0;
    /**
     * Request being answered; success and failure both reply to this same message.
     */
    private final UploadBitsToBackupStorageMsg val$msg;

    SharedBlockGroupPrimaryStorageBase$29(SharedBlockGroupPrimaryStorageBase base, AsyncBackup backup, AsyncBackup[] backups, UploadBitsToBackupStorageMsg msg) {
        super(backup, backups);
        this$0 = base;
        val$msg = msg;
        // Runs the HasThreadContextAspect after advice on this instance, once both captured fields
        // are set.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success(UploadBitsToBackupStorageReply ret) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        // The closure packs this and ret so the advice can proceed into the wrapped success body.
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this, new SharedBlockGroupPrimaryStorageBase$29$AjcClosure3(new Object[]{this, ret}));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this, new SharedBlockGroupPrimaryStorageBase$29$AjcClosure7(new Object[]{this, errorCode}));
    }

    // Advised bodies, invoked through the AjcClosure classes
    static final void success_aroundBody0(SharedBlockGroupPrimaryStorageBase$29 completion, UploadBitsToBackupStorageReply reply) {
        completion.this$0.bus.reply(completion.val$msg, reply);
    }

    static final void success_aroundBody2(SharedBlockGroupPrimaryStorageBase$29 completion, UploadBitsToBackupStorageReply reply) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(completion, new SharedBlockGroupPrimaryStorageBase$29$AjcClosure1(new Object[]{completion, reply}));
    }

    static final void fail_aroundBody4(SharedBlockGroupPrimaryStorageBase$29 completion, ErrorCode errorCode) {
        // The failure path has only an error code, so it makes its own reply and sets nothing else
        // on it.
        UploadBitsToBackupStorageReply r = new UploadBitsToBackupStorageReply();
        r.setError(errorCode);
        completion.this$0.bus.reply(completion.val$msg, r);
    }

    static final void fail_aroundBody6(SharedBlockGroupPrimaryStorageBase$29 completion, ErrorCode errorCode) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(completion, new SharedBlockGroupPrimaryStorageBase$29$AjcClosure5(new Object[]{completion, errorCode}));
    }
}

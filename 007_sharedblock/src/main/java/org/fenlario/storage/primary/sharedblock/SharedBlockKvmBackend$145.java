/*
 * Completes a cancel-download request from the agent's response. success and fail each apply
 * thread-context before-advice and then async-backup around-advice. That advice's closure calls
 * the guarded method, which applies single-call around-advice whose closure finally runs the body.
 * successBody passes the prepared cancel reply to the outer completion when the agent reports
 * success, and otherwise fails it with an operation error. failBody forwards the error unchanged.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.core.Platform;
import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.primary.CancelDownloadBitsFromKVMHostToPrimaryStorageReply;

class SharedBlockKvmBackend$145 extends ReturnValueCompletion<SharedBlockKvmCommands.AgentRsp> {

    SharedBlockKvmBackend$145(SharedBlockKvmBackend backend, AsyncBackup backup, AsyncBackup[] backups, ReturnValueCompletion completion, CancelDownloadBitsFromKVMHostToPrimaryStorageReply reply) {
        this.backend = backend;
        this.completion = completion;
        this.reply = reply;
        super(backup, backups);
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    private final ReturnValueCompletion completion;

    private final CancelDownloadBitsFromKVMHostToPrimaryStorageReply reply;

    @Override
    public void success(SharedBlockKvmCommands.AgentRsp returnValue) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        // Closure 3 leads to successGuarded, not straight to the body, so both the async-backup
        // and single-call advice wrap the result.
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this, new SharedBlockKvmBackend$145$AjcClosure3(new Object[]{this, returnValue}));
    }

    static final void successBody(SharedBlockKvmBackend$145 target, SharedBlockKvmCommands.AgentRsp returnValue) {
        // A response delivered through success can still report failure, so its success flag
        // decides the outcome.
        if (returnValue.success) {
            target.completion.success(target.reply);
        } else {
            // For example, an agent error text "busy" becomes the message "operation error,
            // because:busy".
            target.completion.fail(Platform.operr("operation error, because:%s", returnValue.error));
        }
    }

    static final void successGuarded(SharedBlockKvmBackend$145 owner, SharedBlockKvmCommands.AgentRsp rsp) {
        // Wraps successBody, by way of closure 1, in the single-call around-advice.
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(owner, new SharedBlockKvmBackend$145$AjcClosure1(new Object[]{owner, rsp}));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        // Closure 7 leads to failGuarded, which mirrors the success path.
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this, new SharedBlockKvmBackend$145$AjcClosure7(new Object[]{this, errorCode}));
    }

    static final void failBody(SharedBlockKvmBackend$145 target, ErrorCode errorCode) {
        // The error reaches the caller as it arrived, with no extra wrapping.
        target.completion.fail(errorCode);
    }

    static final void failGuarded(SharedBlockKvmBackend$145 owner, ErrorCode code) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(owner, new SharedBlockKvmBackend$145$AjcClosure5(new Object[]{owner, code}));
    }

    final SharedBlockKvmBackend backend;
}

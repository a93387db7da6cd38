/*
 * Completes a download-progress query from the agent's progress response. Each outcome passes
 * through thread-context before-advice, then async-backup around-advice, then single-call
 * around-advice, using closures 3 and 1 for success and closures 7 and 5 for failure. successBody
 * copies the total size into the prepared reply and passes that reply to the outer completion.
 * failBody forwards the error as it is. The response reaches successBody without any check of a
 * success flag.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.primary.GetDownloadBitsFromKVMHostProgressReply;

class SharedBlockKvmBackend$146 extends ReturnValueCompletion<SharedBlockKvmCommands.GetDownloadBitsFromKVMHostProgressRsp> {

    SharedBlockKvmBackend$146(SharedBlockKvmBackend backend, AsyncBackup backup, AsyncBackup[] backups, GetDownloadBitsFromKVMHostProgressReply reply, ReturnValueCompletion completion) {
        this.backend = backend;
        this.reply = reply;
        this.completion = completion;
        super(backup, backups);
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    final SharedBlockKvmBackend backend;

    private final GetDownloadBitsFromKVMHostProgressReply reply;

    private final ReturnValueCompletion completion;

    @Override
    public void success(SharedBlockKvmCommands.GetDownloadBitsFromKVMHostProgressRsp rsp) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        // Closure 3 leads to successGuarded, so both layers of advice wrap the body.
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this, new SharedBlockKvmBackend$146$AjcClosure3(new Object[]{this, rsp}));
    }

    static final void successBody(SharedBlockKvmBackend$146 target, SharedBlockKvmCommands.GetDownloadBitsFromKVMHostProgressRsp rsp) {
        // Only totalSize is copied, and every other field of the reply keeps what the caller set.
        target.reply.setTotalSize(rsp.totalSize);
        // Hands back the same reply object the caller supplied, now holding the total size.
        target.completion.success(target.reply);
    }

    static final void successGuarded(SharedBlockKvmBackend$146 owner, SharedBlockKvmCommands.GetDownloadBitsFromKVMHostProgressRsp rsp) {
        // Wraps successBody, by way of closure 1, in the single-call around-advice.
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(owner, new SharedBlockKvmBackend$146$AjcClosure1(new Object[]{owner, rsp}));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this, new SharedBlockKvmBackend$146$AjcClosure7(new Object[]{this, errorCode}));
    }

    static final void failBody(SharedBlockKvmBackend$146 target, ErrorCode errorCode) {
        // The progress error goes to the caller unchanged.
        target.completion.fail(errorCode);
    }

    static final void failGuarded(SharedBlockKvmBackend$146 owner, ErrorCode code) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(owner, new SharedBlockKvmBackend$146$AjcClosure5(new Object[]{owner, code}));
    }
}

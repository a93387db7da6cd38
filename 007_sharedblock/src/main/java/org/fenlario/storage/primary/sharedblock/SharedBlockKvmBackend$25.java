/*
 * Turns a plain Completion for a bit deletion into an answer for a ReturnValueCompletion: success
 * sends an empty DeleteBitsOnPrimaryStorageReply and fail forwards the ErrorCode. Each call first
 * runs a thread-context before advice, then AsyncBackupAspect around advice with AjcClosure3 or
 * AjcClosure7. These reach success_aroundBody2 or fail_aroundBody6, which add
 * CompletionSingleCallAspect around advice with AjcClosure1 or AjcClosure5 before the body runs.
 * Unlike SharedBlockKvmBackend$24$1 it holds no task chain, so nothing is advanced afterwards.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.primary.DeleteBitsOnPrimaryStorageReply;

class SharedBlockKvmBackend$25
extends Completion {
    final SharedBlockKvmBackend backend;
    private final ReturnValueCompletion completion;

    SharedBlockKvmBackend$25(SharedBlockKvmBackend sharedBlockKvmBackend, AsyncBackup backup, AsyncBackup[] backups, ReturnValueCompletion returnValueCompletion) {
        this.backend = sharedBlockKvmBackend;
        this.completion = returnValueCompletion;
        super(backup, backups);
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        Object[] args = new Object[]{this};
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this, new SharedBlockKvmBackend$25$AjcClosure3(args));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        // {this, errorCode}: AjcClosure7 reads the ErrorCode back from index 1 of this stored
        // array, so the order must stay.
        Object[] args = new Object[]{this, errorCode};
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this, new SharedBlockKvmBackend$25$AjcClosure7(args));
    }

    static final void success_aroundBody0(SharedBlockKvmBackend$25 self) {
        // No field is set on the reply; the success call alone tells the caller the deletion
        // finished.
        DeleteBitsOnPrimaryStorageReply reply = new DeleteBitsOnPrimaryStorageReply();
        self.completion.success(reply);
    }

    static final void success_aroundBody2(SharedBlockKvmBackend$25 self) {
        Object[] args = new Object[]{self};
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(self, new SharedBlockKvmBackend$25$AjcClosure1(args));
    }

    static final void fail_aroundBody4(SharedBlockKvmBackend$25 self, ErrorCode errorCode) {
        // The error is passed on as received, with no wrapping.
        self.completion.fail(errorCode);
    }

    static final void fail_aroundBody6(SharedBlockKvmBackend$25 self, ErrorCode errorCode) {
        // The array again keeps the ErrorCode at index 1, where AjcClosure5 expects it.
        Object[] args = new Object[]{self, errorCode};
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(self, new SharedBlockKvmBackend$25$AjcClosure5(args));
    }
}

/*
 * Completes a delete-volume request by answering the caller's ReturnValueCompletion. Success hands
 * it an empty DeleteVolumeOnPrimaryStorageReply, and fail passes the ErrorCode on unchanged. Each
 * public callback first sets thread context and then calls the AsyncBackup aspect. That aspect's
 * closure calls aroundBody2 or aroundBody6, which in turn call the single-call aspect, whose
 * closure runs the plain body in aroundBody0 or aroundBody4.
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
import org.fenlario.header.storage.primary.DeleteVolumeOnPrimaryStorageReply;

class SharedBlockKvmBackend$22 extends Completion {
    final SharedBlockKvmBackend backend;
    /**
     * The caller's completion; both outcomes of this callback are delivered only through it.
     */
    private final ReturnValueCompletion completion;

    SharedBlockKvmBackend$22(SharedBlockKvmBackend backend, AsyncBackup backup, AsyncBackup[] backups, ReturnValueCompletion completion) {
        super(backup, backups);
        this.backend = backend;
        this.completion = completion;
        // Registers this instance with the thread-context aspect after all fields are assigned.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    // Runs the body through the AsyncBackup aspect, then the single-call aspect.
    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[1];
        args[0] = this;
        // The closure carries only this instance. AjcClosure3 calls success_aroundBody2, so the
        // single-call handling runs inside the AsyncBackup handling.
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this, new SharedBlockKvmBackend$22$AjcClosure3(args));
    }

    static final void success_aroundBody0(SharedBlockKvmBackend$22 self) {
        // The reply is sent with no fields set, so success tells the caller nothing beyond the
        // reply type.
        DeleteVolumeOnPrimaryStorageReply reply = new DeleteVolumeOnPrimaryStorageReply();
        self.completion.success(reply);
    }

    static final void success_aroundBody2(SharedBlockKvmBackend$22 self) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[1];
        args[0] = self;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(self, new SharedBlockKvmBackend$22$AjcClosure1(args));
    }

    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = errorCode;
        // args[1] carries the ErrorCode so that AjcClosure7 and then AjcClosure5 can hand it down
        // to fail_aroundBody4.
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this, new SharedBlockKvmBackend$22$AjcClosure7(args));
    }

    static final void fail_aroundBody4(SharedBlockKvmBackend$22 self, ErrorCode errorCode) {
        self.completion.fail(errorCode);
    }

    static final void fail_aroundBody6(SharedBlockKvmBackend$22 self, ErrorCode errorCode) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = self;
        args[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(self, new SharedBlockKvmBackend$22$AjcClosure5(args));
    }
}

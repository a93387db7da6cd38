/*
 * Adapts a plain Completion into a ReturnValueCompletion: success reports an empty
 * DeleteSnapshotOnPrimaryStorageReply, and fail forwards the error code unchanged. Each public
 * method sets the thread context, then passes control through two layers of around advice before
 * the body runs. AsyncBackupAspect comes first, via Closure3 or Closure7.
 * CompletionSingleCallAspect comes next, via Closure1 or Closure5. The closures carry this object,
 * plus the error code for fail, in an Object array.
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
import org.fenlario.header.storage.primary.DeleteSnapshotOnPrimaryStorageReply;

class DeleteSnapshotCompletion extends Completion {
    final SharedBlockKvmBackend backend;
    /**
     * Receives the final outcome; the bodies call it directly, so it must not be null.
     */
    private final ReturnValueCompletion completion;

    DeleteSnapshotCompletion(SharedBlockKvmBackend backend, AsyncBackup parent, AsyncBackup[] parents, ReturnValueCompletion completion) {
        super(parent, parents);
        this.backend = backend;
        this.completion = completion;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] os = new Object[1];
        os[0] = this;
        // Closure3 runs success_aroundBody2, which adds the single-call check, and only then does
        // Closure1 reach the real body.
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this,
                new DeleteSnapshotCompletionClosure3(os));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] os = new Object[2];
        os[0] = this;
        os[1] = errorCode;
        // Same chain as success: Closure7 leads to fail_aroundBody6, then Closure5 reaches
        // fail_aroundBody4 with the error code taken from slot 1.
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this,
                new DeleteSnapshotCompletionClosure7(os));
    }

    /**
     * The reply is created empty; no field is set before it goes to the caller.
     */
    static final void success_aroundBody0(DeleteSnapshotCompletion self) {
        DeleteSnapshotOnPrimaryStorageReply reply = new DeleteSnapshotOnPrimaryStorageReply();
        self.completion.success(reply);
    }

    // Wraps the success body so it is only ever called once
    static final void success_aroundBody2(DeleteSnapshotCompletion self) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] os = new Object[1];
        os[0] = self;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(self,
                new DeleteSnapshotCompletionClosure1(os));
    }

    /**
     * Forwards the error as is, with no wrapping or added context.
     */
    static final void fail_aroundBody4(DeleteSnapshotCompletion self, ErrorCode errorCode) {
        self.completion.fail(errorCode);
    }

    // Wraps the fail body so it is only ever called once
    static final void fail_aroundBody6(DeleteSnapshotCompletion self, ErrorCode errorCode) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] os = new Object[2];
        os[0] = self;
        os[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(self,
                new DeleteSnapshotCompletionClosure5(os));
    }
}

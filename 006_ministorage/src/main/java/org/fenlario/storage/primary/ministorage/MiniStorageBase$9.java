/*
 * Callback for creating an image cache from a volume, used within one iteration of a
 * WhileCompletion loop. Either outcome calls done, so a failed item does not stop the loop; a
 * failure is recorded on the WhileCompletion first. Success runs SetThreadContextAspect's before
 * advice, then AsyncBackupAspect's around advice with AjcClosure3. That leads to
 * success_aroundBody2, which puts AjcClosure1 under CompletionSingleCallAspect so that
 * success_aroundBody0 runs. Failure takes the same path through AjcClosure7, fail_aroundBody6,
 * AjcClosure5 and fail_aroundBody4.
 */
package org.fenlario.storage.primary.ministorage;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.primary.CreateImageCacheFromVolumeOnPrimaryStorageReply;

class MiniStorageBase$9 extends ReturnValueCompletion<CreateImageCacheFromVolumeOnPrimaryStorageReply> {
    
    final MiniStorageBase this$0;
    
    /**
     * Loop completion for the current item; each path calls done on it exactly once.
     */
    private final WhileCompletion val$completion;
    
    MiniStorageBase$9(final MiniStorageBase base, final AsyncBackup backup, final AsyncBackup[] backups, final WhileCompletion completion) {
        super(backup, backups);
        this.this$0 = base;
        this.val$completion = completion;
        // After construction, HasThreadContextAspect's after advice receives this instance.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }
    
    @Override
    public void success(final CreateImageCacheFromVolumeOnPrimaryStorageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        final AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        final Object[] args = new Object[] { this, reply };
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this, new MiniStorageBase$9$AjcClosure3(args));
    }
    
    @Override
    public void fail(final ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        final AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        final Object[] args = new Object[] { this, errorCode };
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this, new MiniStorageBase$9$AjcClosure7(args));
    }
    
    /**
     * The reply's content is not read; success only marks the iteration finished.
     */
    static final void success_aroundBody0(final MiniStorageBase$9 self, final CreateImageCacheFromVolumeOnPrimaryStorageReply reply) {
        self.val$completion.done();
    }
    
    static final void success_aroundBody2(final MiniStorageBase$9 self, final CreateImageCacheFromVolumeOnPrimaryStorageReply reply) {
        final CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        final Object[] args = new Object[] { self, reply };
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(self, new MiniStorageBase$9$AjcClosure1(args));
    }
    
    /**
     * addError runs before done, so the error is already held by the WhileCompletion when this
     * iteration is reported finished.
     */
    static final void fail_aroundBody4(final MiniStorageBase$9 self, final ErrorCode errorCode) {
        self.val$completion.addError(errorCode);
        self.val$completion.done();
    }
    
    static final void fail_aroundBody6(final MiniStorageBase$9 self, final ErrorCode errorCode) {
        final CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        final Object[] args = new Object[] { self, errorCode };
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(self, new MiniStorageBase$9$AjcClosure5(args));
    }
}

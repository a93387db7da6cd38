/*
 * Answers a SyncVolumeSizeOnPrimaryStorageMsg once the volume size sync finishes, replying over
 * the outer storage object's bus. Both callbacks run in a fixed order. Thread-context
 * before-advice comes first. Then async-backup around-advice proceeds through one closure into a
 * middle body, which wraps the real body in single-call around-advice and proceeds through a
 * second closure. The success body forwards the received size reply unchanged. The failure body
 * builds a new reply holding only the error. The message and outer instance captured in the
 * constructor are the only state both paths share.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.primary.SyncVolumeSizeOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.SyncVolumeSizeOnPrimaryStorageReply;

class SharedBlockGroupPrimaryStorageBase$19 extends ReturnValueCompletion<SyncVolumeSizeOnPrimaryStorageReply> {
    /**
     * The outer storage object; only its bus is used, to send the answer.
     */
    final SharedBlockGroupPrimaryStorageBase this$0;
    /**
     * The sync request that every reply from this completion answers.
     */
    private final SyncVolumeSizeOnPrimaryStorageMsg val$msg;

    SharedBlockGroupPrimaryStorageBase$19(SharedBlockGroupPrimaryStorageBase sharedBlockGroupPrimaryStorageBase, AsyncBackup asyncBackup, AsyncBackup[] asyncBackupArr, SyncVolumeSizeOnPrimaryStorageMsg syncVolumeSizeOnPrimaryStorageMsg) {
        this.this$0 = sharedBlockGroupPrimaryStorageBase;
        this.val$msg = syncVolumeSizeOnPrimaryStorageMsg;
        super(asyncBackup, asyncBackupArr);
        // This after-advice runs once the superclass constructor has taken the backups, so the
        // message and outer instance are already assigned when it runs.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    // woven chain: thread context, async backup, then single-call guard around the body
    @Override
    public void success(SyncVolumeSizeOnPrimaryStorageReply returnValue) {
        // The success-side before-advice runs before either around-advice, so it also precedes the
        // reply.
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // Index 0 is the completion and index 1 the size reply; both closures read these
        // positions.
        Object[] args = new Object[]{this, returnValue};
        // Closure3 carries on to success_aroundBody2; when the advice does not proceed, the
        // requester gets no reply from this path.
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this, new SharedBlockGroupPrimaryStorageBase$19$AjcClosure3(args));
    }

    /**
     * fail has the same shape as success, using the failure advice methods and Closure7 to reach
     * fail_aroundBody6.
     */
    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[]{this, errorCode};
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this, new SharedBlockGroupPrimaryStorageBase$19$AjcClosure7(args));
    }

    /**
     * Final success step: the size reply from the lower layer is passed to the bus as the answer
     * to the captured message.
     */
    static final void success_aroundBody0(SharedBlockGroupPrimaryStorageBase$19 self, SyncVolumeSizeOnPrimaryStorageReply returnValue) {
        self.this$0.bus.reply(self.val$msg, returnValue);
    }

    /**
     * Entered through Closure3; applies the single-call around-advice, which proceeds through
     * Closure1 to success_aroundBody0.
     */
    static final void success_aroundBody2(SharedBlockGroupPrimaryStorageBase$19 completion, SyncVolumeSizeOnPrimaryStorageReply returnValue) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[]{completion, returnValue};
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(completion, new SharedBlockGroupPrimaryStorageBase$19$AjcClosure1(args));
    }

    static final void fail_aroundBody4(SharedBlockGroupPrimaryStorageBase$19 self, ErrorCode errorCode) {
        // The failure path receives no reply object, so a fresh one is built here just to carry
        // the error code.
        SyncVolumeSizeOnPrimaryStorageReply reply = new SyncVolumeSizeOnPrimaryStorageReply();
        reply.setError(errorCode);
        self.this$0.bus.reply(self.val$msg, reply);
    }

    /**
     * Entered through Closure7; the single-call advice proceeds through Closure5 into
     * fail_aroundBody4.
     */
    static final void fail_aroundBody6(SharedBlockGroupPrimaryStorageBase$19 completion, ErrorCode errorCode) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[]{completion, errorCode};
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(completion, new SharedBlockGroupPrimaryStorageBase$19$AjcClosure5(args));
    }
}

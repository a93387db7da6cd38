/*
 * Replies to a ConvertVolumeEncryptionOnPrimaryStorageMsg when the volume encryption conversion
 * ends, sending over the outer storage object's bus. A call to success or fail first runs
 * thread-context before-advice. Then async-backup around-advice proceeds through one closure to a
 * middle body, which applies single-call around-advice and proceeds through a second closure to
 * the real body. The message, the outer instance and a reply object are all captured at
 * construction. Only the failure path uses that captured reply; the success path sends the value
 * it is handed instead.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.primary.ConvertVolumeEncryptionOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.ConvertVolumeEncryptionOnPrimaryStorageReply;

class SharedBlockGroupPrimaryStorageBase$2 extends ReturnValueCompletion<ConvertVolumeEncryptionOnPrimaryStorageReply> {
    /**
     * The outer storage instance, whose bus delivers the reply.
     */
    final SharedBlockGroupPrimaryStorageBase this$0;
    /**
     * The conversion request that both outcomes answer.
     */
    private final ConvertVolumeEncryptionOnPrimaryStorageMsg val$msg;
    /**
     * A reply supplied by the creator, read only by fail_aroundBody4; on success it is ignored and
     * returnValue is sent.
     */
    private final ConvertVolumeEncryptionOnPrimaryStorageReply val$reply;

    SharedBlockGroupPrimaryStorageBase$2(SharedBlockGroupPrimaryStorageBase sharedBlockGroupPrimaryStorageBase, AsyncBackup asyncBackup, AsyncBackup[] asyncBackupArr, ConvertVolumeEncryptionOnPrimaryStorageMsg convertVolumeEncryptionOnPrimaryStorageMsg, ConvertVolumeEncryptionOnPrimaryStorageReply convertVolumeEncryptionOnPrimaryStorageReply) {
        this.this$0 = sharedBlockGroupPrimaryStorageBase;
        this.val$msg = convertVolumeEncryptionOnPrimaryStorageMsg;
        this.val$reply = convertVolumeEncryptionOnPrimaryStorageReply;
        super(asyncBackup, asyncBackupArr);
        // This after-advice runs at the end of construction, when all three captured values and
        // the superclass backups are in place.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    // woven chain: thread context, async backup, then single-call guard around the body
    @Override
    public void success(ConvertVolumeEncryptionOnPrimaryStorageReply returnValue) {
        // The success before-advice is the first step, ahead of the backup and single-call advices
        // and the reply.
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // Slot 0 is the completion and slot 1 the value; the closures cast these same indices
        // back.
        Object[] args = new Object[]{this, returnValue};
        // Closure3 leads to success_aroundBody2; no reply goes out from here unless the advice
        // proceeds.
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this, new SharedBlockGroupPrimaryStorageBase$2$AjcClosure3(args));
    }

    /**
     * fail runs the same chain as success, but through the failure advice methods and Closure7.
     */
    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[]{this, errorCode};
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this, new SharedBlockGroupPrimaryStorageBase$2$AjcClosure7(args));
    }

    /**
     * Last success step: the value handed to success, not the captured reply, is what the
     * requester receives.
     */
    static final void success_aroundBody0(SharedBlockGroupPrimaryStorageBase$2 self, ConvertVolumeEncryptionOnPrimaryStorageReply returnValue) {
        self.this$0.bus.reply(self.val$msg, returnValue);
    }

    /**
     * Entered through Closure3; the single-call around-advice proceeds through Closure1 to
     * success_aroundBody0.
     */
    static final void success_aroundBody2(SharedBlockGroupPrimaryStorageBase$2 completion, ConvertVolumeEncryptionOnPrimaryStorageReply returnValue) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[]{completion, returnValue};
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(completion, new SharedBlockGroupPrimaryStorageBase$2$AjcClosure1(args));
    }

    static final void fail_aroundBody4(SharedBlockGroupPrimaryStorageBase$2 self, ErrorCode errorCode) {
        // Unlike the other completions, the error goes into the reply captured at construction, so
        // anything its creator already set on it is sent along with the error.
        self.val$reply.setError(errorCode);
        self.this$0.bus.reply(self.val$msg, self.val$reply);
    }

    /**
     * Entered through Closure7; the single-call advice proceeds through Closure5 to
     * fail_aroundBody4.
     */
    static final void fail_aroundBody6(SharedBlockGroupPrimaryStorageBase$2 completion, ErrorCode errorCode) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[]{completion, errorCode};
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(completion, new SharedBlockGroupPrimaryStorageBase$2$AjcClosure5(args));
    }
}

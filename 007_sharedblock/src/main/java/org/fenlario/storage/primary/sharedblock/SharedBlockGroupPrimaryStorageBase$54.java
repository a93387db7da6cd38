/*
 * Answers a request to cancel a download to primary storage, logging the outcome against the
 * request's primary storage UUID and replying over the enclosing instance's bus. success hands
 * AjcClosure3 to AsyncBackupAspect, and that closure's run calls success_aroundBody2.
 * success_aroundBody2 hands AjcClosure1 to CompletionSingleCallAspect, whose run reaches
 * success_aroundBody0, where the work happens. fail follows the same shape through AjcClosure7,
 * fail_aroundBody6, AjcClosure5 and fail_aroundBody4. A step runs only if the advice before it
 * proceeds.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.primary.CancelDownloadBitsFromKVMHostToPrimaryStorageMsg;
import org.fenlario.header.storage.primary.CancelDownloadBitsFromKVMHostToPrimaryStorageReply;

class SharedBlockGroupPrimaryStorageBase$54 extends ReturnValueCompletion<CancelDownloadBitsFromKVMHostToPrimaryStorageReply>
{
    /**
     * Enclosing storage instance; its bus sends the reply to the cancel request.
     */
    final SharedBlockGroupPrimaryStorageBase this$0;
    /**
     * Cancel request being answered; both replies target it.
     */
    private final CancelDownloadBitsFromKVMHostToPrimaryStorageMsg val$msg;
    
    SharedBlockGroupPrimaryStorageBase$54(final SharedBlockGroupPrimaryStorageBase base, final AsyncBackup backup, final AsyncBackup[] backups, final CancelDownloadBitsFromKVMHostToPrimaryStorageMsg msg) {
        super(backup, backups);
        this.this$0 = base;
        this.val$msg = msg;
        // Runs last so HasThreadContextAspect's after advice gets this with both fields assigned.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }
    
    /**
     * Before any logging, SetThreadContextAspect's before advice runs on this, then the reply is
     * stored at state index 1 for the closures to read back.
     */
    @Override
    public void success(final CancelDownloadBitsFromKVMHostToPrimaryStorageReply returnValue) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        final AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        final Object[] os = new Object[2];
        os[0] = this;
        os[1] = returnValue;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this, new SharedBlockGroupPrimaryStorageBase$54$AjcClosure3(os));
    }
    
    @Override
    public void fail(final ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        final AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        final Object[] os = new Object[2];
        os[0] = this;
        os[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this, new SharedBlockGroupPrimaryStorageBase$54$AjcClosure7(os));
    }
    
    // Original success body, run inside the woven advice chain
    static final void success_aroundBody0(final SharedBlockGroupPrimaryStorageBase$54 self, final CancelDownloadBitsFromKVMHostToPrimaryStorageReply returnValue) {
        SharedBlockGroupPrimaryStorageBase.logger.info(String.format("successfully cancel downloaded bits to primary storage %s", self.val$msg.getPrimaryStorageUuid()));
        // Success forwards the received reply itself rather than building a new one.
        self.this$0.bus.reply(self.val$msg, returnValue);
    }
    
    /**
     * Stores the reply again at index 1 so AjcClosure1's run can cast it back when the inner
     * advice proceeds.
     */
    static final void success_aroundBody2(final SharedBlockGroupPrimaryStorageBase$54 completion, final CancelDownloadBitsFromKVMHostToPrimaryStorageReply reply) {
        final CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        final Object[] os = new Object[2];
        os[0] = completion;
        os[1] = reply;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(completion, new SharedBlockGroupPrimaryStorageBase$54$AjcClosure1(os));
    }
    
    // Original fail body, run inside the woven advice chain
    static final void fail_aroundBody4(final SharedBlockGroupPrimaryStorageBase$54 self, final ErrorCode errorCode) {
        SharedBlockGroupPrimaryStorageBase.logger.error(String.format("failed to cancel download bits to primary storage %s", self.val$msg.getPrimaryStorageUuid()));
        // Failure builds an empty reply and sets only the error, so the requester is answered on
        // either outcome once the advice proceeds.
        final CancelDownloadBitsFromKVMHostToPrimaryStorageReply reply = new CancelDownloadBitsFromKVMHostToPrimaryStorageReply();
        reply.setError(errorCode);
        self.this$0.bus.reply(self.val$msg, reply);
    }
    
    /**
     * Failure counterpart of success_aroundBody2, leading through AjcClosure5 to fail_aroundBody4.
     */
    static final void fail_aroundBody6(final SharedBlockGroupPrimaryStorageBase$54 completion, final ErrorCode code) {
        final CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        final Object[] os = new Object[2];
        os[0] = completion;
        os[1] = code;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(completion, new SharedBlockGroupPrimaryStorageBase$54$AjcClosure5(os));
    }
}

/*
 * Answers a request for the progress of a download from a KVM host, logging the result against the
 * request's primary storage UUID and replying over the enclosing instance's bus. Each entry point
 * runs SetThreadContextAspect's before advice and then two around advices in turn.
 * AsyncBackupAspect gets AjcClosure3 or AjcClosure7, leading to success_aroundBody2 or
 * fail_aroundBody6. These pass AjcClosure1 or AjcClosure5 to CompletionSingleCallAspect, whose run
 * calls success_aroundBody0 or fail_aroundBody4. Only those last two log and reply.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.primary.GetDownloadBitsFromKVMHostProgressMsg;
import org.fenlario.header.storage.primary.GetDownloadBitsFromKVMHostProgressReply;

class SharedBlockGroupPrimaryStorageBase$55 extends ReturnValueCompletion<GetDownloadBitsFromKVMHostProgressReply>
{
    /**
     * Enclosing storage instance; its bus carries the progress reply.
     */
    final SharedBlockGroupPrimaryStorageBase this$0;
    /**
     * Progress request being answered; the source of the primary storage UUID in the log lines.
     */
    private final GetDownloadBitsFromKVMHostProgressMsg val$msg;
    
    SharedBlockGroupPrimaryStorageBase$55(final SharedBlockGroupPrimaryStorageBase base, final AsyncBackup backup, final AsyncBackup[] backups, final GetDownloadBitsFromKVMHostProgressMsg msg) {
        super(backup, backups);
        this.this$0 = base;
        this.val$msg = msg;
        // Follows both assignments, so HasThreadContextAspect's after advice sees this fully set
        // up.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }
    
    /**
     * The progress reply is kept at state index 1 so AjcClosure3 and AjcClosure1 can cast it back;
     * nothing is sent unless the advices proceed.
     */
    @Override
    public void success(final GetDownloadBitsFromKVMHostProgressReply returnValue) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        final AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        final Object[] os = new Object[2];
        os[0] = this;
        os[1] = returnValue;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this, new SharedBlockGroupPrimaryStorageBase$55$AjcClosure3(os));
    }
    
    @Override
    public void fail(final ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        final AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        final Object[] os = new Object[2];
        os[0] = this;
        os[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this, new SharedBlockGroupPrimaryStorageBase$55$AjcClosure7(os));
    }
    
    // Original success body, run inside the woven advice chain
    static final void success_aroundBody0(final SharedBlockGroupPrimaryStorageBase$55 self, final GetDownloadBitsFromKVMHostProgressReply returnValue) {
        SharedBlockGroupPrimaryStorageBase.logger.info(String.format("successfully get downloaded bits progress from primary storage %s", self.val$msg.getPrimaryStorageUuid()));
        // Forwards the received progress reply as is, so its values are exactly what the
        // downstream call produced.
        self.this$0.bus.reply(self.val$msg, returnValue);
    }
    
    /**
     * Inner success layer: repacks completion and reply for CompletionSingleCallAspect, whose
     * closure AjcClosure1 reaches success_aroundBody0.
     */
    static final void success_aroundBody2(final SharedBlockGroupPrimaryStorageBase$55 completion, final GetDownloadBitsFromKVMHostProgressReply reply) {
        final CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        final Object[] os = new Object[2];
        os[0] = completion;
        os[1] = reply;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(completion, new SharedBlockGroupPrimaryStorageBase$55$AjcClosure1(os));
    }
    
    // Original fail body, run inside the woven advice chain
    static final void fail_aroundBody4(final SharedBlockGroupPrimaryStorageBase$55 self, final ErrorCode errorCode) {
        SharedBlockGroupPrimaryStorageBase.logger.error(String.format("failed to get downloaded bits progress from primary storage %s", self.val$msg.getPrimaryStorageUuid()));
        // A fresh reply carrying only the error code is sent, so the requester gets a failed reply
        // instead of progress data.
        final GetDownloadBitsFromKVMHostProgressReply reply = new GetDownloadBitsFromKVMHostProgressReply();
        reply.setError(errorCode);
        self.this$0.bus.reply(self.val$msg, reply);
    }
    
    /**
     * Failure counterpart of success_aroundBody2, going through AjcClosure5 to fail_aroundBody4.
     */
    static final void fail_aroundBody6(final SharedBlockGroupPrimaryStorageBase$55 completion, final ErrorCode code) {
        final CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        final Object[] os = new Object[2];
        os[0] = completion;
        os[1] = code;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(completion, new SharedBlockGroupPrimaryStorageBase$55$AjcClosure5(os));
    }
}

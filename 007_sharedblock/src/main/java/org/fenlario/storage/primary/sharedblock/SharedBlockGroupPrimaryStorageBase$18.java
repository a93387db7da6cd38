/*
 * Sends the result of deleting an ISO from primary storage back to whoever sent the
 * DeleteIsoFromPrimaryStorageMsg, using the owning storage object's bus. Each callback first
 * applies thread-context before-advice, then async-backup around-advice. That advice's closure
 * leads into a second body, which applies single-call around-advice, and its closure finally
 * reaches the body that replies. On success the received reply is forwarded as is. On failure a
 * fresh reply carrying the error is built. The outer storage object and the request are captured
 * at construction and shared by both paths.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.primary.DeleteIsoFromPrimaryStorageMsg;
import org.fenlario.header.storage.primary.DeleteIsoFromPrimaryStorageReply;

class SharedBlockGroupPrimaryStorageBase$18 extends ReturnValueCompletion<DeleteIsoFromPrimaryStorageReply> {
    /**
     * The outer storage instance, whose bus carries every reply this completion sends.
     */
    final SharedBlockGroupPrimaryStorageBase this$0;
    /**
     * The request being answered; both the success and failure replies are addressed to it.
     */
    private final DeleteIsoFromPrimaryStorageMsg val$msg;

    SharedBlockGroupPrimaryStorageBase$18(SharedBlockGroupPrimaryStorageBase sharedBlockGroupPrimaryStorageBase, AsyncBackup asyncBackup, AsyncBackup[] asyncBackupArr, DeleteIsoFromPrimaryStorageMsg deleteIsoFromPrimaryStorageMsg) {
        this.this$0 = sharedBlockGroupPrimaryStorageBase;
        this.val$msg = deleteIsoFromPrimaryStorageMsg;
        super(asyncBackup, asyncBackupArr);
        // This after-advice runs at the end of construction, once the message, the outer instance
        // and the superclass backups are all set.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    // woven chain: thread context, async backup, then single-call guard around the body
    @Override
    public void success(DeleteIsoFromPrimaryStorageReply ret) {
        // The before-advice runs ahead of both around-advices and the reply itself.
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // Slot 0 holds the completion and slot 1 the reply; the closures read them back at exactly
        // these indices.
        Object[] args = new Object[]{this, ret};
        // Closure3 leads to success_aroundBody2; if the advice does not proceed through it, no
        // reply is sent.
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this, new SharedBlockGroupPrimaryStorageBase$18$AjcClosure3(args));
    }

    /**
     * fail follows the same order as success, with the failure advice methods and Closure7, so an
     * error reply passes the same before, backup and single-call steps.
     */
    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[]{this, errorCode};
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this, new SharedBlockGroupPrimaryStorageBase$18$AjcClosure7(args));
    }

    /**
     * Innermost success step: the lower layer's reply is sent unchanged as the answer to the
     * captured message.
     */
    static final void success_aroundBody0(SharedBlockGroupPrimaryStorageBase$18 self, DeleteIsoFromPrimaryStorageReply ret) {
        self.this$0.bus.reply(self.val$msg, ret);
    }

    /**
     * Reached through Closure3; the single-call around-advice proceeds through Closure1 to
     * success_aroundBody0.
     */
    static final void success_aroundBody2(SharedBlockGroupPrimaryStorageBase$18 completion, DeleteIsoFromPrimaryStorageReply ret) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[]{completion, ret};
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(completion, new SharedBlockGroupPrimaryStorageBase$18$AjcClosure1(args));
    }

    static final void fail_aroundBody4(SharedBlockGroupPrimaryStorageBase$18 self, ErrorCode errorCode) {
        // No reply object exists on the failure path, so a new one is built whose only set field
        // here is the error code.
        DeleteIsoFromPrimaryStorageReply reply = new DeleteIsoFromPrimaryStorageReply();
        reply.setError(errorCode);
        self.this$0.bus.reply(self.val$msg, reply);
    }

    /**
     * Reached through Closure7; the single-call advice proceeds through Closure5 to
     * fail_aroundBody4.
     */
    static final void fail_aroundBody6(SharedBlockGroupPrimaryStorageBase$18 completion, ErrorCode errorCode) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[]{completion, errorCode};
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(completion, new SharedBlockGroupPrimaryStorageBase$18$AjcClosure5(args));
    }
}

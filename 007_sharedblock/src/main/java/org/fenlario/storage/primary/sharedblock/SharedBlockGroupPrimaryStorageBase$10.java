/*
 * Completion for a delete-bits request that answers the message on the outer storage's bus with
 * the reply object given at construction, or with a new error reply on failure. success and fail
 * each run a SetThreadContextAspect before-advice and then give a closure to an AsyncBackupAspect
 * around-advice. That closure leads through notifySuccessOnce or notifyFailureOnce and a
 * CompletionSingleCallAspect around-advice to replySuccess or replyFailure. Since success takes no
 * value, its closures hold only the completion, and the answer sent is the stored reply field.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.primary.DeleteBitsOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.DeleteBitsOnPrimaryStorageReply;

class SharedBlockGroupPrimaryStorageBase$10 extends Completion {

    /**
     * The caller builds the reply; replySuccess sends this same object, so whatever the caller
     * sets on it before success is part of the answer.
     */
    SharedBlockGroupPrimaryStorageBase$10(SharedBlockGroupPrimaryStorageBase outer, AsyncBackup backup, AsyncBackup[] backups, DeleteBitsOnPrimaryStorageMsg msg, DeleteBitsOnPrimaryStorageReply reply) {
        super(backup,backups);
        this.outer$ = outer;
        this.msg = msg;
        this.reply = reply;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    /**
     * Request being answered on both paths.
     */
    private final DeleteBitsOnPrimaryStorageMsg msg;

    private final DeleteBitsOnPrimaryStorageReply reply;

    /**
     * Owning storage, whose bus and logger serve both replies.
     */
    final SharedBlockGroupPrimaryStorageBase outer$;

    @Override
    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        // the async backup aspect runs notifySuccessOnce, which in turn guards the reply against double calls
        Object[] args=new Object[1];
        // Only one slot, since no value travels with success; AjcClosure3 and AjcClosure1 read
        // just args[0].
        args[0]=this;
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this,new SharedBlockGroupPrimaryStorageBase$10$AjcClosure3(args));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        // Two slots here because the error code must reach replyFailure through state[1].
        Object[] args=new Object[2];
        args[0]=this;
        args[1]=errorCode;
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this,new SharedBlockGroupPrimaryStorageBase$10$AjcClosure7(args));
    }

    static final void replySuccess(SharedBlockGroupPrimaryStorageBase$10 self) {
        // Logs the message's install path before the reply is sent.
        SharedBlockGroupPrimaryStorageBase.logger.debug(String.format("successfully delete bits[uuid:%s]", self.msg.getInstallPath()));
        self.outer$.bus.reply(self.msg, self.reply);
    }

    static final void notifySuccessOnce(SharedBlockGroupPrimaryStorageBase$10 self) {
        Object[] args=new Object[1];
        args[0]=self;
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(self,new SharedBlockGroupPrimaryStorageBase$10$AjcClosure1(args));
    }

    /**
     * Creates a new reply instead of using the stored reply field, so the error answer carries
     * only errorCode.
     */
    static final void replyFailure(SharedBlockGroupPrimaryStorageBase$10 self,ErrorCode errorCode) {
        DeleteBitsOnPrimaryStorageReply reply = new DeleteBitsOnPrimaryStorageReply();
        reply.setError(errorCode);
        self.outer$.bus.reply(self.msg, reply);
    }

    /**
     * Repacks completion and code for AjcClosure5, whose run calls replyFailure.
     */
    static final void notifyFailureOnce(SharedBlockGroupPrimaryStorageBase$10 self,ErrorCode code) {
        Object[] args=new Object[2];
        args[0]=self;
        args[1]=code;
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(self,new SharedBlockGroupPrimaryStorageBase$10$AjcClosure5(args));
    }
}

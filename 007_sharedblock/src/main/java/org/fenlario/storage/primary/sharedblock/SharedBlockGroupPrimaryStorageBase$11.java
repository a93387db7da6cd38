/*
 * Completion for a create-image-cache-from-volume request that answers the request message on the
 * outer storage's bus with the reply it receives, or with a new reply holding only the error. Both
 * success and fail start with a SetThreadContextAspect before-advice, then pass a closure to an
 * AsyncBackupAspect around-advice. That closure calls notifySuccessOnce or notifyFailureOnce,
 * which wrap a second closure in a CompletionSingleCallAspect around-advice whose run ends in
 * replySuccess or replyFailure. The msg and outer$ fields, fixed in the constructor, are the only
 * state shared along this path.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.primary.CreateImageCacheFromVolumeOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.CreateImageCacheFromVolumeOnPrimaryStorageReply;

class SharedBlockGroupPrimaryStorageBase$11 extends ReturnValueCompletion<CreateImageCacheFromVolumeOnPrimaryStorageReply> {

    /**
     * Hands the backups to the superclass first; the HasThreadContextAspect after-advice runs only
     * after outer$ and msg are assigned.
     */
    SharedBlockGroupPrimaryStorageBase$11(SharedBlockGroupPrimaryStorageBase outer, AsyncBackup backup, AsyncBackup[] backups, CreateImageCacheFromVolumeOnPrimaryStorageMsg msg) {
        super(backup,backups);
        this.outer$ = outer;
        this.msg = msg;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    /**
     * Every reply, success or error, is addressed to this message.
     */
    private final CreateImageCacheFromVolumeOnPrimaryStorageMsg msg;

    /**
     * Owning storage; its bus sends the reply.
     */
    final SharedBlockGroupPrimaryStorageBase outer$;

    @Override
    public void success(CreateImageCacheFromVolumeOnPrimaryStorageReply ret) {
        // Runs before any closure exists, so this advice sees the completion first.
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        // the async backup aspect runs notifySuccessOnce, which in turn guards the reply against double calls
        Object[] args=new Object[2];
        // The completion sits in slot 0 and the reply in slot 1, where the closures cast state[1]
        // back to the reply type.
        args[0]=this;
        args[1]=ret;
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this,new SharedBlockGroupPrimaryStorageBase$11$AjcClosure3(args));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        // Error code goes in slot 1 so AjcClosure7, and later AjcClosure5, can read it as
        // state[1].
        Object[] args=new Object[2];
        args[0]=this;
        args[1]=errorCode;
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this,new SharedBlockGroupPrimaryStorageBase$11$AjcClosure7(args));
    }

    /**
     * Forwards the reply produced by the operation as it was received.
     */
    static final void replySuccess(SharedBlockGroupPrimaryStorageBase$11 self,CreateImageCacheFromVolumeOnPrimaryStorageReply reply) {
        self.outer$.bus.reply(self.msg, reply);
    }

    /**
     * Repacks the completion and reply for AjcClosure1, whose run calls replySuccess.
     */
    static final void notifySuccessOnce(SharedBlockGroupPrimaryStorageBase$11 self,CreateImageCacheFromVolumeOnPrimaryStorageReply reply) {
        Object[] args=new Object[2];
        args[0]=self;
        args[1]=reply;
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(self,new SharedBlockGroupPrimaryStorageBase$11$AjcClosure1(args));
    }

    /**
     * No reply object exists on failure, so a fresh one is built and given only errorCode.
     */
    static final void replyFailure(SharedBlockGroupPrimaryStorageBase$11 self,ErrorCode errorCode) {
        CreateImageCacheFromVolumeOnPrimaryStorageReply reply = new CreateImageCacheFromVolumeOnPrimaryStorageReply();
        reply.setError(errorCode);
        self.outer$.bus.reply(self.msg, reply);
    }

    /**
     * Repacks the completion and code for AjcClosure5, whose run calls replyFailure.
     */
    static final void notifyFailureOnce(SharedBlockGroupPrimaryStorageBase$11 self,ErrorCode code) {
        Object[] args=new Object[2];
        args[0]=self;
        args[1]=code;
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(self,new SharedBlockGroupPrimaryStorageBase$11$AjcClosure5(args));
    }
}

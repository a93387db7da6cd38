/*
 * Completion that answers a volume-flatten request on the owner's message bus with the reply
 * object it was built with. On success that reply is sent unchanged; on failure the error code is
 * first stored in it and then it is sent. success and fail each set thread context and then pass
 * their arguments to AsyncBackupAspect's around advice, and the static success_aroundBody2 and
 * fail_aroundBody6 add CompletionSingleCallAspect's around advice before the bodies that reply.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.primary.FlattenVolumeOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.FlattenVolumeOnPrimaryStorageReply;

class SharedBlockGroupPrimaryStorageBase$26 extends Completion {

    /**
     * The static bodies are static, so they reach the bus and every other field only through this
     * completion parameter.
     */
    final SharedBlockGroupPrimaryStorageBase owner;
    private final FlattenVolumeOnPrimaryStorageMsg msg;
    /**
     * Both outcomes send this reply, and fail mutates it with setError first, so the caller's
     * reply object ends up carrying the error.
     */
    private final FlattenVolumeOnPrimaryStorageReply reply;

    SharedBlockGroupPrimaryStorageBase$26(SharedBlockGroupPrimaryStorageBase base, AsyncBackup backup, AsyncBackup[] backups, FlattenVolumeOnPrimaryStorageMsg msg, FlattenVolumeOnPrimaryStorageReply reply) {
        super(backup, backups);
        this.msg = msg;
        this.reply = reply;
        owner = base;
        // Runs after msg, reply and owner are assigned, so the after advice sees a fully populated
        // completion.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success() {
        // Thread context is set before the around advice, so it is in place however the advice
        // handles the call.
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // Index 0 is the completion, which is the only value the success path carries.
        Object[] args = new Object[]{this};
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this, new SharedBlockGroupPrimaryStorageBase$26$AjcClosure3(args));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // Index 1 carries the error code through the advice layers to the failure body.
        Object[] args = new Object[]{this, errorCode};
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this, new SharedBlockGroupPrimaryStorageBase$26$AjcClosure7(args));
    }

    // original completion bodies, reached through the aspect closures
    static final void success_aroundBody0(SharedBlockGroupPrimaryStorageBase$26 completion) {
        // Sends the prebuilt reply as it stands; no error is set on this path.
        completion.owner.bus.reply(completion.msg, completion.reply);
    }

    static final void success_aroundBody2(SharedBlockGroupPrimaryStorageBase$26 completion) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[]{completion};
        // This is the inner layer, where CompletionSingleCallAspect's around advice decides
        // whether the replying body runs.
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(completion, new SharedBlockGroupPrimaryStorageBase$26$AjcClosure1(args));
    }

    static final void fail_aroundBody4(SharedBlockGroupPrimaryStorageBase$26 completion, ErrorCode errorCode) {
        // The error must be set before bus.reply, otherwise the requester would receive a reply
        // that looks successful.
        completion.reply.setError(errorCode);
        completion.owner.bus.reply(completion.msg, completion.reply);
    }

    static final void fail_aroundBody6(SharedBlockGroupPrimaryStorageBase$26 completion, ErrorCode errorCode) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[]{completion, errorCode};
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(completion, new SharedBlockGroupPrimaryStorageBase$26$AjcClosure5(args));
    }
}

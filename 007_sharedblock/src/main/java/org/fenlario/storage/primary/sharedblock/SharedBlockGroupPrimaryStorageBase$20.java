/*
 * Answers an EstimateVolumeTemplateSizeOnPrimaryStorageMsg through the owner's bus when the
 * estimate finishes. Both success and fail first run a before advice and then pass through two
 * nested around advices. Each around layer reaches the next step only through the closure it is
 * handed. At the end, success forwards the reply it was given, while fail sends a new reply that
 * holds the error code.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.storage.primary.EstimateVolumeTemplateSizeOnPrimaryStorageMsg;
import org.fenlario.storage.primary.EstimateVolumeTemplateSizeOnPrimaryStorageReply;

// Completion that replies to the template size estimation message, woven with the completion aspects.
class SharedBlockGroupPrimaryStorageBase$20 extends ReturnValueCompletion<EstimateVolumeTemplateSizeOnPrimaryStorageReply> {
    /**
     * The static bodies read this to reach the owner's bus when they reply.
     */
    final SharedBlockGroupPrimaryStorageBase owner;
    /**
     * Every reply, whether success or error, is addressed to this request.
     */
    private final EstimateVolumeTemplateSizeOnPrimaryStorageMsg msg;

    /**
     * Passes backup and backups to ReturnValueCompletion before it stores owner and msg.
     */
    SharedBlockGroupPrimaryStorageBase$20(SharedBlockGroupPrimaryStorageBase base, AsyncBackup backup, AsyncBackup[] backups, EstimateVolumeTemplateSizeOnPrimaryStorageMsg msg) {
        super(backup, backups);
        this.owner = base;
        this.msg = msg;
        // Runs after both fields are set, so the after advice sees a fully built completion.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void success(EstimateVolumeTemplateSizeOnPrimaryStorageReply returnValue) {
        // This before advice runs ahead of both around layers on every success call.
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] os = new Object[]{this, returnValue};
        // Slot 0 holds this and slot 1 holds the reply. success_aroundBody2 is reached only if the
        // advice proceeds through Closure3.
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this, new SharedBlockGroupPrimaryStorageBase$20$AjcClosure3(os));
    }

    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] os = new Object[]{this, errorCode};
        // Uses the same layering as success, with Closure7 leading to fail_aroundBody6.
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this, new SharedBlockGroupPrimaryStorageBase$20$AjcClosure7(os));
    }

    /**
     * Innermost success step: the received reply goes out unchanged.
     */
    static final void success_aroundBody0(SharedBlockGroupPrimaryStorageBase$20 completion, EstimateVolumeTemplateSizeOnPrimaryStorageReply returnValue) {
        completion.owner.bus.reply(completion.msg, returnValue);
    }

    /**
     * Wraps the reply step in the second around advice, which is reached through Closure1.
     */
    static final void success_aroundBody2(SharedBlockGroupPrimaryStorageBase$20 completion, EstimateVolumeTemplateSizeOnPrimaryStorageReply reply) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] os = new Object[]{completion, reply};
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(completion, new SharedBlockGroupPrimaryStorageBase$20$AjcClosure1(os));
    }

    /**
     * Innermost fail step: a newly built reply with the error code set is sent back for msg.
     */
    static final void fail_aroundBody4(SharedBlockGroupPrimaryStorageBase$20 completion, ErrorCode errorCode) {
        EstimateVolumeTemplateSizeOnPrimaryStorageReply reply = new EstimateVolumeTemplateSizeOnPrimaryStorageReply();
        reply.setError(errorCode);
        completion.owner.bus.reply(completion.msg, reply);
    }

    /**
     * Second around layer for failures, which goes on through Closure5.
     */
    static final void fail_aroundBody6(SharedBlockGroupPrimaryStorageBase$20 completion, ErrorCode code) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] os = new Object[]{completion, code};
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(completion, new SharedBlockGroupPrimaryStorageBase$20$AjcClosure5(os));
    }
}

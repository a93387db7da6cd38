/*
 * Completion for a cancel self fencer request sent to a KVM host. It holds the incoming message
 * and a prepared reply, and answers the message over the owning storage's bus when the host call
 * finishes. On success it sends the reply as prepared and does not read the returned response. On
 * failure it marks the reply unsuccessful, adds the error and logs a warning before sending. Each
 * public callback sets the thread context, enters the async backup aspect, then the single call
 * aspect, and only then runs the body.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.kvm.KvmResponseWrapper;

class SharedBlockGroupPrimaryStorageBase$50 extends ReturnValueCompletion<KvmResponseWrapper> {
    final SharedBlockGroupPrimaryStorageBase this$0;
    /**
     * Message being answered and the reply that the bodies fill and send; both are fixed at
     * construction.
     */
    private final CancelSelfFencerOnKvmHostMsg val$msg;
    private final CancelSelfFencerOnKvmHostReply val$reply;

    SharedBlockGroupPrimaryStorageBase$50(SharedBlockGroupPrimaryStorageBase sharedBlockGroupPrimaryStorageBase, AsyncBackup backup, AsyncBackup[] backups, CancelSelfFencerOnKvmHostMsg cancelSelfFencerOnKvmHostMsg, CancelSelfFencerOnKvmHostReply cancelSelfFencerOnKvmHostReply) {
        super(backup, backups);
        this.this$0 = sharedBlockGroupPrimaryStorageBase;
        this.val$msg = cancelSelfFencerOnKvmHostMsg;
        this.val$reply = cancelSelfFencerOnKvmHostReply;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    // the body runs wrapped by the thread context, async backup and single call aspects
    @Override
    public void success(KvmResponseWrapper returnValue) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this,
                new SharedBlockGroupPrimaryStorageBase$50$AjcClosure3(new Object[]{this, returnValue}));
    }

    @Override
    public void fail(ErrorCode errc) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this,
                new SharedBlockGroupPrimaryStorageBase$50$AjcClosure7(new Object[]{this, errc}));
    }

    /**
     * Sends the reply unchanged and ignores the KVM response, so the reply's success state is
     * whatever the caller put in it.
     */
    static final void success_aroundBody0(SharedBlockGroupPrimaryStorageBase$50 ajc$this, KvmResponseWrapper returnValue) {
        ajc$this.this$0.bus.reply(ajc$this.val$msg, ajc$this.val$reply);
    }

    /**
     * Single call layer of success, reached from the async backup closure.
     */
    static final void success_aroundBody2(SharedBlockGroupPrimaryStorageBase$50 ajc$this, KvmResponseWrapper returnValue) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(ajc$this,
                new SharedBlockGroupPrimaryStorageBase$50$AjcClosure1(new Object[]{ajc$this, returnValue}));
    }

    /**
     * Failure flag and error are set before bus.reply, so the reply carries them when it is sent.
     * The warning holds no error detail.
     */
    static final void fail_aroundBody4(SharedBlockGroupPrimaryStorageBase$50 ajc$this, ErrorCode errc) {
        ajc$this.val$reply.setSuccess(false);
        ajc$this.val$reply.setError(errc);
        SharedBlockGroupPrimaryStorageBase.logger.warn("cancel self fencer failed");
        ajc$this.this$0.bus.reply(ajc$this.val$msg, ajc$this.val$reply);
    }

    /**
     * Single call layer of failure, reached from the async backup closure.
     */
    static final void fail_aroundBody6(SharedBlockGroupPrimaryStorageBase$50 ajc$this, ErrorCode errc) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(ajc$this,
                new SharedBlockGroupPrimaryStorageBase$50$AjcClosure5(new Object[]{ajc$this, errc}));
    }
}

/*
 * Completion callback for a RebaseVolumeBackingFileOnPrimaryStorageMsg that answers the request on
 * the outer storage's bus. A call to success or fail first runs a SetThreadContextAspect before
 * advice, then passes a closure to AsyncBackupAspect's around advice. That closure reaches a
 * middle method, which wraps the innermost body in CompletionSingleCallAspect's around advice. The
 * success body replies with the value it receives, while the failure body sets the error on the
 * reply object supplied at construction and sends that.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.primary.RebaseVolumeBackingFileOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.RebaseVolumeBackingFileOnPrimaryStorageReply;

class SharedBlockGroupPrimaryStorageBase$71 extends ReturnValueCompletion<RebaseVolumeBackingFileOnPrimaryStorageReply> {
    final SharedBlockGroupPrimaryStorageBase storage;
    private final RebaseVolumeBackingFileOnPrimaryStorageMsg msg;
    /**
     * Pre-built reply, read only by fail_aroundBody4.
     */
    private final RebaseVolumeBackingFileOnPrimaryStorageReply reply;

    SharedBlockGroupPrimaryStorageBase$71(SharedBlockGroupPrimaryStorageBase sharedBlockGroupPrimaryStorageBase, AsyncBackup backup, AsyncBackup[] backups, RebaseVolumeBackingFileOnPrimaryStorageMsg rebaseVolumeBackingFileOnPrimaryStorageMsg, RebaseVolumeBackingFileOnPrimaryStorageReply rebaseVolumeBackingFileOnPrimaryStorageReply) {
        this.storage = sharedBlockGroupPrimaryStorageBase;
        this.msg = rebaseVolumeBackingFileOnPrimaryStorageMsg;
        this.reply = rebaseVolumeBackingFileOnPrimaryStorageReply;
        super(backup, backups);
        // After advice from HasThreadContextAspect, run on the fully constructed callback.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success(final RebaseVolumeBackingFileOnPrimaryStorageReply returnValue) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this, new SharedBlockGroupPrimaryStorageBase$71$AjcClosure3(new Object[]{this, returnValue}));
    }

    @Override
    public void fail(final ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        // Closure 7 carries this and errorCode into fail_aroundBody6; if the around advice does
        // not proceed, no reply is sent from here.
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this, new SharedBlockGroupPrimaryStorageBase$71$AjcClosure7(new Object[]{this, errorCode}));
    }

    static final void success_aroundBody0(SharedBlockGroupPrimaryStorageBase$71 ajc$this, RebaseVolumeBackingFileOnPrimaryStorageReply returnValue) {
        // Forwards the returned reply as is, so its contents come from whoever called success.
        ajc$this.storage.bus.reply(ajc$this.msg, returnValue);
    }

    static final void success_aroundBody2(SharedBlockGroupPrimaryStorageBase$71 ajc$this, RebaseVolumeBackingFileOnPrimaryStorageReply reply) {
        // Wraps closure 1 in the single-call around advice; success_aroundBody0 runs only if that
        // advice proceeds.
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(ajc$this, new SharedBlockGroupPrimaryStorageBase$71$AjcClosure1(new Object[]{ajc$this, reply}));
    }

    static final void fail_aroundBody4(SharedBlockGroupPrimaryStorageBase$71 ajc$this, ErrorCode errorCode) {
        ajc$this.reply.setError(errorCode);
        // Uses the same msg as the success path; only the reply object differs between outcomes.
        ajc$this.storage.bus.reply(ajc$this.msg, ajc$this.reply);
    }

    static final void fail_aroundBody6(SharedBlockGroupPrimaryStorageBase$71 ajc$this, ErrorCode errorCode) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(ajc$this, new SharedBlockGroupPrimaryStorageBase$71$AjcClosure5(new Object[]{ajc$this, errorCode}));
    }
}

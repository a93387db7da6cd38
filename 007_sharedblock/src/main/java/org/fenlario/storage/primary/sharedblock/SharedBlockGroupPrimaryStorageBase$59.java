/*
 * Completion for a pull-volume-snapshot request that turns the outcome of the pull into a reply to
 * the stored PullVolumeSnapshotOnPrimaryStorageMsg, sent through the base's bus. A call to success
 * or fail first runs the SetThreadContextAspect before advice. It then passes an AjcClosure to the
 * AsyncBackupAspect around advice. That closure enters aroundBody2 or aroundBody6, which wraps a
 * further closure for the CompletionSingleCallAspect around advice. Only that inner closure
 * reaches aroundBody0 or aroundBody4, where the reply is actually sent.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.primary.PullVolumeSnapshotOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.PullVolumeSnapshotOnPrimaryStorageReply;

class SharedBlockGroupPrimaryStorageBase$59 extends ReturnValueCompletion<PullVolumeSnapshotOnPrimaryStorageReply> {
    /**
     * Owning storage base; its bus carries the reply on both the success and the failure path.
     */
    final SharedBlockGroupPrimaryStorageBase base;
    /**
     * The request being answered; success and fail both reply to this same message, so the caller
     * gets an answer whichever way the pull ends.
     */
    private final PullVolumeSnapshotOnPrimaryStorageMsg msg;

    /**
     * The backup and backups go to ReturnValueCompletion first; the HasThreadContextAspect after
     * advice runs last, once both fields are assigned.
     */
    SharedBlockGroupPrimaryStorageBase$59(SharedBlockGroupPrimaryStorageBase base, AsyncBackup backup,
            AsyncBackup[] backups, PullVolumeSnapshotOnPrimaryStorageMsg msg) {
        super(backup, backups);
        this.base = base;
        this.msg = msg;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success(PullVolumeSnapshotOnPrimaryStorageReply returnValue) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // Slot 0 holds this instance and slot 1 the reply; the closures read the value back from
        // slot 1 of this array.
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = returnValue;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this,
                new SharedBlockGroupPrimaryStorageBase$59$AjcClosure3(args));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this,
                new SharedBlockGroupPrimaryStorageBase$59$AjcClosure7(args));
    }

    static final void success_aroundBody0(SharedBlockGroupPrimaryStorageBase$59 instance,
            PullVolumeSnapshotOnPrimaryStorageReply returnValue) {
        // The reply received from the pull is passed on unchanged as the answer to msg.
        instance.base.bus.reply(instance.msg, returnValue);
    }

    // guards the success callback so it runs only once
    static final void success_aroundBody2(SharedBlockGroupPrimaryStorageBase$59 instance,
            PullVolumeSnapshotOnPrimaryStorageReply reply) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = instance;
        args[1] = reply;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(instance,
                new SharedBlockGroupPrimaryStorageBase$59$AjcClosure1(args));
    }

    static final void fail_aroundBody4(SharedBlockGroupPrimaryStorageBase$59 instance, ErrorCode errorCode) {
        // On failure a new reply is built so the caller still receives a
        // PullVolumeSnapshotOnPrimaryStorageReply, carrying the error code set on the next line.
        PullVolumeSnapshotOnPrimaryStorageReply reply = new PullVolumeSnapshotOnPrimaryStorageReply();
        reply.setError(errorCode);
        instance.base.bus.reply(instance.msg, reply);
    }

    // guards the fail callback so it runs only once
    static final void fail_aroundBody6(SharedBlockGroupPrimaryStorageBase$59 instance, ErrorCode code) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = instance;
        args[1] = code;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(instance,
                new SharedBlockGroupPrimaryStorageBase$59$AjcClosure5(args));
    }
}

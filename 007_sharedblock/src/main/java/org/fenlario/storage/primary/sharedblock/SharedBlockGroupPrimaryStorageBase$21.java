/*
 * Answers a BatchSyncVolumeSizeOnPrimaryStorageMsg through the owner's bus when the batch sync
 * ends. A success call runs a before advice and then two nested around advices, and only then
 * forwards the reply unchanged. A fail call follows the same path, but at the end it builds a new
 * BatchSyncVolumeSizeOnPrimaryStorageReply that holds the error code. The closures hold the array
 * of completion and value that each layer needs in order to proceed.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.volume.BatchSyncVolumeSizeOnPrimaryStorageMsg;
import org.fenlario.header.volume.BatchSyncVolumeSizeOnPrimaryStorageReply;

// Completion that replies to the batch volume size sync message, woven with the completion aspects.
class SharedBlockGroupPrimaryStorageBase$21 extends ReturnValueCompletion<BatchSyncVolumeSizeOnPrimaryStorageReply> {
    /**
     * The static bodies use this to reach the bus.
     */
    final SharedBlockGroupPrimaryStorageBase owner;
    /**
     * Both outcomes reply to this request.
     */
    private final BatchSyncVolumeSizeOnPrimaryStorageMsg msg;

    /**
     * The backups go to the parent constructor before owner and msg are stored.
     */
    SharedBlockGroupPrimaryStorageBase$21(SharedBlockGroupPrimaryStorageBase base, AsyncBackup backup, AsyncBackup[] backups, BatchSyncVolumeSizeOnPrimaryStorageMsg msg) {
        super(backup, backups);
        this.owner = base;
        this.msg = msg;
        // Placed after the field assignments, so this after advice runs on a fully built
        // completion.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void success(BatchSyncVolumeSizeOnPrimaryStorageReply returnValue) {
        // Runs before the around layers, on every success call.
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] os = new Object[]{this, returnValue};
        // The array holds this and the reply. success_aroundBody2 runs only if this advice
        // proceeds through Closure3.
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this, new SharedBlockGroupPrimaryStorageBase$21$AjcClosure3(os));
    }

    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] os = new Object[]{this, errorCode};
        // Mirrors success, so proceeding through Closure7 leads to fail_aroundBody6.
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this, new SharedBlockGroupPrimaryStorageBase$21$AjcClosure7(os));
    }

    /**
     * Last step on success: the given reply is sent for msg as it is.
     */
    static final void success_aroundBody0(SharedBlockGroupPrimaryStorageBase$21 completion, BatchSyncVolumeSizeOnPrimaryStorageReply returnValue) {
        completion.owner.bus.reply(completion.msg, returnValue);
    }

    /**
     * Second around layer, which reaches the reply step through Closure1.
     */
    static final void success_aroundBody2(SharedBlockGroupPrimaryStorageBase$21 completion, BatchSyncVolumeSizeOnPrimaryStorageReply reply) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] os = new Object[]{completion, reply};
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(completion, new SharedBlockGroupPrimaryStorageBase$21$AjcClosure1(os));
    }

    /**
     * Last step on failure: a new reply gets the error code and is sent for msg.
     */
    static final void fail_aroundBody4(SharedBlockGroupPrimaryStorageBase$21 completion, ErrorCode errorCode) {
        BatchSyncVolumeSizeOnPrimaryStorageReply reply = new BatchSyncVolumeSizeOnPrimaryStorageReply();
        reply.setError(errorCode);
        completion.owner.bus.reply(completion.msg, reply);
    }

    /**
     * Second around layer for failures, which goes on through Closure5.
     */
    static final void fail_aroundBody6(SharedBlockGroupPrimaryStorageBase$21 completion, ErrorCode code) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] os = new Object[]{completion, code};
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(completion, new SharedBlockGroupPrimaryStorageBase$21$AjcClosure5(os));
    }
}

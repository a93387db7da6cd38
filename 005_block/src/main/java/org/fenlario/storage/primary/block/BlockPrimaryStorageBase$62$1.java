/*
 * Completion for the step that commits a volume as an image. On success the returned string
 * becomes the backup storage install path on the reply and the flow advances; on failure the flow
 * fails with the error. Success runs the thread-context advice, then the async-backup around
 * advice with AjcClosure3, whose run calls success_aroundBody2; that method passes AjcClosure1 to
 * the single-call around advice on the way to success_aroundBody0. Failure follows the same chain
 * through AjcClosure7, fail_aroundBody6, AjcClosure5 and fail_aroundBody4.
 */
package org.fenlario.storage.primary.block;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.primary.CommitVolumeAsImageOnPrimaryStorageReply;

class BlockPrimaryStorageBase$62$1 extends ReturnValueCompletion<String> {
    final BlockPrimaryStorageBase$62 this$1;
    /**
     * Reply shared with the enclosing flow; only the backup storage install path is set here.
     */
    private final CommitVolumeAsImageOnPrimaryStorageReply val$reply;
    private final FlowTrigger val$trigger;

    BlockPrimaryStorageBase$62$1(BlockPrimaryStorageBase$62 outer, AsyncBackup asyncBackup, AsyncBackup[] asyncBackupArr, CommitVolumeAsImageOnPrimaryStorageReply commitVolumeAsImageOnPrimaryStorageReply, FlowTrigger flowTrigger) {
        this.this$1 = outer;
        this.val$reply = commitVolumeAsImageOnPrimaryStorageReply;
        this.val$trigger = flowTrigger;
        super(asyncBackup, asyncBackupArr);
        // Runs after the fields are set, so the thread-context aspect receives a fully built
        // completion.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success(String returnValue) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        AsyncBackupAspect asyncBackupAspect = AsyncBackupAspect.aspectOf();
        // Closure state index 0 is this and index 1 is the returned path, which is the layout
        // AjcClosure3 reads.
        BlockPrimaryStorageBase$62$1$AjcClosure3 closure = new BlockPrimaryStorageBase$62$1$AjcClosure3(new Object[]{this, returnValue});
        asyncBackupAspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this, closure);
    }

    static final void success_aroundBody0(BlockPrimaryStorageBase$62$1 ajc$this, String returnValue) {
        BlockPrimaryStorageBase.logger.debug(String.format("return value %s", new Object[]{returnValue}));
        // The returned value is stored unchanged; a null value is logged and stored as null.
        ajc$this.val$reply.setBackupStorageInstallPath(returnValue);
        // The flow advances only after the path is on the reply, so later steps and the final
        // reply see it.
        ajc$this.val$trigger.next();
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        AsyncBackupAspect asyncBackupAspect = AsyncBackupAspect.aspectOf();
        BlockPrimaryStorageBase$62$1$AjcClosure7 closure = new BlockPrimaryStorageBase$62$1$AjcClosure7(new Object[]{this, errorCode});
        asyncBackupAspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this, closure);
    }

    static final void success_aroundBody2(BlockPrimaryStorageBase$62$1 ajc$this, String returnValue) {
        BlockPrimaryStorageBase$62$1$AjcClosure1 closure = new BlockPrimaryStorageBase$62$1$AjcClosure1(new Object[]{ajc$this, returnValue});
        CompletionSingleCallAspect completionSingleCallAspect = CompletionSingleCallAspect.aspectOf();
        completionSingleCallAspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(ajc$this, closure);
    }

    static final void fail_aroundBody4(BlockPrimaryStorageBase$62$1 ajc$this, ErrorCode errorCode) {
        // On failure no reply field is set; only the flow trigger receives the error.
        ajc$this.val$trigger.fail(errorCode);
    }

    static final void fail_aroundBody6(BlockPrimaryStorageBase$62$1 ajc$this, ErrorCode errorCode) {
        // Wraps the failure body in AjcClosure5 for the single-call around advice.
        BlockPrimaryStorageBase$62$1$AjcClosure5 closure = new BlockPrimaryStorageBase$62$1$AjcClosure5(new Object[]{ajc$this, errorCode});
        CompletionSingleCallAspect completionSingleCallAspect = CompletionSingleCallAspect.aspectOf();
        completionSingleCallAspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(ajc$this, closure);
    }
}

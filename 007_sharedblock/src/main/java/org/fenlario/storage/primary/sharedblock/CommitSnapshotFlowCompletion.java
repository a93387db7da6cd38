/*
 * Turns the result of the snapshot commit started by CommitSnapshotFlow into an outcome for the
 * flow step. success and fail each set thread context through SetThreadContextAspect first. Each
 * then passes through two nested around advices, AsyncBackupAspect outside and
 * CompletionSingleCallAspect inside, and each advice receives a closure holding {this, value}. The
 * innermost bodies either store the response in the shared cvRsp field and call next, or pass the
 * error to the trigger's fail.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

class CommitSnapshotFlowCompletion extends ReturnValueCompletion<SharedBlockImageStoreKvmBackend.CommitVolumeAsImageRsp> {
    final CommitSnapshotFlow flow;
    private final FlowTrigger trigger;

    CommitSnapshotFlowCompletion(CommitSnapshotFlow flow, AsyncBackup backup, AsyncBackup[] others,
            FlowTrigger trigger) {
        super(backup, others);
        this.flow = flow;
        this.trigger = trigger;
        // Runs HasThreadContextAspect's after advice on the new completion before any success or
        // fail call can reach it.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success(SharedBlockImageStoreKvmBackend.CommitVolumeAsImageRsp returnValue) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = returnValue;
        // Closure3 calls success_aroundBody2, which reaches success_aroundBody0 through
        // CompletionSingleCallAspect and Closure1. The body runs only if both advices proceed with
        // their closures; otherwise the trigger is never advanced.
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this,
                new CommitSnapshotFlowCompletionAjcClosure3(args));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this,
                new CommitSnapshotFlowCompletionAjcClosure7(args));
    }

    static final void success_aroundBody0(CommitSnapshotFlowCompletion self,
            SharedBlockImageStoreKvmBackend.CommitVolumeAsImageRsp returnValue) {
        // The response is stored before next() is called, so any later step that reads cvRsp on
        // the same outer object sees this response.
        self.flow.outer.cvRsp = returnValue;
        self.trigger.next();
    }

    static final void success_aroundBody2(CommitSnapshotFlowCompletion self,
            SharedBlockImageStoreKvmBackend.CommitVolumeAsImageRsp returnValue) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = self;
        args[1] = returnValue;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(self,
                new CommitSnapshotFlowCompletionAjcClosure1(args));
    }

    static final void fail_aroundBody4(CommitSnapshotFlowCompletion self, ErrorCode errorCode) {
        // The failure path skips the cvRsp write, so cvRsp keeps whatever value it held before
        // this step.
        self.trigger.fail(errorCode);
    }

    static final void fail_aroundBody6(CommitSnapshotFlowCompletion self, ErrorCode errorCode) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = self;
        args[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(self,
                new CommitSnapshotFlowCompletionAjcClosure5(args));
    }
}

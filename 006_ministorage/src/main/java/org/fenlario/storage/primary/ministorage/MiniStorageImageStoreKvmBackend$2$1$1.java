/*
 * Handles the agent's reply to the create-template command and moves the create-temporary-template
 * flow on. success and fail each set the thread context, then hand a closure to the async-backup
 * aspect. That closure calls success_aroundBody2 or fail_aroundBody6, and each of these hands
 * another closure to the single-call aspect. success_aroundBody0 does the success work: it reports
 * the stage's end progress, marks the flow as succeeded so that its rollback knows to delete the
 * template, and calls trigger.next(). fail_aroundBody4 passes the ErrorCode to trigger.fail().
 */
package org.fenlario.storage.primary.ministorage;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.progress.ProgressReportService;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.progress.TaskProgressRange;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

class MiniStorageImageStoreKvmBackend$2$1$1 extends ReturnValueCompletion<MiniStorageKvmCommands.AgentRsp> {
    /**
     * Owning flow; its success flag is set here and later read by that flow's rollback.
     */
    private final MiniStorageImageStoreKvmBackend$2$1 flow;
    /**
     * Progress range marked for the create-snapshot stage; only its end value is reported, and
     * only on success.
     */
    private final TaskProgressRange stage;
    /**
     * Workflow trigger: the success path calls next on it, and the failure path calls fail.
     */
    private final FlowTrigger trigger;

    MiniStorageImageStoreKvmBackend$2$1$1(MiniStorageImageStoreKvmBackend$2$1 flow, AsyncBackup backup,
            AsyncBackup[] backups, TaskProgressRange stage, FlowTrigger trigger) {
        super(backup, backups);
        this.flow = flow;
        this.stage = stage;
        this.trigger = trigger;
        // Runs HasThreadContextAspect's after advice on this instance as the last constructor
        // step, after all three fields are set.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    // sets the thread context, then runs the body through the async-backup and single-call aspects
    @Override
    public void success(MiniStorageKvmCommands.AgentRsp returnValue) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = returnValue;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this,
                new MiniStorageImageStoreKvmBackend$2$1$1$AjcClosure3(args));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this,
                new MiniStorageImageStoreKvmBackend$2$1$1$AjcClosure7(args));
    }

    static final void success_aroundBody0(MiniStorageImageStoreKvmBackend$2$1$1 completion,
            MiniStorageKvmCommands.AgentRsp returnValue) {
        // The stage end is reported before next() is called, so progress reaches the end of this
        // stage before the following flow step starts.
        ProgressReportService.reportProgress(completion.stage.getEnd().toString());
        completion.flow.success = true;
        completion.trigger.next();
    }

    static final void success_aroundBody2(MiniStorageImageStoreKvmBackend$2$1$1 completion,
            MiniStorageKvmCommands.AgentRsp returnValue) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = completion;
        args[1] = returnValue;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(completion,
                new MiniStorageImageStoreKvmBackend$2$1$1$AjcClosure1(args));
    }

    static final void fail_aroundBody4(MiniStorageImageStoreKvmBackend$2$1$1 completion, ErrorCode errorCode) {
        completion.trigger.fail(errorCode);
    }

    static final void fail_aroundBody6(MiniStorageImageStoreKvmBackend$2$1$1 completion, ErrorCode errorCode) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = completion;
        args[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(completion,
                new MiniStorageImageStoreKvmBackend$2$1$1$AjcClosure5(args));
    }
}

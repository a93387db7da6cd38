/*
 * Completion for the backup-storage upload step. On success it reports the stage end, records the
 * returned install path on the enclosing task and advances the flow; on failure it fails the flow
 * trigger. Each public callback first sets the thread context and then enters AsyncBackupAspect
 * around advice with a closure. On the failure path, that closure calls fail_aroundBody6, which
 * passes through CompletionSingleCallAspect before fail_aroundBody4 does the real work.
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

class MiniStorageKvmBackend$34$2$1 extends ReturnValueCompletion<String> {

    /**
     * Enclosing upload flow. Its outer task holds backupStorageInstallPath, which the success body
     * overwrites.
     */
    final MiniStorageKvmBackend$34$2 flow;
    /**
     * Progress range whose end is reported once the upload succeeds.
     */
    private final TaskProgressRange stage;
    private final FlowTrigger trigger;

    MiniStorageKvmBackend$34$2$1(MiniStorageKvmBackend$34$2 flow, AsyncBackup parent, AsyncBackup[] backups,
                                 TaskProgressRange stage, FlowTrigger trigger) {
        super(parent, backups);
        this.flow = flow;
        this.stage = stage;
        this.trigger = trigger;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success(String path) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // Index 0 holds the completion and index 1 holds the path; the closures read these slots
        // by position.
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = path;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this,
                new MiniStorageKvmBackend$34$2$1$AjcClosure3(args));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this,
                new MiniStorageKvmBackend$34$2$1$AjcClosure7(args));
    }

    // body of success(), run inside the completion aspects
    static final void success_aroundBody0(MiniStorageKvmBackend$34$2$1 completion, String path) {
        ProgressReportService.reportProgress(completion.stage.getEnd().toString());
        // The path returned by the uploader replaces the one the backup storage gave before the
        // upload, and the done handler later copies this field into the reply.
        completion.flow.outer.backupStorageInstallPath = path;
        // Advancing only after the path is stored means later flow steps see the final value.
        completion.trigger.next();
    }

    static final void success_aroundBody2(MiniStorageKvmBackend$34$2$1 completion, String path) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = completion;
        args[1] = path;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(completion,
                new MiniStorageKvmBackend$34$2$1$AjcClosure1(args));
    }

    // body of fail(), run inside the completion aspects
    static final void fail_aroundBody4(MiniStorageKvmBackend$34$2$1 completion, ErrorCode errorCode) {
        // An upload failure stops the flow through its trigger, and no install path is recorded.
        completion.trigger.fail(errorCode);
    }

    static final void fail_aroundBody6(MiniStorageKvmBackend$34$2$1 completion, ErrorCode errorCode) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = completion;
        args[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(completion,
                new MiniStorageKvmBackend$34$2$1$AjcClosure5(args));
    }
}

/*
 * Completion for the download step. When the backup storage download succeeds, it writes the
 * format and install path into the enclosing handler's shared reply and advances the flow chain.
 * When the download fails, it fails the chain with the given error code. Each entry point passes
 * through layers in a fixed order: the thread-context before advice, then the AsyncBackupAspect
 * around advice, then the CompletionSingleCallAspect around advice. The real work sits in the
 * static aroundBody0 and aroundBody4 methods.
 */
package org.fenlario.storage.primary.ministorage;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.primary.DownloadDataVolumeToPrimaryStorageMsg;

/**
 * Keeps its own copies of the flow trigger and the download message, so the callback can finish
 * the step on its own.
 */
class MiniStorageKvmBackend$25$1$1 extends Completion {
    /**
     * Reaches the enclosing handler's reply and installPath through the flow's outer field.
     */
    final MiniStorageKvmBackend$25$1 flow;
    private final DownloadDataVolumeToPrimaryStorageMsg msg;
    private final FlowTrigger trigger;

    MiniStorageKvmBackend$25$1$1(MiniStorageKvmBackend$25$1 flow, AsyncBackup backup, AsyncBackup[] backups, DownloadDataVolumeToPrimaryStorageMsg msg, FlowTrigger trigger) {
        this.flow = flow;
        final DownloadDataVolumeToPrimaryStorageMsg msg1 = msg;
        this.msg = msg1;
        final FlowTrigger trigger1 = trigger;
        this.trigger = trigger1;
        super(backup, backups);
        // The thread-context after advice is applied only once the fields are set and the
        // superclass constructor has run.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        {
            final Object args[] = new Object[]{this};
            final MiniStorageKvmBackend$25$1$1$AjcClosure3 closure = new MiniStorageKvmBackend$25$1$1$AjcClosure3(args);

            // Thread context is set first, before the AsyncBackupAspect around advice wraps the
            // rest of the success handling.
            AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this, closure);
        }
    } // End of success()

    static final void success_aroundBody2(MiniStorageKvmBackend$25$1$1 completion) {
        {
            final Object args[] = new Object[]{completion};
            final MiniStorageKvmBackend$25$1$1$AjcClosure1 closure = new MiniStorageKvmBackend$25$1$1$AjcClosure1(args);

            // Middle layer: the single-call aspect's around advice is wrapped around the step that
            // writes the reply.
            CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(completion, closure);
        }

    }

    /**
     * Fills the reply before calling next(), because advancing the chain can hand control to later
     * steps that read these values. The format comes from the message's image, not from anything
     * the downloader returned.
     */
    static final void success_aroundBody0(MiniStorageKvmBackend$25$1$1 completion) {
        completion.flow.outer.reply.setFormat(completion.msg.getImage().getFormat());
        completion.flow.outer.reply.setInstallPath(completion.flow.outer.installPath);
        completion.trigger.next();
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        {
            final Object args[] = new Object[]{this, errorCode};
            final MiniStorageKvmBackend$25$1$1$AjcClosure7 closure = new MiniStorageKvmBackend$25$1$1$AjcClosure7(args);

            AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this, closure);
        }
    } // End of fail(ErrorCode)

    static final void fail_aroundBody6(MiniStorageKvmBackend$25$1$1 completion, ErrorCode errorCode) {
        {
            final Object args[] = new Object[]{completion, errorCode};
            final MiniStorageKvmBackend$25$1$1$AjcClosure5 closure = new MiniStorageKvmBackend$25$1$1$AjcClosure5(args);

            CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(completion, closure);
        }

    }

    /**
     * A failed download fails the whole chain with the same error code. As a NoRollbackFlow step,
     * the download adds no undo of its own.
     */
    static final void fail_aroundBody4(MiniStorageKvmBackend$25$1$1 completion, ErrorCode errorCode) {
        completion.trigger.fail(errorCode);
    }
}

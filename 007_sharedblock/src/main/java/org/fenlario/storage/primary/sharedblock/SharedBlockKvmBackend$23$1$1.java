/*
 * Receives the outcome of copying image bits into the volume's install path during a data-volume
 * download flow. On success it records the image format and the install path on the enclosing
 * reply, then moves the flow on. On failure it fails the flow with the same ErrorCode. Each
 * callback sets thread context and then passes through the AsyncBackup aspect and the single-call
 * aspect before reaching its body: success goes through AjcClosure3 and then AjcClosure1, and
 * failure goes through AjcClosure7 and then AjcClosure5.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.primary.DownloadDataVolumeToPrimaryStorageMsg;

class SharedBlockKvmBackend$23$1$1 extends Completion {
    /**
     * The owning flow step; the body reaches the shared reply and the install path through its
     * enclosing field.
     */
    final SharedBlockKvmBackend$23$1 flow;
    private final DownloadDataVolumeToPrimaryStorageMsg msg;
    /**
     * Trigger of the flow step; each body calls exactly one of next or fail on it.
     */
    private final FlowTrigger trigger;

    SharedBlockKvmBackend$23$1$1(SharedBlockKvmBackend$23$1 flow, AsyncBackup backup, AsyncBackup[] backups, DownloadDataVolumeToPrimaryStorageMsg msg, FlowTrigger trigger) {
        super(backup, backups);
        this.flow = flow;
        this.msg = msg;
        this.trigger = trigger;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    // Runs the body through the AsyncBackup aspect, then the single-call aspect.
    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[1];
        args[0] = this;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this, new SharedBlockKvmBackend$23$1$1$AjcClosure3(args));
    }

    static final void success_aroundBody0(SharedBlockKvmBackend$23$1$1 self) {
        // Both reply fields are set before next, so later steps and the final reply see them. The
        // format comes from the image in the request, not from the copied data.
        self.flow.enclosing.reply.setFormat(self.msg.getImage().getFormat());
        self.flow.enclosing.reply.setInstallPath(self.flow.enclosing.installPath);
        self.trigger.next();
    }

    static final void success_aroundBody2(SharedBlockKvmBackend$23$1$1 self) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[1];
        args[0] = self;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(self, new SharedBlockKvmBackend$23$1$1$AjcClosure1(args));
    }

    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = errorCode;
        // The ErrorCode rides in args[1]; AjcClosure7 and AjcClosure5 read it back from their
        // stored array.
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this, new SharedBlockKvmBackend$23$1$1$AjcClosure7(args));
    }

    static final void fail_aroundBody4(SharedBlockKvmBackend$23$1$1 self, ErrorCode errorCode) {
        self.trigger.fail(errorCode);
    }

    static final void fail_aroundBody6(SharedBlockKvmBackend$23$1$1 self, ErrorCode errorCode) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = self;
        args[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(self, new SharedBlockKvmBackend$23$1$1$AjcClosure5(args));
    }
}

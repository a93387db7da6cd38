/*
 * Completion handed to the cluster connect call: success moves the flow trigger to the next step,
 * and fail passes the error code to the trigger. Each call goes through layers in a fixed order.
 * Thread context is set first, and then the async backup around advice runs AjcClosure3 or
 * AjcClosure7. Their bodies apply the single-call around advice with AjcClosure1 or AjcClosure5,
 * which finally reach trigger.next or trigger.fail.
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

class MiniStorageKvmBackend$3$1 extends Completion {
    final MiniStorageKvmBackend$3 parent;
    private final FlowTrigger trigger;

    /**
     * The caller passes its FlowTrigger both as the AsyncBackup and as the trigger, together with
     * an empty backups array.
     */
    MiniStorageKvmBackend$3$1(final MiniStorageKvmBackend$3 flow, AsyncBackup backup, AsyncBackup[] backups, final FlowTrigger trigger) {
        this.parent = flow;
        this.trigger = trigger;
        super(backup, backups);
        // Runs last, after super and both fields are set.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    // woven advice: set thread context, then async backup around a single-call guarded body
    @Override
    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this,
                new MiniStorageKvmBackend$3$1$AjcClosure3(new Object[]{this}));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this,
                new MiniStorageKvmBackend$3$1$AjcClosure7(new Object[]{this, errorCode}));
    }

    static final void success_aroundBody0(MiniStorageKvmBackend$3$1 self) {
        // Reached only through AjcClosure1, inside the single-call around advice.
        self.trigger.next();
    }

    static final void success_aroundBody2(MiniStorageKvmBackend$3$1 self) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(self,
                new MiniStorageKvmBackend$3$1$AjcClosure1(new Object[]{self}));
    }

    static final void fail_aroundBody4(MiniStorageKvmBackend$3$1 self, ErrorCode errorCode) {
        // Reached only through AjcClosure5. errorCode is the value that fail received, carried
        // through the state arrays of both closures.
        self.trigger.fail(errorCode);
    }

    static final void fail_aroundBody6(MiniStorageKvmBackend$3$1 self, ErrorCode errorCode) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(self,
                new MiniStorageKvmBackend$3$1$AjcClosure5(new Object[]{self, errorCode}));
    }
}

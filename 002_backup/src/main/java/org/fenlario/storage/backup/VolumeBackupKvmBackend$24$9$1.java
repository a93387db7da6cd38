/*
 * Completion for the start-volume-backup call that passes the outcome to a flow trigger. Each
 * outcome goes through layers. The public method applies the thread-context before advice and then
 * the async-backup around advice. That advice's closure calls the matching *Call method, which
 * hands a closure to the single-call around advice. A successful response is stored on the owning
 * flow's parent so that later flows can read it. An unsuccessful response or an error fails the
 * trigger.
 */
package org.fenlario.storage.backup;

import org.fenlario.core.Platform;
import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

class VolumeBackupKvmBackend$24$9$1 extends ReturnValueCompletion<VolumeBackupKvmCommands.TakeBackupResponse> {
    /**
     * The flow that created this completion; successBody reaches the shared flow state through
     * owner.parent.
     */
    final VolumeBackupKvmBackend$24$9 owner;
    private final FlowTrigger trigger;

    VolumeBackupKvmBackend$24$9$1(VolumeBackupKvmBackend$24$9 owner, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger trigger) {
        super(backup, backups);
        this.owner = owner;
        this.trigger = trigger;
        // Hands this new object to the HasThreadContextAspect after advice once both fields are
        // set.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success(VolumeBackupKvmCommands.TakeBackupResponse returnValue) {
        // woven advice: restore thread context, then run the body through the async-backup aspect
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        // The closure captures the state {this, returnValue}, and the closure reads the response
        // back from index 1.
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this,
                new VolumeBackupKvmBackend$24$9$1$AjcClosure3(new Object[] { this, returnValue }));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this,
                new VolumeBackupKvmBackend$24$9$1$AjcClosure7(new Object[] { this, errorCode }));
    }

    /**
     * A reply can arrive through success() yet report failure in its body, so isSuccess is checked
     * here. When true, the response is stored in parent.rsp before next(), so the following flow
     * sees it. When false, the trigger fails with the response's error text.
     */
    static final void successBody(VolumeBackupKvmBackend$24$9$1 self, VolumeBackupKvmCommands.TakeBackupResponse returnValue) {
        if (returnValue.isSuccess()) {
            self.owner.parent.rsp = returnValue;
            self.trigger.next();
        } else {
            // The error text goes in as the argument of the %s pattern rather than as the pattern
            // itself.
            self.trigger.fail(Platform.operr("%s", returnValue.getError()));
        }
    }

    static final void successCall(VolumeBackupKvmBackend$24$9$1 self, VolumeBackupKvmCommands.TakeBackupResponse returnValue) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(self,
                new VolumeBackupKvmBackend$24$9$1$AjcClosure1(new Object[] { self, returnValue }));
    }

    /**
     * Only passes the error on: no parent state is touched on failure, so parent.rsp keeps
     * whatever it held before.
     */
    static final void failBody(VolumeBackupKvmBackend$24$9$1 self, ErrorCode errorCode) {
        self.trigger.fail(errorCode);
    }

    static final void failCall(VolumeBackupKvmBackend$24$9$1 self, ErrorCode errorCode) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(self,
                new VolumeBackupKvmBackend$24$9$1$AjcClosure5(new Object[] { self, errorCode }));
    }
}

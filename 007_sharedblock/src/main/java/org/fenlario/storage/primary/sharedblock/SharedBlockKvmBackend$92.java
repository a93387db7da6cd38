/*
 * Completion for an activate-volume request tied to a KVM host inventory. On success it updates
 * the backend's activate-volume GC record, keyed by the host's UUID, the command's install path
 * and its lock type, then succeeds the supplied FutureCompletion. On failure it forwards the
 * ErrorCode to that FutureCompletion. success() goes through the thread-context before advice and
 * then the async-backup around advice via AjcClosure3. AjcClosure3 calls success_aroundBody2,
 * which wraps success_aroundBody0 in the single-call advice through AjcClosure1. Failure takes the
 * parallel path through AjcClosure7, fail_aroundBody6 and AjcClosure5 to fail_aroundBody4.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.FutureCompletion;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.kvm.KVMHostInventory;
import org.fenlario.storage.primary.sharedblock.SharedBlockKvmCommands.ActivateRsp;
import org.fenlario.storage.primary.sharedblock.SharedBlockKvmCommands.ActiveVolumeCmd;

class SharedBlockKvmBackend$92 extends ReturnValueCompletion<ActivateRsp> {
    final SharedBlockKvmBackend backend;
    /**
     * Only the host's UUID is read, as the key for the GC update.
     */
    private final KVMHostInventory host;
    private final ActiveVolumeCmd cmd;
    /**
     * Finished by the innermost bodies: success() after the GC update, or fail() with the received
     * error.
     */
    private final FutureCompletion completion;

    SharedBlockKvmBackend$92(SharedBlockKvmBackend backend, AsyncBackup backup, AsyncBackup[] backups, KVMHostInventory host, ActiveVolumeCmd cmd, FutureCompletion completion) {
        super(backup, backups);
        this.backend = backend;
        this.host = host;
        this.cmd = cmd;
        this.completion = completion;
        // Runs after every field is assigned, so the advice receives a complete object.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    // the callbacks run through the thread-context, async-backup and single-call advices before the body
    @Override
    public void success(ActivateRsp rsp) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[]{this, rsp};
        // The closure state is {this, rsp}; the body runs only when the around advice proceeds.
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this, new SharedBlockKvmBackend$92$AjcClosure3(args));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[]{this, errorCode};
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this, new SharedBlockKvmBackend$92$AjcClosure7(args));
    }

    /**
     * The GC record is written before completion.success(), so the completion is signalled only
     * after it is updated. rsp is not read.
     */
    static final void success_aroundBody0(SharedBlockKvmBackend$92 self, ActivateRsp rsp) {
        // update gc status
        self.backend.updateActivateVolumeGc(self.host.getUuid(), self.cmd.installPath, self.cmd.lockType);
        self.completion.success();
    }

    static final void success_aroundBody2(SharedBlockKvmBackend$92 self, ActivateRsp rsp) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[]{self, rsp};
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(self, new SharedBlockKvmBackend$92$AjcClosure1(args));
    }

    /**
     * Failure body: passes the error on, leaving GC state untouched.
     */
    static final void fail_aroundBody4(SharedBlockKvmBackend$92 self, ErrorCode errorCode) {
        self.completion.fail(errorCode);
    }

    /**
     * Applies the single-call advice around fail_aroundBody4 through AjcClosure5.
     */
    static final void fail_aroundBody6(SharedBlockKvmBackend$92 self, ErrorCode errorCode) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[]{self, errorCode};
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(self, new SharedBlockKvmBackend$92$AjcClosure5(args));
    }
}

/*
 * Reports the end of a shared-block bit deletion that runs inside a task chain. deleteBits calls
 * success or fail here. Each runs a thread-context before advice and then hands a closure to
 * AsyncBackupAspect around advice. The *_aroundBody2 and *_aroundBody6 methods wrap the real
 * bodies in CompletionSingleCallAspect around advice. The success body answers the held
 * ReturnValueCompletion with an empty DeleteVolumeBitsOnPrimaryStorageReply, and the fail body
 * forwards the ErrorCode; both then call chain.next().
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.primary.DeleteVolumeBitsOnPrimaryStorageReply;

class SharedBlockKvmBackend$24$1 extends Completion {
    final SharedBlockKvmBackend$24 outer;
    private final ReturnValueCompletion completion;
    private final SyncTaskChain chain;

    /**
     * SharedBlockKvmBackend$24.run_aroundBody0 builds this, passing the task's completion both as
     * the async backup and as the completion to report to, plus the chain that is running the
     * task.
     */
    SharedBlockKvmBackend$24$1(SharedBlockKvmBackend$24 outerTask, AsyncBackup backup, AsyncBackup[] backups, ReturnValueCompletion returnValueCompletion, SyncTaskChain syncTaskChain) {
        this.outer = outerTask;
        this.completion = returnValueCompletion;
        this.chain = syncTaskChain;
        super(backup, backups);
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        // The array is {this}; the closure keeps it as its state for the advice.
        Object[] args = new Object[]{this};
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this, new SharedBlockKvmBackend$24$1$AjcClosure3(args));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        Object[] args = new Object[]{this, errorCode};
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this, new SharedBlockKvmBackend$24$1$AjcClosure7(args));
    }

    static final void success_aroundBody0(SharedBlockKvmBackend$24$1 self) {
        DeleteVolumeBitsOnPrimaryStorageReply reply = new DeleteVolumeBitsOnPrimaryStorageReply();
        // The reply goes out before chain.next(), so the caller already has its answer when the
        // chain is advanced.
        self.completion.success(reply);
        self.chain.next();
    }

    /**
     * Adds the CompletionSingleCallAspect layer between AsyncBackupAspect and success_aroundBody0.
     */
    static final void success_aroundBody2(SharedBlockKvmBackend$24$1 self) {
        Object[] args = new Object[]{self};
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(self, new SharedBlockKvmBackend$24$1$AjcClosure1(args));
    }

    static final void fail_aroundBody4(SharedBlockKvmBackend$24$1 self, ErrorCode errorCode) {
        // Failure advances the chain too, so an error ends this task the same way success does.
        self.completion.fail(errorCode);
        self.chain.next();
    }

    static final void fail_aroundBody6(SharedBlockKvmBackend$24$1 self, ErrorCode errorCode) {
        // {self, errorCode} keeps the ErrorCode at index 1 for the closure that carries it into
        // fail_aroundBody4.
        Object[] args = new Object[]{self, errorCode};
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(self, new SharedBlockKvmBackend$24$1$AjcClosure5(args));
    }
}

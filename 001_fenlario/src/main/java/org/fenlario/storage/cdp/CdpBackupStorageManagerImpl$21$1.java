/*
 * Completion for the live VM-create flow that the chain task starts: it passes the created VM
 * inventory or the error to the caller's completion, then advances the task chain. Both success
 * and fail apply the thread-context before-advice and then go through two layers of around-advice.
 * The async-backup advice proceeds into success_aroundBody2 or fail_aroundBody6. Those wrap the
 * call in the single-call completion advice, whose closure reaches success_aroundBody0 or
 * fail_aroundBody4, where the real work is done.
 */
package org.fenlario.storage.cdp;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.vm.VmInstanceInventory;

class CdpBackupStorageManagerImpl$21$1 extends ReturnValueCompletion<VmInstanceInventory> {
    final CdpBackupStorageManagerImpl$21 task;
    /**
     * The caller's completion; it gets the outcome before the chain moves on.
     */
    private final ReturnValueCompletion completion;
    /**
     * Chain that is advanced after both success and failure, so the next queued task is never left
     * waiting on this one.
     */
    private final SyncTaskChain chain;

    CdpBackupStorageManagerImpl$21$1(CdpBackupStorageManagerImpl$21 task, AsyncBackup backup, AsyncBackup[] backups, ReturnValueCompletion completion, SyncTaskChain chain) {
        super(backup, backups);
        this.task = task;
        this.completion = completion;
        this.chain = chain;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success(final VmInstanceInventory inv) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        // Index 0 holds this completion and index 1 the inventory; the closures read them back
        // from these positions.
        Object[] state = new Object[]{this, inv};
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this,
                new CdpBackupStorageManagerImpl$21$1$AjcClosure3(state));
    }

    @Override
    public void fail(final ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        Object[] state = new Object[]{this, errorCode};
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this,
                new CdpBackupStorageManagerImpl$21$1$AjcClosure7(state));
    }

	static final void success_aroundBody0(CdpBackupStorageManagerImpl$21$1 self, VmInstanceInventory inv) {
		self.completion.success(inv);
		// next() comes after completion.success, so the result is delivered before the chain
		// starts its next task.
		self.chain.next();
	}

    static final void success_aroundBody2(final CdpBackupStorageManagerImpl$21$1 self, final VmInstanceInventory inv) {
    	Object[] state = new Object[]{self, inv};
    	// This layer adds the single-call completion advice before the success body runs.
    	CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(self,
    			new CdpBackupStorageManagerImpl$21$1$AjcClosure1(state));
	}

	static final void fail_aroundBody4(CdpBackupStorageManagerImpl$21$1 self, ErrorCode errorCode) {
		self.completion.fail(errorCode);
		// As on success, the error is delivered first and the chain is advanced afterwards.
		self.chain.next();
	}

	static final void fail_aroundBody6(CdpBackupStorageManagerImpl$21$1 self, ErrorCode errorCode) {
		Object[] state = new Object[]{self, errorCode};
		CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(self,
				new CdpBackupStorageManagerImpl$21$1$AjcClosure5(state));
	}
}

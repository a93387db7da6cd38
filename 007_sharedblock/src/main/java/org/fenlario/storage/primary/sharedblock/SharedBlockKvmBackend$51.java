/*
 * Runs a create-template-from-volume request as a chain task keyed to the volume it reads. run
 * sets the thread context and hands AsyncBackupAspect a closure over the task and chain.
 * run_aroundBody2 passes LogSafeAspect another such closure. run_aroundBody0 sends the message to
 * the backend with a callback that holds the chain and the caller's completion.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.LogSafeAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.thread.ChainTask;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.PassMaskWordsAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.storage.primary.CreateTemplateFromVolumeOnPrimaryStorageMsg;

class SharedBlockKvmBackend$51 extends ChainTask {
	final SharedBlockKvmBackend backend;
    private final CreateTemplateFromVolumeOnPrimaryStorageMsg msg;
	private final ReturnValueCompletion completion;
	SharedBlockKvmBackend$51(SharedBlockKvmBackend backend, AsyncBackup asyncBackup, AsyncBackup[] asyncBackups, CreateTemplateFromVolumeOnPrimaryStorageMsg msg, ReturnValueCompletion completion){
		super(asyncBackup, asyncBackups);
		this.backend = backend;
        this.msg = msg;
		this.completion = completion;
		// PassMaskWordsAspect sits in the finally block, so it still runs if the thread-context
		// aspect throws.
		try {
			HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
		} finally {
			PassMaskWordsAspect.aspectOf().ajc$after$org_fenlario_header_PassMaskWordsAspect$1$a7cdb9ae(this);
		}
	}
	@Override
    public String getSyncSignature() {
        // Two tasks for the same volume get the same string; a volume with UUID v1 gives
        // volume-sync-signature-v1.
        return String.format("volume-sync-signature-%s", msg.getVolumeInventory().getUuid());
    }

	@Override
    public void run(SyncTaskChain chain) {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$11$69ec0bb3(this);
		AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$12$6ac14efd(this, new SharedBlockKvmBackend$51$AjcClosure3(new Object[]{this, chain}));
	}

    @Override
    public String getName() {
        // The task's name is its signature, so the name carries the volume UUID too.
        return getSyncSignature();
    }

	// body of run(), reached through the aspect closures
	static final void run_aroundBody0(SharedBlockKvmBackend$51 task, SyncTaskChain chain) {
		// The callback is given the chain and the caller's completion, so the backend's answer is
		// handled there rather than in this task.
		SharedBlockKvmBackend.access$21(task.backend, task.msg,
				new SharedBlockKvmBackend$51$1(task, chain, new AsyncBackup[0], task.completion, chain));
	}

	static final void run_aroundBody2(SharedBlockKvmBackend$51 task, SyncTaskChain chain) {
		LogSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_LogSafeAspect$1$bd747a33(task, new SharedBlockKvmBackend$51$AjcClosure1(new Object[]{task, chain}));
	}
}

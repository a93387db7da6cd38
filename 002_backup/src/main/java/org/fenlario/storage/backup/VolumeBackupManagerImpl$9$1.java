/*
 * Completion callback for creating a VM from a volume backup: on success it stores the returned VM
 * inventory in the event, on failure it stores the error code, then it publishes the event on the
 * manager's bus and calls chain.next(). success and fail each run a thread-context before advice,
 * then pass (this, value) to AsyncBackupAspect around advice through a closure. The aroundBody2
 * and aroundBody6 methods wrap a call in CompletionSingleCallAspect around advice in the same way,
 * and the aroundBody0 and aroundBody4 methods hold the actual reply logic.
 */
package org.fenlario.storage.backup;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.volume.backup.APICreateVmFromVolumeBackupEvent;
import org.fenlario.header.vm.VmInstanceInventory;

class VolumeBackupManagerImpl$9$1 extends ReturnValueCompletion<VmInstanceInventory> {
    /**
     * Enclosing chain task; the reply bodies reach the message bus through its manager field.
     */
    final VolumeBackupManagerImpl$9 task;
    /**
     * Event that the task creates with the request id; whichever body runs fills it in and then
     * publishes it.
     */
    private final APICreateVmFromVolumeBackupEvent evt;
    /**
     * Chain that queued the task; the bodies call next() only after publish, so the event goes out
     * before the chain moves on.
     */
    private final SyncTaskChain chain;

    // Woven advice: thread context, async backup, then a single-call guard around the body.
    public void success(VmInstanceInventory returnValue) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // Slot 0 holds this completion and slot 1 the result, the same (target, value) layout
        // every body method here takes.
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = returnValue;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this,
                new VolumeBackupManagerImpl$9$1$AjcClosure3(args));
    }

    public void fail(ErrorCode errorCode) {
        // Same sequence as success: thread-context before advice, then AsyncBackupAspect around
        // advice, with the error code in slot 1 instead of the inventory.
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this,
                new VolumeBackupManagerImpl$9$1$AjcClosure7(args));
    }

    /**
     * backup and otherBackups go to ReturnValueCompletion; the thread-context after advice runs
     * last, once evt and chain are set.
     */
    VolumeBackupManagerImpl$9$1(VolumeBackupManagerImpl$9 task, AsyncBackup backup, AsyncBackup[] otherBackups, APICreateVmFromVolumeBackupEvent evt, SyncTaskChain chain) {
        super(backup, otherBackups);
        this.task = task;
        this.evt = evt;
        this.chain = chain;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    static final void success_aroundBody0(VolumeBackupManagerImpl$9$1 completion, VmInstanceInventory returnValue) {
        // The inventory and success flag are set before publish so that listeners see a complete
        // event.
        completion.evt.setInventory(returnValue);
        completion.evt.setSuccess(true);
        completion.task.manager.bus.publish(completion.evt);
        completion.chain.next();
    }

    static final void success_aroundBody2(VolumeBackupManagerImpl$9$1 completion, VmInstanceInventory returnValue) {
        // Wraps the success body in CompletionSingleCallAspect around advice, passing the
        // completion and result as a two-slot array.
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = completion;
        args[1] = returnValue;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(completion,
                new VolumeBackupManagerImpl$9$1$AjcClosure1(args));
    }

    static final void fail_aroundBody4(VolumeBackupManagerImpl$9$1 completion, ErrorCode errorCode) {
        // Mirrors the success body: the error and a false flag are set, then the event is
        // published, then the chain advances.
        completion.evt.setError(errorCode);
        completion.evt.setSuccess(false);
        completion.task.manager.bus.publish(completion.evt);
        completion.chain.next();
    }

    static final void fail_aroundBody6(VolumeBackupManagerImpl$9$1 completion, ErrorCode errorCode) {
        // Wraps the fail body in CompletionSingleCallAspect around advice, passing the completion
        // and error code as a two-slot array.
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = completion;
        args[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(completion,
                new VolumeBackupManagerImpl$9$1$AjcClosure5(args));
    }

}

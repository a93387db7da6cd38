/*
 * Reports the outcome of creating a VM from a VM backup. success and fail each set a thread
 * context and then pass through the async-backup aspect, a single-call guard and finally a body
 * method, moving between stages through closure objects. Each body records the result on the API
 * event built by the task, publishes that event on the manager's bus, and then advances the task
 * chain. The stage methods are package-visible so that the closures can call them.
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
import org.fenlario.header.storage.volume.backup.APICreateVmFromVmBackupEvent;
import org.fenlario.header.vm.VmInstanceInventory;

class CreateVmFromVmBackupCompletion extends ReturnValueCompletion<VmInstanceInventory> {
    /**
     * Owning task; its manager supplies the message bus the bodies publish on.
     */
    final CreateVmFromVmBackupTask parent;

    private final APICreateVmFromVmBackupEvent evt;
    /**
     * The chain the owning task is running on; both successBody and failBody end by calling next()
     * on it.
     */
    private final SyncTaskChain chain;

    CreateVmFromVmBackupCompletion(CreateVmFromVmBackupTask parent, AsyncBackup backup, AsyncBackup[] backups, APICreateVmFromVmBackupEvent evt, SyncTaskChain chain) {
        super(backup, backups);
        this.parent = parent;
        this.evt = evt;
        this.chain = chain;
        // Runs the thread-context aspect's after-advice on this instance once all fields are set.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success(VmInstanceInventory inv) {
        // async-backup wraps the single-call guard, which wraps the body
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // Slot 0 is this completion and slot 1 the result. The closures take the completion from
        // the arguments handed to run, and the result from slot 1 of this array.
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = inv;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this, new CreateVmFromVmBackupSuccessSingleCallClosure(args));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        // async-backup wraps the single-call guard, which wraps the body
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // Same layout as the success path: slot 0 is this completion and slot 1 the error code.
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this, new CreateVmFromVmBackupFailSingleCallClosure(args));
    }

    void successBody(VmInstanceInventory inv) {
        // The event is published before chain.next(), so the event carrying the inventory is on
        // the bus before the chain moves on.
        evt.setInventory(inv);
        parent.manager.bus.publish(evt);
        chain.next();
    }

    void successSingleCall(VmInstanceInventory inv) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = inv;
        // successBody is reached only through this around advice and the body closure, never by a
        // direct call here.
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(this, new CreateVmFromVmBackupSuccessBodyClosure(args));
    }

    void failBody(ErrorCode errorCode) {
        // Mirrors successBody, but the error code goes on the event instead of an inventory; the
        // chain is advanced on failure too.
        evt.setError(errorCode);
        parent.manager.bus.publish(evt);
        chain.next();
    }

    void failSingleCall(ErrorCode errorCode) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(this, new CreateVmFromVmBackupFailBodyClosure(args));
    }
}

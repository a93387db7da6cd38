/*
 * Chain task that handles an APIUnexportNbdVolumesMsg and is ordered with other tasks on the VM's
 * sync signature. run applies the SetThreadContextAspect before advice and then AsyncBackupAspect
 * through AjcClosure3, which reaches run_aroundBody2. That method applies LogSafeAspect through
 * AjcClosure1, which reaches run_aroundBody0, where the work happens. The body requires the VM to
 * be Stopped and to have a host. If either check fails, it publishes the event with the error and
 * releases the chain at once. Otherwise it queues an operation on the host's CBT queue, and that
 * operation later publishes the event and releases this chain.
 */
package org.fenlario.storage.cbt;

import org.fenlario.core.Platform;
import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.LogSafeAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.thread.ChainTask;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.PassMaskWordsAspect;
import org.fenlario.header.cbt.APIUnexportNbdVolumesEvent;
import org.fenlario.header.cbt.APIUnexportNbdVolumesMsg;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.vm.VmInstanceState;

class CbtBackupManagerImpl$2 extends ChainTask {
    final CbtBackupManagerImpl manager;
    private final APIUnexportNbdVolumesMsg val$msg;

    CbtBackupManagerImpl$2(CbtBackupManagerImpl manager, AsyncBackup backup, AsyncBackup[] backups, APIUnexportNbdVolumesMsg msg) {
        this.manager = manager;
        this.val$msg = msg;
        super(backup, backups);
        try {
            // The HasThreadContextAspect after advice sits in try and the PassMaskWordsAspect
            // after advice in finally, so the second still runs if the first throws.
            HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
        } finally {
            PassMaskWordsAspect.aspectOf().ajc$after$org_fenlario_header_PassMaskWordsAspect$1$a7cdb9ae(this);
        }
    }

    /**
     * The signature is derived from the VM UUID, so the chain orders this task with other tasks
     * that carry the same VM signature.
     */
    public String getSyncSignature() {
        return this.manager.getVmSyncSignature(this.val$msg.getVmInstanceUuid());
    }

    public void run(SyncTaskChain chain) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$11$69ec0bb3(this);
        CbtBackupManagerImpl$2$AjcClosure3 closure = new CbtBackupManagerImpl$2$AjcClosure3(new Object[]{this, chain});
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$12$6ac14efd(this, closure);
    }

    public String getName() {
        // With no arguments, String.format returns the literal unchanged.
        return String.format("prepare-volumes-for-cbt-recovery-task", new Object[0]);
    }

    static final void run_aroundBody0(CbtBackupManagerImpl$2 task, SyncTaskChain chain) {
        APIUnexportNbdVolumesEvent evt = new APIUnexportNbdVolumesEvent(task.val$msg.getId());
        // Any non-null ErrorCode ends the task here, before a host is looked up or a backend is
        // called.
        ErrorCode err = task.manager.validateVmStateForOperation(task.val$msg.getVmInstanceUuid(), VmInstanceState.Stopped, "unexport NBD volumes");
        if (err != null) {
            evt.setError(err);
            task.manager.bus.publish(evt);
            // Every early exit publishes the event and calls chain.next. The queued path does
            // neither here, because the host operation's completion does both later.
            chain.next();
            return;
        }
        String hostUuid = task.manager.getVmHostUuid(task.val$msg.getVmInstanceUuid());
        if (hostUuid == null) {
            evt.setError(Platform.operr("host not found for VM: %s", new Object[]{task.val$msg.getVmInstanceUuid()}));
            task.manager.bus.publish(evt);
            chain.next();
            return;
        }
        // The queue name embeds the host UUID; for host "h1" it is
        // "unexport-nbd-volumes-on-host-h1".
        task.manager.runInCbtHostOperationQueue(hostUuid, task.val$msg, String.format("unexport-nbd-volumes-on-host-%s", new Object[]{hostUuid}), new CbtBackupManagerImpl$2$1(task, task.val$msg, evt, chain));
    }

    static final void run_aroundBody2(CbtBackupManagerImpl$2 task, SyncTaskChain chain) {
        CbtBackupManagerImpl$2$AjcClosure1 closure = new CbtBackupManagerImpl$2$AjcClosure1(new Object[]{task, chain});
        LogSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_LogSafeAspect$1$bd747a33(task, closure);
    }
}

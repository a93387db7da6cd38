/*
 * Completion for an NBD volume unexport that runs on a host queue. On success and on failure
 * alike, it publishes the reply event and then advances both the host chain and the outer VM
 * chain. Each public callback first runs the SetThreadContextAspect before advice and then hands a
 * closure to the AsyncBackupAspect around advice. The static aroundBody methods hold the layered
 * bodies. success_aroundBody2 and fail_aroundBody6 pass a further closure to
 * CompletionSingleCallAspect. success_aroundBody0 and fail_aroundBody4 do the actual publishing
 * and chain release.
 */
package org.fenlario.storage.cbt;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.cbt.APIUnexportNbdVolumesEvent;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;

class CbtBackupManagerImpl$2$1$1 extends Completion {
    final CbtBackupManagerImpl$2$1 operation;
    private final APIUnexportNbdVolumesEvent val$evt;
    private final SyncTaskChain val$hostChain;
    private final SyncTaskChain val$chain;

    CbtBackupManagerImpl$2$1$1(CbtBackupManagerImpl$2$1 operation, AsyncBackup backup, AsyncBackup[] backups, APIUnexportNbdVolumesEvent event, SyncTaskChain hostChain, SyncTaskChain chain) {
        this.operation = operation;
        this.val$evt = event;
        this.val$hostChain = hostChain;
        this.val$chain = chain;
        super(backup, backups);
        // Runs the HasThreadContextAspect after advice once the fields and the superclass
        // constructor are set, so the aspect sees a fully built completion.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        CbtBackupManagerImpl$2$1$1$AjcClosure3 closure = new CbtBackupManagerImpl$2$1$1$AjcClosure3(new Object[]{this});
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this, closure);
    }

    static final void success_aroundBody0(CbtBackupManagerImpl$2$1$1 completion) {
        // The event is published before either chain is released, so the reply goes out before any
        // queued follow-up task can proceed.
        completion.operation.task.manager.bus.publish(completion.val$evt);
        // The host queue is released first and the outer per-VM chain second; both calls are
        // needed, or tasks waiting on either queue stay blocked.
        completion.val$hostChain.next();
        completion.val$chain.next();
    }

    static final void success_aroundBody2(CbtBackupManagerImpl$2$1$1 completion) {
        CbtBackupManagerImpl$2$1$1$AjcClosure1 closure = new CbtBackupManagerImpl$2$1$1$AjcClosure1(new Object[]{completion});
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(completion, closure);
    }

    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        CbtBackupManagerImpl$2$1$1$AjcClosure7 closure = new CbtBackupManagerImpl$2$1$1$AjcClosure7(new Object[]{this, errorCode});
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this, closure);
    }

    static final void fail_aroundBody4(CbtBackupManagerImpl$2$1$1 completion, ErrorCode errorCode) {
        // The same event object built by the task is reused, so the error is set on it before
        // publishing and the reply carries the failure instead of a success.
        completion.val$evt.setError(errorCode);
        completion.operation.task.manager.bus.publish(completion.val$evt);
        completion.val$hostChain.next();
        completion.val$chain.next();
    }

    static final void fail_aroundBody6(CbtBackupManagerImpl$2$1$1 completion, ErrorCode errorCode) {
        CbtBackupManagerImpl$2$1$1$AjcClosure5 closure = new CbtBackupManagerImpl$2$1$1$AjcClosure5(new Object[]{completion, errorCode});
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(completion, closure);
    }
}

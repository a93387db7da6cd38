/*
 * Finishes the stopCdp call made during rollback. Both outcomes call rollback.rollback(), so a
 * failed stop never halts the rollback chain. Each callback runs a thread-context before-advice,
 * then an async-backup around-advice over an outer closure, then a single-call around-advice over
 * an inner closure that calls the plain body. The body runs only if both around-advices proceed.
 * The flow reference is kept, but the bodies use only the rollback handle.
 */
package org.fenlario.storage.cdp;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.errorcode.ErrorCode;

// Completion of stop-cdp during rollback; success and fail run through the async-backup and single-call aspects.
class CdpBackupStorageManagerImpl$45$2 extends Completion {
    final CdpBackupStorageManagerImpl$45 flow;
    private final FlowRollback rollback;

    CdpBackupStorageManagerImpl$45$2(CdpBackupStorageManagerImpl$45 flow, AsyncBackup backup,
            AsyncBackup[] backups, FlowRollback rollback) {
        super(backup, backups);
        this.flow = flow;
        this.rollback = rollback;
        // Comes after the field stores, so the after-advice sees flow and rollback already set.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this,
                new CdpBackupStorageManagerImpl$45$2$AjcClosure3(new Object[]{this}));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this,
                new CdpBackupStorageManagerImpl$45$2$AjcClosure7(new Object[]{this, errorCode}));
    }

    static final void success_aroundBody0(CdpBackupStorageManagerImpl$45$2 completion) {
        // After a successful stop, the rollback chain continues with whatever comes next.
        completion.rollback.rollback();
    }

    static final void success_aroundBody2(CdpBackupStorageManagerImpl$45$2 completion) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(completion,
                new CdpBackupStorageManagerImpl$45$2$AjcClosure1(new Object[]{completion}));
    }

    /**
     * Does the same as the success body, and errorCode is never read here, so nothing passed to
     * the rollback handle records the stop failure.
     */
    static final void fail_aroundBody4(CdpBackupStorageManagerImpl$45$2 completion, ErrorCode errorCode) {
        // a failed stop still lets the rollback go on
        completion.rollback.rollback();
    }

    static final void fail_aroundBody6(CdpBackupStorageManagerImpl$45$2 completion, ErrorCode errorCode) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(completion,
                new CdpBackupStorageManagerImpl$45$2$AjcClosure5(new Object[]{completion, errorCode}));
    }
}

/*
 * Converts the prepare-cdp outcome into a workflow move: success calls trigger.next(), failure
 * calls trigger.fail(errorCode). Both callbacks use the same layering. A thread-context
 * before-advice runs first. Then the async-backup around-advice runs an outer closure (AjcClosure3
 * or AjcClosure7), which applies the single-call around-advice to an inner closure (AjcClosure1 or
 * AjcClosure5). That inner closure finally calls the plain body. If either around-advice does not
 * proceed, the trigger is never touched.
 */
package org.fenlario.storage.cdp;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

// Completion of prepare-cdp; success and fail run through the async-backup and single-call aspects.
class CdpBackupStorageManagerImpl$45$1 extends Completion {
    final CdpBackupStorageManagerImpl$45 flow;
    private final FlowTrigger trigger;

    CdpBackupStorageManagerImpl$45$1(CdpBackupStorageManagerImpl$45 flow, AsyncBackup backup,
            AsyncBackup[] backups, FlowTrigger trigger) {
        super(backup, backups);
        this.flow = flow;
        this.trigger = trigger;
        // Runs after flow and trigger are assigned, so the advice sees a fully set instance.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this,
                new CdpBackupStorageManagerImpl$45$1$AjcClosure3(new Object[]{this}));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this,
                new CdpBackupStorageManagerImpl$45$1$AjcClosure7(new Object[]{this, errorCode}));
    }

    static final void success_aroundBody0(CdpBackupStorageManagerImpl$45$1 completion) {
        // The only place where a successful prepareCdp advances the flow chain.
        completion.trigger.next();
    }

    static final void success_aroundBody2(CdpBackupStorageManagerImpl$45$1 completion) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(completion,
                new CdpBackupStorageManagerImpl$45$1$AjcClosure1(new Object[]{completion}));
    }

    static final void fail_aroundBody4(CdpBackupStorageManagerImpl$45$1 completion, ErrorCode errorCode) {
        // Passes prepareCdp's error straight through, so the chain fails with that cause.
        completion.trigger.fail(errorCode);
    }

    static final void fail_aroundBody6(CdpBackupStorageManagerImpl$45$1 completion, ErrorCode errorCode) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(completion,
                new CdpBackupStorageManagerImpl$45$1$AjcClosure5(new Object[]{completion, errorCode}));
    }
}

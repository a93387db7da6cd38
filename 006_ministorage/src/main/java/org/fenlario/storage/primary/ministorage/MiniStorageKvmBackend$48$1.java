/*
 * Completion for a sync-backing-chain reply that drives a workflow step: success moves the flow
 * trigger to the next step and failure fails the flow with the received error. success and fail
 * first run a SetThreadContextAspect before-hook, then pass an AroundClosure to AsyncBackupAspect
 * whose run reaches success_aroundBody2 or fail_aroundBody6. Those pass a second closure to
 * CompletionSingleCallAspect ending in success_aroundBody0 or fail_aroundBody4. The trigger given
 * to the constructor is the only state those bodies use.
 */
package org.fenlario.storage.primary.ministorage;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

class MiniStorageKvmBackend$48$1 extends ReturnValueCompletion<MiniStorageKvmCommands.SyncBackingChainRsp> {
    MiniStorageKvmBackend$48$1(MiniStorageKvmBackend$48 outer, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger trigger) {
        this.outer = outer;
        this.trigger = trigger;
        super(backup, backups);
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }
    
    final MiniStorageKvmBackend$48 outer;

    private final FlowTrigger trigger;

    @Override
    public void success(MiniStorageKvmCommands.SyncBackingChainRsp ret) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this, new MiniStorageKvmBackend$48$1$AjcClosure3(new Object[]{this, ret}));
    }

    @Override
    public void fail(ErrorCode err) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this, new MiniStorageKvmBackend$48$1$AjcClosure7(new Object[]{this, err}));
    }

    static final void success_aroundBody0(MiniStorageKvmBackend$48$1 ajc$this, MiniStorageKvmCommands.SyncBackingChainRsp ret) {
        // The response content is not examined; any successful reply advances the flow.
        ajc$this.trigger.next();
    }

    static final void success_aroundBody2(MiniStorageKvmBackend$48$1 ajc$this, MiniStorageKvmCommands.SyncBackingChainRsp ret) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(ajc$this, new MiniStorageKvmBackend$48$1$AjcClosure1(new Object[]{ajc$this, ret}));
    }

    static final void fail_aroundBody4(MiniStorageKvmBackend$48$1 ajc$this, ErrorCode err) {
        // The ErrorCode is passed to the trigger as received.
        ajc$this.trigger.fail(err);
    }

    static final void fail_aroundBody6(MiniStorageKvmBackend$48$1 ajc$this, ErrorCode err) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(ajc$this, new MiniStorageKvmBackend$48$1$AjcClosure5(new Object[]{ajc$this, err}));
    }

}

/*
 * Handles the result of activating one volume on the VM's host, after SwitchHostCompletion has
 * deactivated it on the source host, and reports into a shared WhileCompletion loop step.
 * success() and fail() each pass first through SetThreadContextAspect before advice. They then
 * pass through AsyncBackupAspect around advice with a guard closure, whose guard body passes
 * through CompletionSingleCallAspect around advice with a body closure that runs successBody or
 * failBody. Both outcomes end by calling done() on the shared WhileCompletion, and success also
 * drops the volume's key from the failedResults map shared with SwitchHostCompletion.
 */
package org.fenlario.storage.primary.sharedblock;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.vm.VmInstanceInventory;
import org.fenlario.header.volume.VolumeInventory;

class ActivateVolumeCompletion extends Completion {
    private final WhileCompletion compl;
    private final SwitchHostCompletion outer;
    private final VolumeInventory volumeInv;
    /**
     * Map shared with SwitchHostCompletion and the caller, keyed by volume; only the success path
     * here removes the volume's key.
     */
    private final Map failedResults;
    private final VmInstanceInventory inv;

    ActivateVolumeCompletion(SwitchHostCompletion outer, AsyncBackup parent, AsyncBackup[] children, Map failedResults, VolumeInventory volumeInv, WhileCompletion compl, VmInstanceInventory inv) {
        super(parent, children);
        this.outer = outer;
        this.failedResults = failedResults;
        this.volumeInv = volumeInv;
        this.compl = compl;
        this.inv = inv;
        // Runs after every field is assigned, so the advice receives a fully built completion.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success(){
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // Slot 0 holds this completion; the closure takes its target from the args it is run with.
        Object[] state = new Object[1];
        state[0] = this;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this, new ActivateVolumeCompletionSuccessGuardClosure(state));
    }

    @Override
    public void fail(ErrorCode errorCode){
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] state = new Object[2];
        state[0] = this;
        state[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this, new ActivateVolumeCompletionFailGuardClosure(state));
    }

    static final void successBody(ActivateVolumeCompletion owner){
        // Removes the volume's whole key rather than one host entry, and does so before done(), so
        // the entry is already gone when the loop step is reported finished.
        owner.failedResults.remove(owner.volumeInv);
        owner.compl.done();
    }

    static final void successGuardBody(ActivateVolumeCompletion closureThis){
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] state = new Object[1];
        state[0] = closureThis;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(closureThis, new ActivateVolumeCompletionSuccessBodyClosure(state));
    }

    static final void failBody(ActivateVolumeCompletion owner, ErrorCode errorCode){
        SharedBlockKvmBackend.logger.debug(String.format("failed to activate volume[installPath:%s] on host[uuid:%s], because %s", owner.volumeInv.getInstallPath(), owner.inv.getUuid(), errorCode.getDetails()));
        // The error is added before done() so it is recorded by the time this step counts as
        // finished; this path leaves the volume's key in failedResults.
        owner.compl.addError(errorCode);
        owner.compl.done();
    }

    static final void failGuardBody(ActivateVolumeCompletion closureThis, ErrorCode errorCode){
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] state = new Object[2];
        state[0] = closureThis;
        state[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(closureThis, new ActivateVolumeCompletionFailBodyClosure(state));
    }
}

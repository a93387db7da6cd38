/*
 * Handles the result of deactivating a volume on its source host while moving a VM's volume to
 * another host, and on success chains activation on the VM's host. A successful deactivation
 * removes the source host from the volume's per-host map. It then calls backend.activateVolume
 * with an exclusive lock, handing control to a new ActivateVolumeCompletion that shares the same
 * failedResults map and WhileCompletion. A failed deactivation logs, records the error and ends
 * the loop step at once, so no activation is attempted. Calls reach successBody or failBody
 * through the same before advice and two layers of around advice as in ActivateVolumeCompletion.
 */
package org.fenlario.storage.primary.sharedblock;

import java.util.LinkedHashMap;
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

class SwitchHostCompletion extends Completion {
    final SharedBlockKvmBackend backend;
    private final VolumeInventory volumeInv;
    private final String srcHostUuid;
    private final VmInstanceInventory inv;
    private final WhileCompletion compl;
    /**
     * Maps each volume to a LinkedHashMap of per-host entries; successBody needs an entry for
     * volumeInv, since a missing one yields null and the remove call throws NullPointerException.
     */
    private final Map failedResults;

    SwitchHostCompletion(SharedBlockKvmBackend backend, AsyncBackup parent, AsyncBackup[] children, Map failedResults, VolumeInventory volumeInv, String srcHostUuid, VmInstanceInventory inv, WhileCompletion compl) {
        super(parent, children);
        this.backend = backend;
        this.failedResults = failedResults;
        this.volumeInv = volumeInv;
        this.srcHostUuid = srcHostUuid;
        this.inv = inv;
        this.compl = compl;
        // Runs after every field is assigned, so the advice receives a fully built completion.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success(){
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] state = new Object[1];
        state[0] = this;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this, new SwitchHostCompletionSuccessGuardClosure(state));
    }

    @Override
    public void fail(ErrorCode errorCode){
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] state = new Object[2];
        state[0] = this;
        state[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this, new SwitchHostCompletionFailGuardClosure(state));
    }

    static final void successBody(SwitchHostCompletion owner){
        LinkedHashMap volFailedResults = (LinkedHashMap)owner.failedResults.get(owner.volumeInv);
        // Only the source host's entry is dropped here; the volume's own key stays until the
        // activation succeeds.
        volFailedResults.remove(owner.srcHostUuid);
        // The WhileCompletion serves both as the backup parent and as the step the activation
        // completion finishes; done() is left to that completion, so this path never calls it
        // itself.
        owner.backend.activateVolume(owner.volumeInv.getInstallPath(), owner.volumeInv.getPrimaryStorageUuid(), owner.inv.getHostUuid(), LvmlockdLockingType.EXCLUSIVE, false, new ActivateVolumeCompletion(owner, owner.compl, new AsyncBackup[0], owner.failedResults, owner.volumeInv, owner.compl, owner.inv));
    }

    static final void successGuardBody(SwitchHostCompletion closureThis){
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] state = new Object[1];
        state[0] = closureThis;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(closureThis, new SwitchHostCompletionSuccessBodyClosure(state));
    }

    static final void failBody(SwitchHostCompletion closureThis, ErrorCode errorCode){
        // The log names the source host uuid, because the step that failed here is the
        // deactivation on that host.
        SharedBlockKvmBackend.logger.debug(String.format("failed to deactivate volume[installPath:%s] on host[uuid:%s], because %s", closureThis.volumeInv.getInstallPath(), closureThis.srcHostUuid, errorCode.getDetails()));
        // The error is added before done() so the loop has it when the step ends; with no
        // activation following, failedResults keeps both the volume key and the source host entry.
        closureThis.compl.addError(errorCode);
        closureThis.compl.done();
    }

    static final void failGuardBody(SwitchHostCompletion closureThis, ErrorCode errorCode){
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] state = new Object[2];
        state[0] = closureThis;
        state[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(closureThis, new SwitchHostCompletionFailBodyClosure(state));
    }
}

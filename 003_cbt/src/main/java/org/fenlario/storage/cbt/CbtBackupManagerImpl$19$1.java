/*
 * Completion for the take-volumes-backup step. When the queued cbt backup reports its list of
 * volume backup infos, the list shared with the flow is refilled and the flow moves to its next
 * step. On failure, the error code goes to the flow trigger. Both success and fail pass through
 * AsyncBackupAspect and then the single-call guard, reaching the bodies through the numbered
 * AjcClosure objects that carry the completion and its argument.
 */
package org.fenlario.storage.cbt;

import java.util.List;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.cbt.VolumeCbtBackupInfo;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

class CbtBackupManagerImpl$19$1 extends ReturnValueCompletion<List<VolumeCbtBackupInfo>> {
    final CbtBackupManagerImpl$19 flow;
    /**
     * This is the same list object that the flow holds and passes to the backend call; it is
     * refilled in place on success.
     */
    private final List volumeInfos;
    /**
     * Flow trigger that the bodies call next() or fail() on; the flow also passes it as the backup
     * to the base class.
     */
    private final FlowTrigger trigger;

    CbtBackupManagerImpl$19$1(CbtBackupManagerImpl$19 flow, AsyncBackup backup, AsyncBackup[] backups, List volumeInfos, FlowTrigger trigger) {
        super(backup, backups);
        this.flow = flow;
        this.volumeInfos = volumeInfos;
        this.trigger = trigger;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success(List<VolumeCbtBackupInfo> infos) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        // Closure 3 carries this completion and the result list, and its run calls
        // success_aroundBody2.
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this, new CbtBackupManagerImpl$19$1$AjcClosure3(new Object[]{this, infos}));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this, new CbtBackupManagerImpl$19$1$AjcClosure7(new Object[]{this, errorCode}));
    }

    /**
     * The body clears the list and then adds the results, so every holder of this list reference
     * sees the new contents. For example, a list holding 2 entries that is given a 3-entry result
     * ends with exactly those 3. next() comes last, so later steps read the refilled list.
     */
    static final void success_aroundBody0(CbtBackupManagerImpl$19$1 completion, List infos) {
        completion.volumeInfos.clear();
        completion.volumeInfos.addAll(infos);
        completion.trigger.next();
    }

    // routes the call through the single-call guard before reaching the actual body
    static final void success_aroundBody2(CbtBackupManagerImpl$19$1 completion, List infos) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(completion, new CbtBackupManagerImpl$19$1$AjcClosure1(new Object[]{completion, infos}));
    }

    static final void fail_aroundBody4(CbtBackupManagerImpl$19$1 completion, ErrorCode errorCode) {
        // The error code goes to the flow trigger unchanged, and the shared list is left as it
        // was.
        completion.trigger.fail(errorCode);
    }

    /**
     * Guards the fail body in the same way that success_aroundBody2 guards the success body.
     */
    static final void fail_aroundBody6(CbtBackupManagerImpl$19$1 completion, ErrorCode errorCode) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(completion, new CbtBackupManagerImpl$19$1$AjcClosure5(new Object[]{completion, errorCode}));
    }
}

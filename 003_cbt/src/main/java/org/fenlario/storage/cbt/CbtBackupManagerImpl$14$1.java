/*
 * Completion for the export-nbd-volumes-for-recovery step. On success it stores the backend's list
 * of volume CBT backup infos in slot 0 of a shared one-element array and calls trigger.next(). On
 * failure it passes the error code to trigger.fail(). Calls go through thread-context before
 * advice, then AsyncBackupAspect around advice, then CompletionSingleCallAspect around advice. The
 * closures link each layer to the next static body.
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

class CbtBackupManagerImpl$14$1 extends ReturnValueCompletion<List<VolumeCbtBackupInfo>> {
    final CbtBackupManagerImpl$14 this$1;
    /**
     * Array shared with the flow step and the code that built it. The completion writes into index
     * 0, so anything holding the same array can read the infos after the step succeeds.
     */
    private final List[] val$volumeInfos;
    private final FlowTrigger val$trigger;

    CbtBackupManagerImpl$14$1(CbtBackupManagerImpl$14 flow, AsyncBackup backup, AsyncBackup[] backups, List[] volumeInfos, FlowTrigger flowTrigger) {
        super(backup, backups);
        this.this$1 = flow;
        this.val$volumeInfos = volumeInfos;
        this.val$trigger = flowTrigger;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success(List<VolumeCbtBackupInfo> infos) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        Object[] args = new Object[]{this, infos};
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this,
                new CbtBackupManagerImpl$14$1$AjcClosure3(args));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        Object[] args = new Object[]{this, errorCode};
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this,
                new CbtBackupManagerImpl$14$1$AjcClosure7(args));
    }

    static final void success_aroundBody0(CbtBackupManagerImpl$14$1 completion, List infos) {
        // The list is written before next(), so later steps already see it. A failure leaves slot
        // 0 as it was.
        completion.val$volumeInfos[0] = infos;
        completion.val$trigger.next();
    }

    static final void success_aroundBody2(CbtBackupManagerImpl$14$1 completion, List infos) {
        Object[] args = new Object[]{completion, infos};
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(completion,
                new CbtBackupManagerImpl$14$1$AjcClosure1(args));
    }

    static final void fail_aroundBody4(CbtBackupManagerImpl$14$1 completion, ErrorCode errorCode) {
        completion.val$trigger.fail(errorCode);
    }

    static final void fail_aroundBody6(CbtBackupManagerImpl$14$1 completion, ErrorCode errorCode) {
        Object[] args = new Object[]{completion, errorCode};
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(completion,
                new CbtBackupManagerImpl$14$1$AjcClosure5(args));
    }
}

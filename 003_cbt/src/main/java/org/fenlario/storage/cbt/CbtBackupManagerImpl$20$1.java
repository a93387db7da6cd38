/*
 * Completion for the bitmap query in the get-volumes-backup-bitmap flow step. On success, it
 * replaces the contents of the flow's volume list with the backend's result, persists a CBT backup
 * record for the task and bitmap, and moves the flow on. On failure, it fails the flow with the
 * backend's error. Each public callback runs the SetThreadContextAspect before advice and then
 * AsyncBackupAspect. The middle body then runs CompletionSingleCallAspect. Only the innermost
 * bodies, success_aroundBody0 and fail_aroundBody4, touch the list, the record or the trigger.
 */
package org.fenlario.storage.cbt;

import java.util.List;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.cbt.CbtTaskVO;
import org.fenlario.header.cbt.VolumeCbtBackupInfo;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

class CbtBackupManagerImpl$20$1 extends ReturnValueCompletion<List<VolumeCbtBackupInfo>> {
    final CbtBackupManagerImpl$20 flow;
    /**
     * The same list object the enclosing flow holds and passed to the backend; it is updated in
     * place, so holders of that reference see the new entries.
     */
    private final List val$volumeInfos;
    private final CbtTaskVO val$taskVO;
    private final String val$bitmapName;
    private final FlowTrigger val$trigger;

    CbtBackupManagerImpl$20$1(CbtBackupManagerImpl$20 flow, AsyncBackup backup, AsyncBackup[] backups, List volumeInfos, CbtTaskVO taskVO, String bitmapName, FlowTrigger trigger) {
        this.flow = flow;
        this.val$volumeInfos = volumeInfos;
        this.val$taskVO = taskVO;
        this.val$bitmapName = bitmapName;
        this.val$trigger = trigger;
        super(backup, backups);
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void success(List<VolumeCbtBackupInfo> result) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        CbtBackupManagerImpl$20$1$AjcClosure3 closure = new CbtBackupManagerImpl$20$1$AjcClosure3(new Object[]{this, result});
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this, closure);
    }

    static final void success_aroundBody0(CbtBackupManagerImpl$20$1 completion, List result) {
        // Clearing before adding replaces the entries instead of appending. With 3 entries in the
        // list and 3 returned, the list ends with 3, not 6.
        completion.val$volumeInfos.clear();
        completion.val$volumeInfos.addAll(result);
        // The record is written from the refreshed list, so it holds the backend's entries rather
        // than the ones sent in.
        completion.flow.manager.persistVolumeCbtBackupRecord(completion.val$taskVO.getUuid(), completion.val$bitmapName, completion.val$volumeInfos);
        // The flow advances only after persisting. If persistVolumeCbtBackupRecord throws, next is
        // not reached.
        completion.val$trigger.next();
    }

    static final void success_aroundBody2(CbtBackupManagerImpl$20$1 completion, List result) {
        CbtBackupManagerImpl$20$1$AjcClosure1 closure = new CbtBackupManagerImpl$20$1$AjcClosure1(new Object[]{completion, result});
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(completion, closure);
    }

    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        CbtBackupManagerImpl$20$1$AjcClosure7 closure = new CbtBackupManagerImpl$20$1$AjcClosure7(new Object[]{this, errorCode});
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this, closure);
    }

    static final void fail_aroundBody4(CbtBackupManagerImpl$20$1 completion, ErrorCode errorCode) {
        // The backend's error goes to the flow unchanged; no record is written and the list is
        // left as it was.
        completion.val$trigger.fail(errorCode);
    }

    static final void fail_aroundBody6(CbtBackupManagerImpl$20$1 completion, ErrorCode errorCode) {
        CbtBackupManagerImpl$20$1$AjcClosure5 closure = new CbtBackupManagerImpl$20$1$AjcClosure5(new Object[]{completion, errorCode});
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(completion, closure);
    }
}

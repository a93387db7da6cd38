/*
 * Completion handed to the cbt volume destroy call made during rollback of the prepare-cbt-volume
 * flow; its only visible effect is a warning log line carrying the task uuid. Both success and
 * fail pass through AsyncBackupAspect, then the single-call guard, and then the log body, reaching
 * each stage through the numbered AjcClosure objects. The held task is read only for its uuid in
 * the log text.
 */
package org.fenlario.storage.cbt;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.cbt.CbtTaskVO;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;

class CbtBackupManagerImpl$18$2 extends Completion {
    final CbtBackupManagerImpl$18 flow;
    private final CbtTaskVO taskVO;

    CbtBackupManagerImpl$18$2(CbtBackupManagerImpl$18 flow, AsyncBackup backup, AsyncBackup[] backups, CbtTaskVO vo) {
        super(backup, backups);
        this.flow = flow;
        this.taskVO = vo;
        // This is the last constructor statement, so the HasThreadContextAspect advice receives a
        // completion whose flow and task fields are already set.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        // Closure 3 carries only this completion; its run calls success_aroundBody2. The log line
        // is written only if this advice and the single-call advice both proceed.
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this, new CbtBackupManagerImpl$18$2$AjcClosure3(new Object[]{this}));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this, new CbtBackupManagerImpl$18$2$AjcClosure7(new Object[]{this, errorCode}));
    }

    /**
     * The success body logs at warn level too, and nothing is passed back to the flow, because the
     * rollback has already moved on.
     */
    static final void success_aroundBody0(CbtBackupManagerImpl$18$2 completion) {
        CbtBackupManagerImpl.logger.warn(String.format("rollback prepare cbt[uuid %s] volume successfully.", completion.taskVO.getUuid()));
    }

    // routes the call through the single-call guard before reaching the actual body
    static final void success_aroundBody2(CbtBackupManagerImpl$18$2 completion) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(completion, new CbtBackupManagerImpl$18$2$AjcClosure1(new Object[]{completion}));
    }

    /**
     * Only the task uuid is logged; the error code reaches this body but is neither written out
     * nor passed anywhere, so the failure ends here.
     */
    static final void fail_aroundBody4(CbtBackupManagerImpl$18$2 completion, ErrorCode errorCode) {
        CbtBackupManagerImpl.logger.warn(String.format("rollback prepare cbt[uuid %s] volume failed.", completion.taskVO.getUuid()));
    }

    static final void fail_aroundBody6(CbtBackupManagerImpl$18$2 completion, ErrorCode errorCode) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(completion, new CbtBackupManagerImpl$18$2$AjcClosure5(new Object[]{completion, errorCode}));
    }
}

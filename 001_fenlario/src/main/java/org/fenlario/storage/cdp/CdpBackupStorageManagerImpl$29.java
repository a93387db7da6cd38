/*
 * Finishes an asynchronous step for a CDP task. On success it sets the task record to Stopped and
 * Disabled, saves it, passes the refreshed inventory to the wrapped return-value completion, and
 * stops ping tracking for the task UUID. On failure it forwards the error code unchanged. Each
 * public callback first applies the thread-context advice, then hands a closure to the
 * async-backup around advice. The matching static body routes the real work through the
 * single-call around advice. The task record, caller completion and task UUID are captured once
 * and read by both paths.
 */
package org.fenlario.storage.cdp;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.cdp.CdpTaskState;
import org.fenlario.header.storage.cdp.CdpTaskStatus;
import org.fenlario.header.storage.cdp.CdpTaskVO;

class CdpBackupStorageManagerImpl$29 extends Completion {
    final CdpBackupStorageManagerImpl manager;
    private final CdpTaskVO taskVO;
    private final ReturnValueCompletion completion;
    private final String taskUuid;

    /**
     * The thread-context advice runs after every field is assigned, so it sees a fully built
     * completion.
     */
    CdpBackupStorageManagerImpl$29(CdpBackupStorageManagerImpl cdpBackupStorageManagerImpl, AsyncBackup asyncBackup, AsyncBackup[] asyncBackupArr, CdpTaskVO cdpTaskVO, ReturnValueCompletion returnValueCompletion, String taskUuid) {
        super(asyncBackup, asyncBackupArr);
        this.manager = cdpBackupStorageManagerImpl;
        this.taskVO = cdpTaskVO;
        this.completion = returnValueCompletion;
        this.taskUuid = taskUuid;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        // The closure array holds only this; the static bodies reach the task record, completion
        // and manager through it.
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this, new CdpBackupStorageManagerImpl$29$AjcClosure3(new Object[]{this}));
    }

    @Override
    public void fail(final ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this, new CdpBackupStorageManagerImpl$29$AjcClosure7(new Object[]{this, errorCode}));
    }

    static final void success_aroundBody0(CdpBackupStorageManagerImpl$29 self) {
        // Status and state are both set before the save, so updateAndRefresh stores them together.
        self.taskVO.setStatus(CdpTaskStatus.Stopped);
        self.taskVO.setState(CdpTaskState.Disabled);
        // The caller gets the inventory of the refreshed record, not the local object, so it sees
        // the stored values.
        self.completion.success(((CdpTaskVO) self.manager.dbf.updateAndRefresh(self.taskVO)).toInventory());
        // Untracking comes after the caller's completion has been notified, so that callback runs
        // while the task is still tracked.
        self.manager.cdpTaskPingTracker.untrack(self.taskUuid);
    }

    static final void success_aroundBody2(CdpBackupStorageManagerImpl$29 self) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(self, new CdpBackupStorageManagerImpl$29$AjcClosure1(new Object[]{self}));
    }

    static final void fail_aroundBody4(CdpBackupStorageManagerImpl$29 self, ErrorCode errorCode) {
        // On failure the task record is not modified and ping tracking for the task is left in
        // place.
        self.completion.fail(errorCode);
    }

    static final void fail_aroundBody6(CdpBackupStorageManagerImpl$29 self, ErrorCode errorCode) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(self, new CdpBackupStorageManagerImpl$29$AjcClosure5(new Object[]{self, errorCode}));
    }
}

/*
 * Completion given to the hypervisor backend for one CBT backup task: it relays the backend's
 * result to the caller's completion and then advances the task's sync chain. Each entry point runs
 * in layers. First comes the set-thread-context before advice, then the async-backup around advice
 * with closure 3 or 7. Inside that sits the single-call around advice with closure 1 or 5, and
 * last the body that does the work. The constructor stores the caller's completion and the chain,
 * then registers with the thread-context aspect.
 */
package org.fenlario.storage.cbt;

import java.util.List;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.cbt.VolumeCbtBackupInfo;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;

class CbtBackupManagerImpl$23$1 extends ReturnValueCompletion<List<VolumeCbtBackupInfo>> {
    final CbtBackupManagerImpl$23 outer;
    private final ReturnValueCompletion completion;
    private final SyncTaskChain chain;

    CbtBackupManagerImpl$23$1(CbtBackupManagerImpl$23 outer, AsyncBackup asyncBackup, AsyncBackup[] asyncBackupArr, ReturnValueCompletion returnValueCompletion, SyncTaskChain syncTaskChain) {
        super(asyncBackup, asyncBackupArr);
        this.outer = outer;
        this.completion = returnValueCompletion;
        this.chain = syncTaskChain;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success(List<VolumeCbtBackupInfo> infos) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this, new CbtBackupManagerImpl$23$1$AjcClosure3(new Object[]{this, infos}));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this, new CbtBackupManagerImpl$23$1$AjcClosure7(new Object[]{this, errorCode}));
    }

    /**
     * The caller's completion is told first and chain.next() follows, so the result is delivered
     * before the chain moves on.
     */
    static final void success_aroundBody0(CbtBackupManagerImpl$23$1 self, List infos) {
        self.completion.success(infos);
        self.chain.next();
    }

    /**
     * Sends the success body through the single-call aspect's around advice, wrapped in closure 1.
     */
    static final void success_aroundBody2(CbtBackupManagerImpl$23$1 self, List infos) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(self, new CbtBackupManagerImpl$23$1$AjcClosure1(new Object[]{self, infos}));
    }

    /**
     * Failure mirrors success: the error code goes to the caller's completion, then chain.next()
     * is still called, so a failed backup advances the chain just as a successful one does.
     */
    static final void fail_aroundBody4(CbtBackupManagerImpl$23$1 self, ErrorCode errorCode) {
        self.completion.fail(errorCode);
        self.chain.next();
    }

    static final void fail_aroundBody6(CbtBackupManagerImpl$23$1 self, ErrorCode errorCode) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(self, new CbtBackupManagerImpl$23$1$AjcClosure5(new Object[]{self, errorCode}));
    }
}

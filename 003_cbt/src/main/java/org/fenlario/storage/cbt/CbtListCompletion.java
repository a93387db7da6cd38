/*
 * Relays a list of volume CBT backup infos, or an error code, to a wrapped completion, passing
 * each outcome through aspect advice first. success and fail each run thread-context
 * before-advice. Each then hands async-backup around-advice a closure over this and its argument.
 * The static call helpers wrap a further closure in single-call around-advice, while the body
 * helpers forward straight to the wrapped completion.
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
import org.fenlario.header.errorcode.ErrorCode;

/**
 * Hands the volume infos an agent call returned to the caller's completion, through the
 * thread-context, async-backup and single-call advice.
 */
class CbtListCompletion extends ReturnValueCompletion<List<VolumeCbtBackupInfo>> {
    final CbtBackupKvmBackend backend;
    /**
     * Raw-typed target that receives the forwarded list or error code, stored as given by the
     * constructor.
     */
    private final ReturnValueCompletion completion;

    CbtListCompletion(CbtBackupKvmBackend backend, AsyncBackup one, AsyncBackup[] others, ReturnValueCompletion completion) {
        super(one, others);
        this.backend = backend;
        this.completion = completion;
        // Runs after both fields are assigned, so the after-advice sees a fully built instance.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success(List<VolumeCbtBackupInfo> infos) {
        // The thread-context advice comes before the async-backup around-advice, so the context is
        // set before that advice gets the closure.
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this,
                new CbtListCompletionSuccessClosure(new Object[]{this, infos}));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this,
                new CbtListCompletionFailClosure(new Object[]{this, errorCode}));
    }

    /**
     * Static with an explicit self, so a closure holding only an Object[] can still reach the
     * wrapped completion.
     */
    static final void successBody(CbtListCompletion self, List infos) {
        self.completion.success(infos);
    }

    /**
     * Hands single-call around-advice a closure over self and infos instead of calling successBody
     * directly.
     */
    static final void successCall(CbtListCompletion self, List infos) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(self,
                new CbtListCompletionBodyClosure(new Object[]{self, infos}));
    }

    static final void failBody(CbtListCompletion self, ErrorCode errorCode) {
        self.completion.fail(errorCode);
    }

    /**
     * Mirrors successCall for failures, passing self and the error code to the single-call advice.
     */
    static final void failCall(CbtListCompletion self, ErrorCode errorCode) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(self,
                new CbtListCompletionFailBodyClosure(new Object[]{self, errorCode}));
    }
}

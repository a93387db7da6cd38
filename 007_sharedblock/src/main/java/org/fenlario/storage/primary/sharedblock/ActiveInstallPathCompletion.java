/*
 * Adapts an agent call that returns an AgentRsp to a plain Completion. On success the response is
 * dropped and completion.success() is called; on failure the error code is forwarded. Both paths
 * first run the thread-context before advice, then the async-backup around advice holding a
 * closure. That closure calls a middle static body, which wraps the innermost static body in the
 * single-call around advice through a second closure.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;

class ActiveInstallPathCompletion extends ReturnValueCompletion<SharedBlockKvmCommands.AgentRsp> {
    private final Completion completion;

    ActiveInstallPathCompletion(AsyncBackup backup, AsyncBackup[] backups, Completion completion) {
        super(backup, backups);
        this.completion = completion;
        // Registers the instance with the thread-context aspect after the field is set.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    // runs through the thread-context, async-backup and single-call aspects before the body
    @Override
    public void success(SharedBlockKvmCommands.AgentRsp returnValue) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        Object[] args = new Object[]{this, returnValue};
        // The args array holds this at index 0 and returnValue at index 1, the positions the
        // closures read.
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this,
                new ActiveInstallPathCompletionAjcClosure3(args));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        Object[] args = new Object[]{this, errorCode};
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this,
                new ActiveInstallPathCompletionAjcClosure7(args));
    }

    /**
     * This is the innermost success step, reached through Closure1; returnValue is not used.
     */
    static final void success_aroundBody0(ActiveInstallPathCompletion self, SharedBlockKvmCommands.AgentRsp returnValue) {
        self.completion.success();
    }

    /**
     * Reached through Closure3, this step puts success_aroundBody0, via Closure1, inside the
     * single-call around advice.
     */
    static final void success_aroundBody2(ActiveInstallPathCompletion self, SharedBlockKvmCommands.AgentRsp returnValue) {
        Object[] args = new Object[]{self, returnValue};
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(self,
                new ActiveInstallPathCompletionAjcClosure1(args));
    }

    /**
     * This is the innermost failure step, reached through Closure5; the error code goes to the
     * wrapped completion as is.
     */
    static final void fail_aroundBody4(ActiveInstallPathCompletion self, ErrorCode errorCode) {
        self.completion.fail(errorCode);
    }

    /**
     * Reached through Closure7, this step puts fail_aroundBody4, via Closure5, inside the
     * single-call around advice.
     */
    static final void fail_aroundBody6(ActiveInstallPathCompletion self, ErrorCode errorCode) {
        Object[] args = new Object[]{self, errorCode};
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(self,
                new ActiveInstallPathCompletionAjcClosure5(args));
    }
}

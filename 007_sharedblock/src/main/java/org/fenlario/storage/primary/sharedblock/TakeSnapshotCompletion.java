/*
 * Adapts an agent call that returns an AgentRsp to a caller's ReturnValueCompletion. On success
 * the caller gets a newly built TakeSnapshotOnSharedBlockGroupPrimaryStorageReply; on failure the
 * error code is forwarded. Each callback first runs the thread-context before advice, then the
 * async-backup around advice with Closure3 or Closure7. Those closures call the middle static
 * bodies, which wrap the innermost bodies, via Closure1 or Closure5, in the single-call around
 * advice.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;

class TakeSnapshotCompletion extends ReturnValueCompletion<SharedBlockKvmCommands.AgentRsp> {
    private final ReturnValueCompletion completion;

    TakeSnapshotCompletion(AsyncBackup backup, AsyncBackup[] backups, ReturnValueCompletion completion) {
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
                new TakeSnapshotCompletionAjcClosure3(args));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        Object[] args = new Object[]{this, errorCode};
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this,
                new TakeSnapshotCompletionAjcClosure7(args));
    }

    static final void success_aroundBody0(TakeSnapshotCompletion self, SharedBlockKvmCommands.AgentRsp returnValue) {
        // returnValue is not read, so the caller always gets a new reply instance and no data from
        // the agent.
        TakeSnapshotOnSharedBlockGroupPrimaryStorageReply reply = new TakeSnapshotOnSharedBlockGroupPrimaryStorageReply();
        self.completion.success(reply);
    }

    /**
     * Reached through Closure3, this step puts success_aroundBody0, via Closure1, inside the
     * single-call around advice.
     */
    static final void success_aroundBody2(TakeSnapshotCompletion self, SharedBlockKvmCommands.AgentRsp returnValue) {
        Object[] args = new Object[]{self, returnValue};
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(self,
                new TakeSnapshotCompletionAjcClosure1(args));
    }

    /**
     * Reached through Closure5, this step passes the error code to the caller unchanged.
     */
    static final void fail_aroundBody4(TakeSnapshotCompletion self, ErrorCode errorCode) {
        self.completion.fail(errorCode);
    }

    static final void fail_aroundBody6(TakeSnapshotCompletion self, ErrorCode errorCode) {
        Object[] args = new Object[]{self, errorCode};
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(self,
                new TakeSnapshotCompletionAjcClosure5(args));
    }
}

/*
 * Flow error handler that forwards a failed flow's error code to the caller's completion. handle
 * runs the SetThreadContextAspect before-advice, then AsyncBackupAspect's around-advice with a
 * closure that reaches handle_aroundBody0, the only place the completion is failed.
 */
package org.fenlario.storage.primary.sharedblock;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;

class SharedBlockKvmBackend$96 extends FlowErrorHandler {
    final SharedBlockKvmBackend backend;
    /**
     * Caller's completion; this handler only ever calls fail on it, passing the flow's error code
     * unchanged.
     */
    private final Completion completion;

    SharedBlockKvmBackend$96(SharedBlockKvmBackend kvmBackend, AsyncBackup backup, AsyncBackup[] backups, Completion completion) {
        super(backup, backups);
        this.backend = kvmBackend;
        this.completion = completion;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    // the body runs through the async-backup aspect
    public void handle(ErrorCode errCode, Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$17$c80dad98(this,
                new SharedBlockKvmBackend$96$AjcClosure1(new Object[]{this, errCode, data}));
    }

    /**
     * The data map is carried into the body but never read.
     */
    static final void handle_aroundBody0(SharedBlockKvmBackend$96 self, ErrorCode errCode, Map data) {
        self.completion.fail(errCode);
    }
}

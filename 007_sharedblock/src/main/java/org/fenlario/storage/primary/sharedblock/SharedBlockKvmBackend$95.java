/*
 * Flow-done handler that reports a finished flow to the caller's completion as success. handle
 * runs the SetThreadContextAspect before-advice, then AsyncBackupAspect's around-advice with a
 * closure that reaches handle_aroundBody0.
 */
package org.fenlario.storage.primary.sharedblock;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowDoneHandler;

class SharedBlockKvmBackend$95 extends FlowDoneHandler {
    final SharedBlockKvmBackend backend;
    /**
     * Caller's completion; handle_aroundBody0 calls only success on it, never fail.
     */
    private final Completion completion;

    SharedBlockKvmBackend$95(SharedBlockKvmBackend kvmBackend, AsyncBackup backup, AsyncBackup[] backups, Completion completion) {
        super(backup, backups);
        this.backend = kvmBackend;
        this.completion = completion;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    // the body runs through the async-backup aspect
    public void handle(Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$16$e2d8978a(this,
                new SharedBlockKvmBackend$95$AjcClosure1(new Object[]{this, data}));
    }

    /**
     * The flow's data map is passed along but not read.
     */
    static final void handle_aroundBody0(SharedBlockKvmBackend$95 self, Map data) {
        self.completion.success();
    }
}

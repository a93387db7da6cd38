/*
 * Flow-done handler that reports success to a caller's Completion once the whole flow finishes.
 * handle sets the thread context, then runs the async backup around advice with AjcClosure1, whose
 * body calls completion.success. The data map is carried along but never read.
 */
package org.fenlario.storage.primary.ministorage;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowDoneHandler;

class MiniStorageKvmBackend$30 extends FlowDoneHandler {
    final MiniStorageKvmBackend this$0;
    private final Completion completion;

    MiniStorageKvmBackend$30(MiniStorageKvmBackend backend, AsyncBackup backup, AsyncBackup[] backups, Completion completion) {
        this.this$0 = backend;
        this.completion = completion;
        super(backup, backups);
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void handle(Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$16$e2d8978a(this,
                new MiniStorageKvmBackend$30$AjcClosure1(new Object[]{this, data}));
    }

    /**
     * Unlike MiniStorageKvmBackend$3$1, no single-call advice wraps this body, so every handle
     * call that gets through the backup advice reaches completion.success.
     */
    static final void handle_aroundBody0(MiniStorageKvmBackend$30 self, Map data) {
        self.completion.success();
    }
}

/*
 * Flow-done handler that reports a finished flow to the caller's Completion by calling success.
 * handle first runs SetThreadContextAspect's before advice, then gives the data map to
 * AsyncBackupAspect's around advice. That advice reaches handle_aroundBody0 through
 * SharedBlockKvmBackend$103$AjcClosure1.
 */
package org.fenlario.storage.primary.sharedblock;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowDoneHandler;

class SharedBlockKvmBackend$103 extends FlowDoneHandler {
    final SharedBlockKvmBackend backend;
    
    /**
     * Caller's completion; it receives only success, with no result values.
     */
    private final Completion completion;

    SharedBlockKvmBackend$103(SharedBlockKvmBackend backend, AsyncBackup backup, AsyncBackup[] backups, Completion completion) {
        this.backend = backend;
        this.completion = completion;
        super(backup, backups);
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }


    public void handle(Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$16$e2d8978a(this, new SharedBlockKvmBackend$103$AjcClosure1(new Object[]{this,data}));
    }

    
    /**
     * The flow data map is dropped here, so nothing in it reaches the completion.
     */
    static final void handle_aroundBody0(SharedBlockKvmBackend$103 self, Map data) { self.completion.success(); }

    
}

/*
 * Done handler for a workflow that reports success to its completion when the flow calls handle.
 * handle sets the thread context, then wraps the static body in the async-backup around advice,
 * and that body calls completion.success.
 */
package org.fenlario.storage.primary.sharedblock;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowDoneHandler;

class SharedBlockKvmBackend$116 extends FlowDoneHandler {
    final SharedBlockKvmBackend backend;
    
    SharedBlockKvmBackend$116(SharedBlockKvmBackend backend, AsyncBackup backup, AsyncBackup[] backups, Completion completion) {
        super(backup, backups);
        this.backend = backend;
        this.completion = completion;
        
        // Runs after completion is assigned, so the advice sees the finished handler.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }
    private final Completion completion;
    
    public void handle(Map data) {
    SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);
    AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$16$e2d8978a(this, new SharedBlockKvmBackend$116$AjcClosure1(new Object[]{this, data}));
}

    
    static final void handle_aroundBody0(SharedBlockKvmBackend$116 handler, Map data) {
    // The flow's data map is not used; success carries no result.
    handler.completion.success();
}
}

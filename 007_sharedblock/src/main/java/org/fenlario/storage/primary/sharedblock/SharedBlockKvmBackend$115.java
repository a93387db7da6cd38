/*
 * Error handler for a workflow that reports the flow's error code to the completion it was built
 * with. A call first sets the thread context, then passes through the async-backup around advice.
 * Only the static body calls completion.fail.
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

class SharedBlockKvmBackend$115 extends FlowErrorHandler {
    final SharedBlockKvmBackend backend;
    
    SharedBlockKvmBackend$115(SharedBlockKvmBackend backend, AsyncBackup backup, AsyncBackup[] backups, Completion completion) {
        super(backup, backups);
        this.backend = backend;
        this.completion = completion;
        
        // Runs after completion is assigned, so the advice sees a complete handler.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }
    private final Completion completion;
    
    public void handle(ErrorCode errCode, Map data) {
    SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(this);
    // The closure captures this, errCode and data as state[0..2] for handle_aroundBody0.
    AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$17$c80dad98(this, new SharedBlockKvmBackend$115$AjcClosure1(new Object[]{this, errCode, data}));
}

    
    static final void handle_aroundBody0(SharedBlockKvmBackend$115 handler, ErrorCode errCode, Map data) {
    // The data map is ignored; only the error code is forwarded.
    handler.completion.fail(errCode);
}
}

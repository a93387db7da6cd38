/*
 * Error handler of the block-commit share flow: when the flow fails, it forwards the error code
 * unchanged to the caller's completion. As in the done handler, handle sets thread context first,
 * then lets AsyncBackupAspect wrap the body. The body is reached through a closure that holds the
 * handler, the error code and the data.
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

class SharedBlockKvmBackend$163$5 extends FlowErrorHandler {
    SharedBlockKvmBackend$163$5(SharedBlockKvmBackend$163 outer, org.fenlario.header.core.AsyncBackup backup, org.fenlario.header.core.AsyncBackup[] backups, Completion completion) {
        super(backup, backups);
        this.outer = outer;
        this.completion = completion;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    final SharedBlockKvmBackend$163 outer;
    private final Completion completion;
    
    public void handle(ErrorCode errCode, Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$17$c80dad98(this,
                new SharedBlockKvmBackend$163$5$AjcClosure1(new Object[]{this, errCode, data}));
    }

    static final void handle_aroundBody0(SharedBlockKvmBackend$163$5 handler, ErrorCode errCode, Map data) {
        // No cleanup happens here; the error goes straight to the caller, and the workflow data is
        // not used.
        handler.completion.fail(errCode);
    }
}

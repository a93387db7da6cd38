/*
 * Flow error handler that passes a failed flow's error code on to the caller's
 * ReturnValueCompletion. handle sets the thread context first. It then wraps this handler, the
 * error code and the data map in an AjcClosure1 and runs it under AsyncBackupAspect's around
 * advice.
 */
package org.fenlario.storage.primary.sharedblock;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;

class SharedBlockKvmBackend$154 extends FlowErrorHandler {
    final SharedBlockKvmBackend this$0;
    private final ReturnValueCompletion val$completion;

    SharedBlockKvmBackend$154(SharedBlockKvmBackend backend, AsyncBackup backup, AsyncBackup[] backups, ReturnValueCompletion completion) {
        super(backup, backups);
        this.this$0 = backend;
        this.val$completion = completion;
        // This runs only after both fields are assigned, so the thread-context step sees a fully
        // built handler.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }
    public void handle(ErrorCode errCode, Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(this);
        AsyncBackupAspect aspectOf=AsyncBackupAspect.aspectOf();
        SharedBlockKvmBackend$154 ajc$this=this;
        Object[] args={ajc$this,errCode,data};
        aspectOf.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$17$c80dad98(this, new SharedBlockKvmBackend$154$AjcClosure1(args));
        
    }
    /**
     * The data map is ignored. errCode reaches fail exactly as received.
     */
    static final void handle_aroundBody0(SharedBlockKvmBackend$154 ajc$this, ErrorCode errCode, Map data) {
        ajc$this.val$completion.fail(errCode);
    }
}

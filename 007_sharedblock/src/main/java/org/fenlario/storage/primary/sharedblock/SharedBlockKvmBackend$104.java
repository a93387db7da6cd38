/*
 * Flow error handler that passes a flow's failure to the caller's Completion by calling fail with
 * the same error code. handle first runs SetThreadContextAspect's before advice, then gives the
 * error code and data map to AsyncBackupAspect's around advice. That advice reaches
 * handle_aroundBody0 through SharedBlockKvmBackend$104$AjcClosure1.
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

class SharedBlockKvmBackend$104 extends FlowErrorHandler {
    final SharedBlockKvmBackend backend;
    
    /**
     * Caller's completion; it receives only fail, with the error code unchanged.
     */
    private final Completion completion;

    SharedBlockKvmBackend$104(SharedBlockKvmBackend backend, AsyncBackup backup, AsyncBackup[] backups, Completion completion) {
        this.backend = backend;
        this.completion = completion;
        super(backup, backups);
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }


    public void handle(ErrorCode err, Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$17$c80dad98(this, new SharedBlockKvmBackend$104$AjcClosure1(new Object[]{this,err,data}));
    }

    
    /**
     * The flow data map is dropped; only the error code reaches the completion.
     */
    static final void handle_aroundBody0(SharedBlockKvmBackend$104 self, ErrorCode err, Map data) { self.completion.fail(err); }

    
}

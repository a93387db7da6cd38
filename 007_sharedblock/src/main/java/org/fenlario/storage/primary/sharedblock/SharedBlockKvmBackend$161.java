/*
 * A flow error handler that forwards a flow failure to a captured Completion. handle first runs
 * the thread-context before-advice, then hands the body to the AsyncBackup around advice through
 * SharedBlockKvmBackend$161$AjcClosure1, built from this handler, the error code and the data. The
 * closure calls handleBody, which fails the completion with the same error code and does not use
 * the data map.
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

class SharedBlockKvmBackend$161 extends FlowErrorHandler {

    SharedBlockKvmBackend$161(SharedBlockKvmBackend backend,AsyncBackup backup, AsyncBackup[] backups, Completion completion) {
        super(backup, backups);
        this.backend = backend;
        this.completion = completion;
        // Runs the thread-context after-advice at the end of construction, once every field has
        // been set.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }
    private final Completion completion;

    final SharedBlockKvmBackend backend;

    // runs the body through the AsyncBackup aspect
    public void handle(ErrorCode errCode, Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$17$c80dad98(this, new SharedBlockKvmBackend$161$AjcClosure1(new Object[] { this, errCode, data }));
    }

    static final void handleBody(SharedBlockKvmBackend$161 ajc$this, ErrorCode errCode, Map data) {
        ajc$this.completion.fail(errCode);
    }
}

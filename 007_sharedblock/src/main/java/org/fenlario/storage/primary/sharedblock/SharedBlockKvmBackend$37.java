/*
 * Workflow error handler: when the flow fails, handle sets thread context and then runs, under the
 * async-backup around-advice, a body that passes the error code to the stored completion's fail.
 * The data map goes into the closure, but the body does not read it.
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

class SharedBlockKvmBackend$37 extends FlowErrorHandler {
    final SharedBlockKvmBackend this$0;
    private final Completion completion;

    SharedBlockKvmBackend$37(final SharedBlockKvmBackend backend, AsyncBackup backup, AsyncBackup[] backups, Completion completion) {
        this.this$0 = backend;
        this.completion = completion;
        super(backup, backups);
        // This runs last, after both fields and the superclass are set up, so the aspect sees a
        // fully built handler.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void handle(ErrorCode errCode, Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(this);
        // the actual body runs inside the async-backup aspect via the closure
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$17$c80dad98(this, new SharedBlockKvmBackend$37$AjcClosure1(new Object[]{this, errCode, data}));
    }

    /**
     * This is the real handler body and is reached only through the closure. It forwards errCode
     * unchanged to completion.fail, so the caller gets the flow's own error.
     */
    static final void handle_aroundBody0(SharedBlockKvmBackend$37 ajc$this, ErrorCode errCode, Map data) {
        ajc$this.completion.fail(errCode);
    }
}

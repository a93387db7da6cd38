/*
 * Flow error handler that passes a flow failure on to a waiting completion. handle runs the
 * thread-context before advice, then gives the async-backup around advice a closure holding this
 * handler, the error code and the flow data.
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

class TakeoverErrorHandler extends FlowErrorHandler {
    final SharedBlockKvmBackend backend;
    private final ReturnValueCompletion completion;

    TakeoverErrorHandler(SharedBlockKvmBackend backend, AsyncBackup backup, ReturnValueCompletion completion) {
        super(backup);
        this.backend = backend;
        this.completion = completion;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void handle(ErrorCode errCode, Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$17$c80dad98(this,
                new TakeoverErrorHandlerAjcClosure1(new Object[]{this, errCode, data}));
    }

    // actual handler body, run inside the async-backup advice
    static final void handle_aroundBody0(TakeoverErrorHandler handler, ErrorCode errCode, Map data) {
        // Only the error code reaches the completion; the flow data map is not read here.
        handler.completion.fail(errCode);
    }
}

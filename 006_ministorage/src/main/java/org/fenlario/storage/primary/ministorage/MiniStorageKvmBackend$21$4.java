/*
 * Error handler for the root-volume shared flow. When a step fails, it passes the error code
 * unchanged to the caller's callback. Like the done handler, it registers with the thread-context
 * aspect when it is built and restores that context in handle. It then runs its one-line body
 * inside the async backup aspect's around advice through a closure.
 */
package org.fenlario.storage.primary.ministorage;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;

class MiniStorageKvmBackend$21$4 extends FlowErrorHandler {
    final MiniStorageKvmBackend$21 shareFlow;
    private final ReturnValueCompletion completion;

    MiniStorageKvmBackend$21$4(MiniStorageKvmBackend$21 shareFlow, AsyncBackup backup, AsyncBackup[] backups,
            ReturnValueCompletion completion) {
        super(backup, backups);
        this.shareFlow = shareFlow;
        this.completion = completion;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void handle(ErrorCode errCode, Map data) {
        // restore the thread context, then run the body inside the async backup advice
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // Slots 1 and 2 must stay the error code and the data map, because the closure casts them
        // in that order.
        Object[] state = new Object[3];
        state[0] = this;
        state[1] = errCode;
        state[2] = data;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$17$c80dad98(this,
                new MiniStorageKvmBackend$21$4$AjcClosure1(state));
    }

    static final void handle_aroundBody0(MiniStorageKvmBackend$21$4 handler, ErrorCode errCode, Map data) {
        handler.completion.fail(errCode);
    }
}

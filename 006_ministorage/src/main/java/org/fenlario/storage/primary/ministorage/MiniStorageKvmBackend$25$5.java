/*
 * Handles a failed volume-download flow by failing the caller's completion with the flow's error
 * code. As with the done handler, construction registers with HasThreadContextAspect. handle
 * restores the thread context before the body runs through AsyncBackupAspect's around advice.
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

class MiniStorageKvmBackend$25$5 extends FlowErrorHandler {
    /**
     * The data map is ignored; only the error code reaches the caller.
     */
    static final void handle_aroundBody0(MiniStorageKvmBackend$25$5 self, ErrorCode errCode, Map data) {
        self.completion.fail(errCode);
    }

    MiniStorageKvmBackend$25$5(MiniStorageKvmBackend$25 flow, AsyncBackup one, AsyncBackup[] others, ReturnValueCompletion completion) {
        super(one, others);
        outer=flow;
        this.completion=completion;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void handle(ErrorCode errCode, Map data) {
        // restore the thread context, then run the body through the async backup advice
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // Slot order must match MiniStorageKvmBackend$25$5$AjcClosure1, which reads the error code
        // from index 1 and the data map from index 2.
        Object[] state = new Object[3];
        state[0] = this;
        state[1] = errCode;
        state[2] = data;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$17$c80dad98(this,
                new MiniStorageKvmBackend$25$5$AjcClosure1(state));
    }

    final MiniStorageKvmBackend$25 outer;
    private final ReturnValueCompletion completion;
}

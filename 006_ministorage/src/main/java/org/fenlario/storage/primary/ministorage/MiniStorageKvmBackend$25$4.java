/*
 * Handles the successful end of the volume-download flow by passing the flow's shared reply to the
 * caller's completion. The constructor registers the handler with HasThreadContextAspect. When
 * handle runs, it restores the thread context first. It then runs the real work,
 * handle_aroundBody0, as a closure under AsyncBackupAspect's around advice, so that advice decides
 * how the body is called.
 */
package org.fenlario.storage.primary.ministorage;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowDoneHandler;

class MiniStorageKvmBackend$25$4 extends FlowDoneHandler {
    /**
     * Reads reply from the enclosing flow at call time, so it reports whatever was written into
     * that shared reply before the flow finished.
     */
    static final void handle_aroundBody0(MiniStorageKvmBackend$25$4 self, Map data) {
        self.completion.success(self.outer.reply);
    }

    MiniStorageKvmBackend$25$4(MiniStorageKvmBackend$25 flow, AsyncBackup one, AsyncBackup[] others, ReturnValueCompletion completion) {
        super(one, others);
        outer=flow;
        this.completion=completion;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void handle(Map data) {
        // restore the thread context, then run the body through the async backup advice
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] state = new Object[2];
        state[0] = this;
        state[1] = data;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$16$e2d8978a(this,
                new MiniStorageKvmBackend$25$4$AjcClosure1(state));
    }

    final MiniStorageKvmBackend$25 outer;
    private final ReturnValueCompletion completion;
}

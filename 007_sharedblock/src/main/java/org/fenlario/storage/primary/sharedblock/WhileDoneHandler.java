/*
 * Flow done handler that tells its WhileCompletion the current iteration is finished. Thread
 * context is set first, then the done call runs under AsyncBackupAspect through
 * WhileDoneHandlerClosure1.
 */
package org.fenlario.storage.primary.sharedblock;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.core.workflow.FlowDoneHandler;

class WhileDoneHandler extends FlowDoneHandler {
    final SharedBlockKvmBackend backend;
    private final WhileCompletion whileCompletion;

    WhileDoneHandler(SharedBlockKvmBackend backend, AsyncBackup one, AsyncBackup[] others, WhileCompletion whileCompletion) {
        super(one, others);
        this.backend = backend;
        this.whileCompletion = whileCompletion;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void handle(Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);
        // the body runs through the AsyncBackup aspect
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = data;
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$16$e2d8978a(this,
                new WhileDoneHandlerClosure1(args));
    }

    /**
     * The flow data map is not read; the iteration is marked done regardless of what the flow left
     * in it.
     */
    static final void handle_aroundBody0(WhileDoneHandler handler, Map data) {
        handler.whileCompletion.done();
    }
}

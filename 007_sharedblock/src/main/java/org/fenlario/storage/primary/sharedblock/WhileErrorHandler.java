/*
 * Flow error handler that, like WhileDoneHandler, only calls done on its WhileCompletion, so a
 * failing flow ends the loop iteration the same way a successful one does. Thread context is set
 * first, then the call runs under AsyncBackupAspect through WhileErrorHandlerClosure1.
 */
package org.fenlario.storage.primary.sharedblock;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;

class WhileErrorHandler extends FlowErrorHandler {
    final SharedBlockKvmBackend backend;
    private final WhileCompletion whileCompletion;

    WhileErrorHandler(SharedBlockKvmBackend backend, AsyncBackup one, AsyncBackup[] others, WhileCompletion whileCompletion) {
        super(one, others);
        this.backend = backend;
        this.whileCompletion = whileCompletion;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void handle(ErrorCode errCode, Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(this);
        // the body runs through the AsyncBackup aspect
        Object[] args = new Object[3];
        args[0] = this;
        args[1] = errCode;
        args[2] = data;
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$17$c80dad98(this,
                new WhileErrorHandlerClosure1(args));
    }

    /**
     * Neither errCode nor data is forwarded, so the WhileCompletion receives no error from this
     * handler.
     */
    static final void handle_aroundBody0(WhileErrorHandler handler, ErrorCode errCode, Map data) {
        handler.whileCompletion.done();
    }
}

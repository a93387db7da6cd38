/*
 * Forwards a flow failure to a FutureCompletion: handle() passes through SetThreadContextAspect
 * before advice, then AsyncBackupAspect around advice with a closure that runs handleBody.
 */
package org.fenlario.storage.primary.sharedblock;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.FutureCompletion;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;

class CompletionFailHandler extends FlowErrorHandler {

    final SharedBlockKvmBackend backend;
    private final FutureCompletion completion;

    CompletionFailHandler(SharedBlockKvmBackend backend, AsyncBackup parent, AsyncBackup[] children, FutureCompletion completion) {
        super(parent, children);
        this.backend = backend;
        this.completion = completion;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void handle(ErrorCode errCode, Map data){
        // The state array holds this handler, the error code and the data map in slots 0 to 2,
        // matching the slots the closure reads.
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] state = new Object[3];
        state[0] = this;
        state[1] = errCode;
        state[2] = data;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$17$c80dad98(this, new CompletionFailHandlerHandleClosure(state));
    }

    /**
     * Only the error code is forwarded, unchanged; the flow data map is not used, and the handler
     * never reports success.
     */
    static final void handleBody(CompletionFailHandler closureThis, ErrorCode errCode, Map data){
        closureThis.completion.fail(errCode);
    }
}

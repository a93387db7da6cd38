/*
 * Error handler of the root-volume flow: any step failure is passed unchanged to the caller's
 * completion. handle sets the thread context first, then wraps the body in AsyncBackupAspect's
 * around advice through a closure that calls handle_aroundBody0.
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

class SharedBlockKvmBackend$16$4 extends FlowErrorHandler {
    final SharedBlockKvmBackend$16 flow;
    private final ReturnValueCompletion completion;
    SharedBlockKvmBackend$16$4(SharedBlockKvmBackend$16 flow, AsyncBackup asyncBackup, AsyncBackup[] asyncBackupArray,
            ReturnValueCompletion returnValueCompletion) {
        this.flow = flow;
        this.completion = returnValueCompletion;
        super(asyncBackup, asyncBackupArray);
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }
    static final void handle_aroundBody0(SharedBlockKvmBackend$16$4 self, ErrorCode errorCode, Map data) {
        // The data map is ignored; only the error code reaches the caller.
        self.completion.fail(errorCode);
    }
    @Override
    public void handle(ErrorCode errorCode, Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(this);
        AsyncBackupAspect asyncBackupAspect = AsyncBackupAspect.aspectOf();
        // The closure reads the error from state[1] and the data from state[2].
        Object[] state = new Object[]{this, errorCode, data};
        asyncBackupAspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$17$c80dad98(this, new SharedBlockKvmBackend$16$4$AjcClosure1(state));
    }
}

/*
 * Error handler of the download flow: when a step fails its trigger, the error code is forwarded
 * to the caller's completion. handle runs the SetThreadContextAspect before-advice, then gives
 * itself, the error and the flow data to the AsyncBackupAspect around-advice through AjcClosure1.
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

class SharedBlockKvmBackend$23$6 extends FlowErrorHandler {
    final SharedBlockKvmBackend$23 this$1;
    private final ReturnValueCompletion val$completion;

    SharedBlockKvmBackend$23$6(SharedBlockKvmBackend$23 outer, AsyncBackup backup, AsyncBackup[] backups, ReturnValueCompletion completion) {
        this.this$1 = outer;
        this.val$completion = completion;
        super(backup, backups);
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void handle(ErrorCode errCode, Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(this);
        AsyncBackupAspect aspectOf = AsyncBackupAspect.aspectOf();
        SharedBlockKvmBackend$23$6$AjcClosure1 closure = new SharedBlockKvmBackend$23$6$AjcClosure1(new Object[]{this, errCode, data});
        aspectOf.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$17$c80dad98(this, closure);
    }

    static final void handle_aroundBody0(SharedBlockKvmBackend$23$6 self, ErrorCode errorCode, Map data) {
        // The error is passed on as received. A failed agent response therefore arrives wrapped by
        // operr, while a failure of the call itself arrives as its original code; the flow data is
        // ignored.
        self.val$completion.fail(errorCode);
    }
}

/*
 * Ends a failed flow by passing its error code to the captured completion; the flow's data map is
 * ignored. handle sets the thread context and packs itself, the error code and the map into a
 * three-slot array. It hands a closure over that array to the async-backup aspect, which reaches
 * handle_aroundBody0. No other cleanup happens here.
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

class SharedBlockKvmBackend$41 extends FlowErrorHandler {
    final SharedBlockKvmBackend this$0;
    private final Completion val$completion;

    SharedBlockKvmBackend$41(SharedBlockKvmBackend backend, AsyncBackup backup, AsyncBackup[] backups,
            Completion completion) {
        super(backup, backups);
        this.this$0 = backend;
        this.val$completion = completion;
        // This is the constructor's last step, so the thread-context aspect receives the handler
        // after both fields are assigned.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    // woven entry point: the body runs through the thread-context and async-backup aspects
    public void handle(ErrorCode errCode, Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[3];
        args[0] = this;
        args[1] = errCode;
        // The closure reads the error code from slot 1 and the map from slot 2, so these indexes
        // must stay in step with it.
        args[2] = data;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$17$c80dad98(this,
                new SharedBlockKvmBackend$41$AjcClosure1(args));
    }

    static final void handle_aroundBody0(SharedBlockKvmBackend$41 handler, ErrorCode errCode, Map data) {
        // The completion gets exactly the flow's error code, not wrapped or replaced.
        handler.val$completion.fail(errCode);
    }
}

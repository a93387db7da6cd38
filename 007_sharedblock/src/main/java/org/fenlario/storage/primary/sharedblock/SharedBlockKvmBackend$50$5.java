/*
 * Error handler of the create-template share flow. It passes the failing step's error code
 * straight to the caller's completion and ignores the flow data map. handle applies the thread
 * context before advice, then the async backup around advice, which receives the handler, error
 * code and data packed into one closure.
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

class SharedBlockKvmBackend$50$5 extends FlowErrorHandler {
    final SharedBlockKvmBackend$50 outer;
    private final ReturnValueCompletion completion;

    SharedBlockKvmBackend$50$5(SharedBlockKvmBackend$50 shareFlow, AsyncBackup backup, AsyncBackup[] backups, ReturnValueCompletion completion) {
        this.outer = shareFlow;
        this.completion = completion;
        super(backup, backups);
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    // Woven body, called back by the AspectJ around closure.
    static final void handle_aroundBody0(SharedBlockKvmBackend$50$5 target, ErrorCode errCode, Map data) {
        // No reply is built on failure; the completion gets only the error code.
        target.completion.fail(errCode);
    }

    public void handle(ErrorCode errCode, Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(this);
        // The closure's state array keeps the order handler, error code, data, which the closure's
        // run method reads back by index.
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$17$c80dad98(this, new SharedBlockKvmBackend$50$5$AjcClosure1(new Object[]{this, errCode, data}));
    }
}

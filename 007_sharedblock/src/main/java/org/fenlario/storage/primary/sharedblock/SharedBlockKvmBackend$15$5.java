/*
 * Reports a failed snapshot-pull flow to the caller by passing the flow's error code straight to
 * the completion.
 */
package org.fenlario.storage.primary.sharedblock;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;

class SharedBlockKvmBackend$15$5 extends FlowErrorHandler {
    final SharedBlockKvmBackend$15 outer;
    private final ReturnValueCompletion completion;

    SharedBlockKvmBackend$15$5(SharedBlockKvmBackend$15 outer, AsyncBackup backup, AsyncBackup[] backups, ReturnValueCompletion completion) {
        super(backup, backups);
        this.outer = outer;
        this.completion = completion;
    }

    @Override
    public void handle(ErrorCode errCode, Map data) {
        // The flow data map is ignored, and the error code is forwarded unchanged.
        completion.fail(errCode);
    }
}

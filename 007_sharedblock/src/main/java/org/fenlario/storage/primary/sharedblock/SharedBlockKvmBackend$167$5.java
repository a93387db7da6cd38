/*
 * Error handler for the offline pull flow. It fails the caller's ReturnValueCompletion with the
 * error code the flow reports.
 */
package org.fenlario.storage.primary.sharedblock;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;

/** A step of the pull failed: the error reaches the caller unchanged. */
class SharedBlockKvmBackend$167$5 extends FlowErrorHandler {
    final SharedBlockKvmBackend$167 outer;
    private final ReturnValueCompletion completion;

    SharedBlockKvmBackend$167$5(SharedBlockKvmBackend$167 outer, AsyncBackup backup, AsyncBackup[] backups, ReturnValueCompletion completion) {
        super(backup, backups);
        this.outer = outer;
        this.completion = completion;
    }

    @Override
    public void handle(ErrorCode errCode, Map data) {
        // The enclosing flow passes the same completion as this handler's backup object and as the
        // target failed here.
        completion.fail(errCode);
    }
}

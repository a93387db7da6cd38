/*
 * Error handler that forwards the flow's ErrorCode to the caller's ReturnValueCompletion
 * unchanged.
 */
package org.fenlario.storage.primary.sharedblock;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;

class SharedBlockKvmBackend$37$6 extends FlowErrorHandler {
    final SharedBlockKvmBackend$37 outer;
    private final ReturnValueCompletion completion;

    SharedBlockKvmBackend$37$6(SharedBlockKvmBackend$37 outer, AsyncBackup backup, AsyncBackup[] backups,
            ReturnValueCompletion completion) {
        super(backup, backups);
        this.outer = outer;
        this.completion = completion;
    }

    @Override
    public void handle(ErrorCode errCode, Map data) {
        // The data map is not consulted, and no partial reply is returned.
        completion.fail(errCode);
    }

}

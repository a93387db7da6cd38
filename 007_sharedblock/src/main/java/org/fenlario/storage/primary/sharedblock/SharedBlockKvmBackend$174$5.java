/*
 * Error handler for the commit flow. The error that ended the flow goes unchanged to the caller's
 * completion, and the reply object is never sent.
 */
package org.fenlario.storage.primary.sharedblock;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;

class SharedBlockKvmBackend$174$5 extends FlowErrorHandler {
    SharedBlockKvmBackend$174$5(SharedBlockKvmBackend$174 parent, AsyncBackup backup, AsyncBackup[] backups,
            ReturnValueCompletion completion) {
        outer = parent;
        this.completion = completion;
        super(backup, backups);
    }

    final SharedBlockKvmBackend$174 outer;
    
    private final ReturnValueCompletion completion;

    public void handle(ErrorCode errCode, Map data) {
        completion.fail(errCode);
    }
}

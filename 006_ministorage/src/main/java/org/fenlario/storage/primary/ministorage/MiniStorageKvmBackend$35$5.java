/*
 * AspectJ error handler for a flow: any flow failure is forwarded to the captured completion, so
 * the caller of the flow sees the same error code.
 */
package org.fenlario.storage.primary.ministorage;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;

class MiniStorageKvmBackend$35$5 extends FlowErrorHandler {
    final MiniStorageKvmBackend$35 this$1;
    
    private final ReturnValueCompletion val$completion;
    
    /**
     * The AsyncBackup arguments go unchanged to FlowErrorHandler; only outer and completion are
     * kept here.
     */
    MiniStorageKvmBackend$35$5(final MiniStorageKvmBackend$35 outer, final AsyncBackup backup, final AsyncBackup[] backups, final ReturnValueCompletion completion) {
        this.this$1 = outer;
        this.val$completion = completion;
        super(backup, backups);
    }
    
    /**
     * The data map is ignored; only errCode is passed on, through a fail call on val$completion.
     */
    public void handle(final ErrorCode errCode, final Map data) {
        this.val$completion.fail(errCode);
    }
}

/*
 * Error handler for the second shared flow. When a step fails, it passes the error code unchanged
 * to the caller's completion. It uses neither the data map nor the shared flow.
 */
package org.fenlario.storage.primary.ministorage;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;

class MiniStorageKvmBackend$22$4 extends FlowErrorHandler {
    final MiniStorageKvmBackend$22 shareFlow;
    private final ReturnValueCompletion completion;

    MiniStorageKvmBackend$22$4(MiniStorageKvmBackend$22 shareFlow, AsyncBackup backup, AsyncBackup[] backups,
            ReturnValueCompletion completion) {
        super(backup, backups);
        this.shareFlow = shareFlow;
        this.completion = completion;
    }

    @Override
    public void handle(ErrorCode errCode, Map data) {
        completion.fail(errCode);
    }
}

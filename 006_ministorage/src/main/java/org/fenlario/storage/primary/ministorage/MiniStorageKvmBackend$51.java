/*
 * Ends a failed flow by forwarding its ErrorCode straight to the outer completion's fail. Unlike
 * the error handlers $5 and $50, handle() calls no aspects and ignores the data map.
 */
package org.fenlario.storage.primary.ministorage;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;

class MiniStorageKvmBackend$51 extends FlowErrorHandler {
    private final ReturnValueCompletion completion;
    final MiniStorageKvmBackend backend;

    MiniStorageKvmBackend$51(MiniStorageKvmBackend outer, AsyncBackup backup, AsyncBackup[] backups, ReturnValueCompletion outerCompletion) {
        backend = outer;
        completion = outerCompletion;
        super(backup, backups);
    }

    public void handle(ErrorCode code, Map data) {
        completion.fail(code);
    }
}

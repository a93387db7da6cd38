/*
 * Error handler for the download chain: fails the caller's completion with the error code that
 * stopped the chain. Unlike the $25 handlers, it calls the completion directly, with no
 * thread-context restore or around advice.
 */
package org.fenlario.storage.primary.ministorage;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;

class MiniStorageKvmBackend$26$5 extends FlowErrorHandler {
    @Override
    public void handle(ErrorCode errCode, Map data) {
        completion.fail(errCode);
    }

    MiniStorageKvmBackend$26$5(MiniStorageKvmBackend$26 flow, AsyncBackup one, AsyncBackup[] others, ReturnValueCompletion completion) {
        super(one, others);
        this.flow=flow;
        this.completion=completion;
    }

    final MiniStorageKvmBackend$26 flow;
    private final ReturnValueCompletion completion;
}

/*
 * Done handler for the download chain: returns the flow's shared reply, which the download
 * callback filled with format and install path, to the caller's completion. The data map is not
 * read.
 */
package org.fenlario.storage.primary.ministorage;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowDoneHandler;

class MiniStorageKvmBackend$26$4 extends FlowDoneHandler {
    @Override
    public void handle(Map data) {
        completion.success(flow.reply);
    }

    MiniStorageKvmBackend$26$4(MiniStorageKvmBackend$26 flow, AsyncBackup one, AsyncBackup[] others, ReturnValueCompletion completion) {
        super(one, others);
        this.flow=flow;
        this.completion=completion;
    }

    final MiniStorageKvmBackend$26 flow;
    private final ReturnValueCompletion completion;
}

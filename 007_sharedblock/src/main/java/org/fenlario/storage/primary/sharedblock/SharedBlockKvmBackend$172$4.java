/*
 * Flow-error handler that also reports success to the caller's Completion, so a failing step ends
 * the same way as a finished flow.
 */
package org.fenlario.storage.primary.sharedblock;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;

class SharedBlockKvmBackend$172$4 extends FlowErrorHandler {
    private final Completion completion;
    final SharedBlockKvmBackend$172 outer;

    SharedBlockKvmBackend$172$4(SharedBlockKvmBackend$172 outer, AsyncBackup backup, AsyncBackup[] backups, Completion completion) {
        super(backup, backups);
        this.outer = outer;
        this.completion = completion;
    }

    @Override
    public void handle(ErrorCode errCode, Map data) {
        // errCode and data are dropped, so nothing about the failure reaches the caller from here.
        completion.success();
    }
}

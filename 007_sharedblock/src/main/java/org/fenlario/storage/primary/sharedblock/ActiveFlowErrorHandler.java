/*
 * Ends a failed flow chain by passing the chain's error code, unchanged, to the completion given
 * at construction; the flow data map is not read.
 */
package org.fenlario.storage.primary.sharedblock;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;

class ActiveFlowErrorHandler extends FlowErrorHandler {
    private final Completion completion;

    /**
     * Only fail is ever called on the completion from here.
     */
    ActiveFlowErrorHandler(AsyncBackup backup, AsyncBackup[] backups, Completion completion) {
        super(backup, backups);
        this.completion = completion;
    }

    @Override
    public void handle(ErrorCode errCode, Map data) {
        completion.fail(errCode);
    }
}

/*
 * Ends a finished flow chain by reporting success to the completion given at construction; the
 * flow data map is ignored.
 */
package org.fenlario.storage.primary.sharedblock;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowDoneHandler;

class ActiveFlowDoneHandler extends FlowDoneHandler {
    private final Completion completion;

    /**
     * backup and backups go to the FlowDoneHandler base unchanged.
     */
    ActiveFlowDoneHandler(AsyncBackup backup, AsyncBackup[] backups, Completion completion) {
        super(backup, backups);
        this.completion = completion;
    }

    @Override
    public void handle(Map data) {
        completion.success();
    }
}

/*
 * Flow-done handler that reports plain success to the caller's Completion. The flow data map is
 * not read and nothing is returned.
 */
package org.fenlario.storage.primary.sharedblock;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowDoneHandler;

class SharedBlockKvmBackend$172$3 extends FlowDoneHandler {
    private final Completion completion;
    final SharedBlockKvmBackend$172 outer;

    SharedBlockKvmBackend$172$3(SharedBlockKvmBackend$172 outer, AsyncBackup backup, AsyncBackup[] backups, Completion completion) {
        super(backup, backups);
        this.outer = outer;
        this.completion = completion;
    }

    @Override
    public void handle(Map data) {
        completion.success();
    }
}

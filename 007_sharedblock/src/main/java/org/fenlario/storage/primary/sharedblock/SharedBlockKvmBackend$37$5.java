/*
 * Done handler that completes the caller's ReturnValueCompletion with the reply that the flow
 * steps filled in.
 */
package org.fenlario.storage.primary.sharedblock;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowDoneHandler;

class SharedBlockKvmBackend$37$5 extends FlowDoneHandler {
    final SharedBlockKvmBackend$37 outer;
    private final ReturnValueCompletion completion;

    SharedBlockKvmBackend$37$5(SharedBlockKvmBackend$37 outer, AsyncBackup backup, AsyncBackup[] backups,
            ReturnValueCompletion completion) {
        super(backup, backups);
        this.outer = outer;
        this.completion = completion;
    }

    @Override
    public void handle(Map data) {
        // The data map is ignored; the result is taken only from outer.reply.
        completion.success(outer.reply);
    }

}

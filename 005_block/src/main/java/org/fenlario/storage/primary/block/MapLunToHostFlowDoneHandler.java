/*
 * Done handler for the inner chain of MapLunToHostFlow. It keeps the enclosing flow's trigger and
 * calls next on it once the inner chain is done, so the outer chain moves on. The data map is not
 * read.
 */
package org.fenlario.storage.primary.block;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowDoneHandler;
import org.fenlario.header.core.workflow.FlowTrigger;

/** End of the chain of MapLunToHostFlow: the enclosing flow goes on. */
class MapLunToHostFlowDoneHandler extends FlowDoneHandler {
    private final FlowTrigger trigger;

    MapLunToHostFlowDoneHandler(AsyncBackup backup, AsyncBackup[] backups, FlowTrigger trigger) {
        super(backup, backups);
        this.trigger = trigger;
    }

    @Override
    public void handle(Map data) {
        trigger.next();
    }
}

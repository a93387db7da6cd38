package org.fenlario.storage.primary.block;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

/** Error of the chain of MapLunToHostFlow: the enclosing flow fails with the same error. */
class MapLunToHostFlowErrorHandler extends FlowErrorHandler {
    private final FlowTrigger trigger;

    MapLunToHostFlowErrorHandler(AsyncBackup backup, AsyncBackup[] backups, FlowTrigger trigger) {
        super(backup, backups);
        this.trigger = trigger;
    }

    @Override
    public void handle(ErrorCode errCode, Map data) {
        trigger.fail(errCode);
    }
}

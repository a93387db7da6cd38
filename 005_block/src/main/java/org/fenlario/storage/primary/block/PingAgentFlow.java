/*
 * A workflow step with no rollback that pings the agent on the host named by the message, passing
 * a one-element list holding the heartbeat LUN's install path. It leaves PingAgentCompletion to
 * advance the flow and record success in psIsAlreadyMounted.
 */
package org.fenlario.storage.primary.block;

import edu.emory.mathcs.backport.java.util.Collections;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.storage.primary.block.message.InitBlockPrimaryStorageOnHostConnectedMsg;

class PingAgentFlow extends NoRollbackFlow {
    String __name__;
    final BlockPrimaryStorageManagerImpl manager;
    private final InitBlockPrimaryStorageOnHostConnectedMsg msg;
    private final BlockScsiLunVO heartbeatLun;
    private final Boolean[] psIsAlreadyMounted;

    PingAgentFlow(BlockPrimaryStorageManagerImpl manager, InitBlockPrimaryStorageOnHostConnectedMsg msg,
                  BlockScsiLunVO heartbeatLun, Boolean[] psIsAlreadyMounted) {
        this.manager = manager;
        this.msg = msg;
        this.heartbeatLun = heartbeatLun;
        this.psIsAlreadyMounted = psIsAlreadyMounted;
        // __name__ is built once, at construction, from the message's host UUID.
        __name__ = String.format("ping host %s agent first", msg.getHostUuid());
    }

    @Override
    public void run(FlowTrigger trigger, Map data) {
        BlockPrimaryStorageKvmCommandDispatcher dispatcher = new BlockPrimaryStorageKvmCommandDispatcher();
        // The trigger is passed twice, once as the AsyncBackup backup and once as the trigger to
        // advance, and the backups array is empty. The data map is not used.
        dispatcher.pingAgentNoFailure(msg.getHostUuid(), Collections.singletonList(heartbeatLun.getInstallPath()),
                new PingAgentCompletion(this, trigger, new AsyncBackup[0], psIsAlreadyMounted, trigger));
    }
}

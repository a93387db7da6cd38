/*
 * Flow step that adds a disk to a shared block group through one connected host. It builds an
 * AddDiskCmd and sends it to that host's agent at /sharedblock/disks/add. Handling the reply,
 * including advancing or failing the flow, is left to SharedBlockKvmBackend$10$1.
 */
package org.fenlario.storage.primary.sharedblock;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.host.HostInventory;

class SharedBlockKvmBackend$10 extends NoRollbackFlow {
    final SharedBlockKvmBackend backend;
    private final String diskUuid;
    private final String sharedBlockGroupUuid;

    SharedBlockKvmBackend$10(SharedBlockKvmBackend sharedBlockKvmBackend, String sharedBlockGroupUuid, String diskUuid) {
        super();
        this.backend = sharedBlockKvmBackend;
        this.sharedBlockGroupUuid = sharedBlockGroupUuid;
        this.diskUuid = diskUuid;
    }

    @Override
    public void run(FlowTrigger trigger, Map data) {
        // Uses the first host the factory returns for this group; the same host receives the
        // command and later gets the status update.
        HostInventory h = this.backend.sharedBlockGroupFactory.getConnectedHostsForOperation(this.sharedBlockGroupUuid).get(0);
        SharedBlockKvmCommands.AddDiskCmd cmd = new SharedBlockKvmCommands.AddDiskCmd();
        cmd.diskUuid = this.diskUuid;
        cmd.vgUuid = this.sharedBlockGroupUuid;
        cmd.hostUuid = h.getUuid();
        // The command carries every shared block UUID the backend finds on the chosen host, not
        // just the new disk.
        cmd.allSharedBlockUuids = this.backend.getAllSharedBlockUuidsOnHost(cmd.hostUuid);
        // Force wipe follows the group's SHARED_BLOCK_FORCE_WIPE tag, read when the step runs.
        cmd.forceWipe = SharedBlockSystemTags.SHARED_BLOCK_FORCE_WIPE.hasTag(this.sharedBlockGroupUuid);
        this.backend.sendCommandToHost("/sharedblock/disks/add", h.getUuid(), cmd, true, SharedBlockKvmCommands.AgentRsp.class, new SharedBlockKvmBackend$10$1(this, trigger, new AsyncBackup[0], h, trigger));
    }
}

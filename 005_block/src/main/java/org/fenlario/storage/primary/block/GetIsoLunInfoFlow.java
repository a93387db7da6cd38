/*
 * Flow step that looks up a LUN by name on the block storage backend and passes the result to
 * LunInfoCompletion, which fills the caller's isoLun and then advances or fails this flow's
 * trigger.
 */
package org.fenlario.storage.primary.block;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;

class GetIsoLunInfoFlow extends NoRollbackFlow {
    // flow name read by the flow chain
    String __name__ = "get iso lun info";

    private final BlockPrimaryStorageDeviceBackend backend;
    private final String lunName;
    private final BlockScsiLunVO isoLun;

    GetIsoLunInfoFlow(final BlockPrimaryStorageDeviceBackend backend, final String lunName, final BlockScsiLunVO isoLun) {
        this.backend = backend;
        this.lunName = lunName;
        this.isoLun = isoLun;
    }

    @Override
    public void run(final FlowTrigger trigger, final Map data) {
        // The trigger is also passed as the completion's backup, with an empty array of extra
        // backups.
        backend.getLunByName(lunName, new LunInfoCompletion(trigger, new AsyncBackup[0], isoLun, data, trigger));
    }
}

/*
 * Flow step that looks up a LUN by name on the device backend. A callback either records the LUN
 * in the flow data or fails the flow, and the step defines no rollback.
 */
package org.fenlario.storage.primary.block;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;

class BlockPrimaryStorageFactory$3 extends NoRollbackFlow {
    String __name__ = "get iso lun info";

    final BlockPrimaryStorageFactory factory;
    BlockPrimaryStorageFactory$3(BlockPrimaryStorageFactory factory,BlockPrimaryStorageDeviceBackend backend,String lunName) {
        this.factory =  factory;
        this.backend = backend;this.lunName = lunName;
        
    }

	@Override
	public void run(FlowTrigger trigger, Map data) {
	        // The trigger also serves as the callback's async backup, and no other backups are
	        // given.
	        backend.getLunByName(lunName, new BlockPrimaryStorageFactory$3$1(this, trigger, new AsyncBackup[0], data, trigger));
	}

	private final BlockPrimaryStorageDeviceBackend backend;
	private final String lunName;

}

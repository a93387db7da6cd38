/*
 * One-step flow labelled "sync-volumes-size" that hands its volume UUIDs and a fresh completion to
 * the manager through access$11. The flow moves on or fails only when that completion is called.
 */
package org.fenlario.storage.cbt;

import java.util.List;
import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;

class CbtBackupManagerImpl$17 extends NoRollbackFlow {
	CbtBackupManagerImpl$17(CbtBackupManagerImpl manager, List volumeUuids) {
		this.manager = manager;
		this.volumeUuids = volumeUuids;
	}

	final CbtBackupManagerImpl manager;
	final private List volumeUuids;

	@Override
	public void run(FlowTrigger trigger, Map data) {
		// The trigger serves both as the backup given to the completion's superclass and as the
		// trigger it will advance, alongside an empty backup array.
		CbtBackupManagerImpl.access$11(manager, volumeUuids,
				new CbtBackupManagerImpl$17$1(this, trigger, new AsyncBackup[0], trigger));
	}

	final String __name__ = "sync-volumes-size";
}

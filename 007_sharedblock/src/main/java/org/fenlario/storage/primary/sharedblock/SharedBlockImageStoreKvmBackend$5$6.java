/*
 * Flow step named delete-temp-snapshot, with no rollback. It deletes the snapshot held on the
 * shared $5 object by sending a VolumeSnapshotDeletionMsg over the bus, and it resumes the flow
 * from the reply.
 */
package org.fenlario.storage.primary.sharedblock;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.storage.primary.CommitVolumeAsImageOnPrimaryStorageMsg;
import org.fenlario.header.storage.snapshot.CommitVolumeSnapshotAsImageOnPrimaryStorageMsg;
import org.fenlario.header.storage.snapshot.DeleteVolumeSnapshotDirection;
import org.fenlario.header.storage.snapshot.DeleteVolumeSnapshotScope;
import org.fenlario.header.storage.snapshot.VolumeSnapshotDeletionMsg;
import org.fenlario.storage.primary.PrimaryStorageGlobalConfig;

class SharedBlockImageStoreKvmBackend$5$6 extends NoRollbackFlow {
	String __name__ = "delete-temp-snapshot";

	final SharedBlockImageStoreKvmBackend$5 parent;

	private final CommitVolumeAsImageOnPrimaryStorageMsg msg;

	SharedBlockImageStoreKvmBackend$5$6(SharedBlockImageStoreKvmBackend$5 parent, CommitVolumeAsImageOnPrimaryStorageMsg msg) {
		this.parent = parent;
		this.msg = msg;
	}

	@Override
	public boolean skip(Map data) {
		// Any CommitVolumeSnapshotAsImageOnPrimaryStorageMsg skips this step whatever the config
		// says. Other messages run it only when UNDO_TEMP_SNAPSHOT is true.
		if (msg instanceof CommitVolumeSnapshotAsImageOnPrimaryStorageMsg) {
			return true;
		}

		if (PrimaryStorageGlobalConfig.UNDO_TEMP_SNAPSHOT.value(Boolean.class)) {
			return false;
		}

		return true;
	}

	@Override
	public void run(FlowTrigger trigger, Map data) {
		VolumeSnapshotDeletionMsg dmsg = new VolumeSnapshotDeletionMsg();
		dmsg.setTreeUuid(parent.snapshot.getTreeUuid());
		dmsg.setVolumeUuid(parent.snapshot.getVolumeUuid());
		dmsg.setSnapshotUuid(parent.snapshot.getUuid());
		// Scope and direction travel as enum name strings; Single confines the deletion to the one
		// snapshot UUID set above.
		dmsg.setScope(DeleteVolumeSnapshotScope.Single.toString());
		dmsg.setDirection(DeleteVolumeSnapshotDirection.Commit.toString());
		// Routing by the snapshot UUID gives the message a target in the snapshot.volume service,
		// which must be set before send.
		parent.backend.bus.makeTargetServiceIdByResourceUuid(dmsg, "snapshot.volume", parent.snapshot.getUuid());
		parent.backend.bus.send(dmsg,
				new SharedBlockImageStoreKvmBackend$5$6$1(this, msg, new AsyncBackup[0], trigger));
	}
}

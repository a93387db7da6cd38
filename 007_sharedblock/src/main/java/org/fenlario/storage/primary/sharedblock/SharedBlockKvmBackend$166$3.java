/*
 * Flow step with no rollback that deactivates the destination snapshot's install path on the given
 * host after the commit. It runs only when the source snapshot is the volume itself. Its callback
 * advances the trigger on both success and failure, so errors in this step are logged rather than
 * raised.
 */
package org.fenlario.storage.primary.sharedblock;

import java.util.Map;
import java.util.Objects;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.storage.primary.CommitVolumeSnapshotOnPrimaryStorageMsg;
import org.fenlario.header.volume.VolumeInventory;

class SharedBlockKvmBackend$166$3 extends NoRollbackFlow  {
    String __name__ = "deactive-dstSnapshot-installPath-if-need";
    final SharedBlockKvmBackend$166 outer;

    private final CommitVolumeSnapshotOnPrimaryStorageMsg msg;

    private final VolumeInventory volume;

    private final String hostUuid;

    private final ReturnValueCompletion completion;

    SharedBlockKvmBackend$166$3(SharedBlockKvmBackend$166 outer,CommitVolumeSnapshotOnPrimaryStorageMsg msg,VolumeInventory volume,String hostUuid,
    ReturnValueCompletion completion) {
		this.outer = outer;
		this.msg=msg;
		this.volume=volume;
		this.hostUuid=hostUuid;
		this.completion=completion;
	}

	@Override
	public boolean skip(Map data) {
		// Runs only when the source snapshot uuid equals the volume uuid; for example, with src
		// uuid X and volume uuid X the step runs, and with Y it is skipped.
		return !Objects.equals(msg.getSrcSnapshot().getUuid(), volume.getUuid());
	}

	@Override
	public void run(FlowTrigger trigger, Map data) {
        // The absolute install path is converted first and the message volume's primary storage is
        // used, with locking type NULL and flag false. completion becomes the callback's async
        // backup.
        outer.backend.deactive(SharedBlockKvmBackend.convertAbsolutePathToInstall(msg.getDstSnapshot().getPrimaryStorageInstallPath()), msg.getVolume().getPrimaryStorageUuid(), hostUuid, LvmlockdLockingType.NULL, false,
                new SharedBlockKvmBackend$166$3$1(this, completion, new AsyncBackup[0], trigger, msg));
	}
}

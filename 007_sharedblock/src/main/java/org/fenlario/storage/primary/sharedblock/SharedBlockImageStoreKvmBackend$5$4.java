/*
 * Flow step named upload-template-to-backup-storage, with no rollback. It uploads the snapshot
 * bits from primary storage to the backup storage named in the message, through a chosen host. The
 * uploader receives the current backupStorageInstallPath and volumeSnapshotInstallPath from the
 * shared $5 object. Its completion then overwrites backupStorageInstallPath with the path that the
 * upload returns.
 */
package org.fenlario.storage.primary.sharedblock;

import java.util.Map;

import org.fenlario.core.db.Q;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.storage.primary.CommitVolumeAsImageOnPrimaryStorageMsg;
import org.fenlario.header.vm.VmInstanceVO;
import org.fenlario.header.vo.ResourceVO_;
import org.fenlario.header.volume.VolumeVO;

class SharedBlockImageStoreKvmBackend$5$4 extends NoRollbackFlow {
	String __name__ = "upload-template-to-backup-storage";

	final SharedBlockImageStoreKvmBackend$5 parent;

	private final CommitVolumeAsImageOnPrimaryStorageMsg msg;

	SharedBlockImageStoreKvmBackend$5$4(SharedBlockImageStoreKvmBackend$5 parent, CommitVolumeAsImageOnPrimaryStorageMsg msg) {
		this.parent = parent;
		this.msg = msg;
	}

	@Override
	public void run(FlowTrigger trigger, Map data) {
		// The default host is the first host connected for this primary storage; get(0) on an
		// empty list throws.
		String huuid = parent.backend.primaryStorageFactory
				.getConnectedHostsForOperation(parent.backend.getSelfInventory()).get(0).getUuid();

		VolumeVO vol = Q.New(VolumeVO.class).eq(ResourceVO_.uuid, msg.getVolumeUuid()).find();
		// When the volume is attached to a VM that has a host, that host replaces the default. An
		// attached volume whose VM has a null host keeps the first connected host.
		if (vol.isAttached() && vol.getVmInstanceUuid() != null) {
			VmInstanceVO vm = Q.New(VmInstanceVO.class).eq(ResourceVO_.uuid, vol.getVmInstanceUuid()).find();
			if (vm.getHostUuid() != null) {
				huuid = vm.getHostUuid();
			}
		}

		ImageStoreBackupStorageKvmUploader uploader = 
				ImageStoreBackupStorageKvmUploader.createUploader(parent.backend.getSelfInventory(), msg.getBackupStorageUuid());

		String primaryStorageInstallPath = parent.volumeSnapshotInstallPath;

		uploader.uploadBits(msg.getImageUuid(), parent.backupStorageInstallPath, primaryStorageInstallPath, huuid,
				new SharedBlockImageStoreKvmBackend$5$4$1(this, trigger, new AsyncBackup[0], trigger));

	}
}

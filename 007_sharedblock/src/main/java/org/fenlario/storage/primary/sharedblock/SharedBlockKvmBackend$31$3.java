/*
 * Done handler that runs once every flow step has succeeded. It fills the volume with the install
 * path and actual size that earlier steps stored on the shared owner, sets its format, and returns
 * it in an InstantiateVolumeOnPrimaryStorageReply.
 */
package org.fenlario.storage.primary.sharedblock;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowDoneHandler;
import org.fenlario.header.storage.primary.InstantiateVolumeOnPrimaryStorageReply;
import org.fenlario.header.volume.VolumeInventory;

class SharedBlockKvmBackend$31$3 extends FlowDoneHandler {
	final SharedBlockKvmBackend$31 owner;
	private final VolumeInventory val$volume;
	private final ReturnValueCompletion val$completion;

	SharedBlockKvmBackend$31$3(SharedBlockKvmBackend$31 owner, AsyncBackup backup, AsyncBackup[] backups,
			VolumeInventory volume, ReturnValueCompletion completion) {
		super(backup, backups);
		this.owner = owner;
		this.val$volume = volume;
		this.val$completion = completion;
	}

	public void handle(Map data) {
		InstantiateVolumeOnPrimaryStorageReply reply = new InstantiateVolumeOnPrimaryStorageReply();
		// installPath and actualSize are read here, so the create step must have set them before
		// the flow finished.
		val$volume.setInstallPath(owner.installPath);
		val$volume.setFormat(SharedBlockKvmBackend._access$20(val$volume));
		val$volume.setActualSize(owner.actualSize);
		reply.setVolume(val$volume);

		val$completion.success(reply);
	}
}

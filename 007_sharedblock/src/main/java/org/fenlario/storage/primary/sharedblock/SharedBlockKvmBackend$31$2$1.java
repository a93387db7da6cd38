/*
 * Completion for the create-root-volume agent call. On success it stores actualSize on the shared
 * SharedBlockKvmBackend$31 object, where the done handler reads it, and advances the flow. On
 * failure it fails the flow with the error.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.volume.VolumeInventory;

class SharedBlockKvmBackend$31$2$1 extends ReturnValueCompletion<SharedBlockKvmCommands.CreateVolumeFromCacheRsp> {
	final SharedBlockKvmBackend$31$2 owner;
	private final VolumeInventory val$volume;
	private final FlowTrigger val$trigger;

	SharedBlockKvmBackend$31$2$1(SharedBlockKvmBackend$31$2 owner, AsyncBackup backup, AsyncBackup[] backups,
			VolumeInventory volume, FlowTrigger trigger) {
		super(backup, backups);
		this.owner = owner;
		this.val$volume = volume;
		this.val$trigger = trigger;
	}

	@Override
	public void success(SharedBlockKvmCommands.CreateVolumeFromCacheRsp rsp) {
		owner.owner.actualSize = rsp.actualSize;
		// A null size leaves the volume's requested size in place.
		if (rsp.size != null) {
			val$volume.setSize(rsp.size);
		}
		val$trigger.next();
	}

	@Override
	public void fail(ErrorCode errorCode) {
		val$trigger.fail(errorCode);
	}

}

/*
 * First flow step of root-volume instantiation. It asks the primary storage service to download
 * the template to the destination host, and the reply callback moves the flow on.
 */
package org.fenlario.storage.primary.sharedblock;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.storage.primary.DownloadVolumeTemplateToPrimaryStorageMsg;
import org.fenlario.header.storage.primary.InstantiateRootVolumeFromTemplateOnPrimaryStorageMsg;

class SharedBlockKvmBackend$31$1 extends NoRollbackFlow {
	final SharedBlockKvmBackend$31 owner;
	private final InstantiateRootVolumeFromTemplateOnPrimaryStorageMsg val$msg;

	SharedBlockKvmBackend$31$1(SharedBlockKvmBackend$31 owner, InstantiateRootVolumeFromTemplateOnPrimaryStorageMsg msg) {
		this.owner = owner;
		this.val$msg = msg;
	}

	public void run(FlowTrigger trigger, Map data) {
		DownloadVolumeTemplateToPrimaryStorageMsg dmsg = new DownloadVolumeTemplateToPrimaryStorageMsg();
		dmsg.setPrimaryStorageUuid(val$msg.getPrimaryStorageUuid());
		dmsg.setHostUuid(val$msg.getDestHost().getUuid());
		dmsg.setTemplateSpec(val$msg.getTemplateSpec());
		// Routes the message to the service instance that owns this primary storage uuid, so this
		// step must come before send.
		SharedBlockKvmBackend$31._access$0(owner).bus.makeTargetServiceIdByResourceUuid(dmsg,
				"storage.primary", dmsg.getPrimaryStorageUuid());

		// The trigger is passed both as the async backup and as the flow to advance or fail.
		SharedBlockKvmBackend$31._access$0(owner).bus.send(dmsg, new SharedBlockKvmBackend$31$1$1(this,
				trigger, new AsyncBackup[0], trigger));
	}
}

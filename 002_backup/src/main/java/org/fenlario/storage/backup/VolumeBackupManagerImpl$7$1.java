/*
 * First flow of the create-VM-from-backup chain, named create-image-in-database. It finds the
 * backup storage that holds the message's volume backup and builds a template-creation struct. It
 * then asks the manager for a root-volume template image, and $7$1$1 resumes the chain. Rollback
 * deletes the image uuid recorded on the shared $7 object.
 */
package org.fenlario.storage.backup;

import java.util.Collections;
import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.Flow;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.image.ImageConstant;
import org.fenlario.header.storage.volume.backup.APICreateVmFromVolumeBackupMsg;
import org.fenlario.header.storage.volume.backup.TemplateCreateStruct;

class VolumeBackupManagerImpl$7$1 implements Flow {
	String __name__;
	final VolumeBackupManagerImpl$7 parent;
	private final APICreateVmFromVolumeBackupMsg msg;
	VolumeBackupManagerImpl$7$1(VolumeBackupManagerImpl$7 parent, APICreateVmFromVolumeBackupMsg msg) {
		this.parent = parent;
		this.msg = msg;
		__name__ = "create-image-in-database";
	}
	@Override
	public void run(FlowTrigger trigger, Map data) {
		// getBackupBsUuids gets a one-element list and returns a map keyed by backup uuid, so this
		// backup's own uuid selects its storage.
		String bsUuid = parent.manager.getBackupBsUuids(Collections.singletonList(msg.getVolumeBackupVO()), msg.getBackupStorageUuid()).get(msg.getVolumeBackupVO().getUuid());
		TemplateCreateStruct createStruct = parent.manager.makeCreateVmFromVolumeBackupStruct(msg.getVolumeBackupVO(), bsUuid, msg.getSession());
		// The completion holds the trigger, so the chain waits until template creation reports
		// back before it runs the next flow.
		parent.manager.createTemplateFromBackupInBs(createStruct, ImageConstant.ImageMediaType.RootVolumeTemplate, new VolumeBackupManagerImpl$7$1$1(this, trigger, new AsyncBackup[0], trigger));
	}
	@Override
	public void rollback(FlowRollback trigger, Map data) {
		// The delete is started with a null completion, and rollback continues at once without
		// waiting for it to finish.
		parent.manager.deleteImageAsync(parent.imageUuid, null);
		trigger.rollback();
	}
}

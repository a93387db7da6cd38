/*
 * Flow step that creates a new LUN from a template image and maps it to a host, and undoes both on
 * rollback. run asks the backend to create the LUN, using the provisioning strategy of the primary
 * storage. It hands the rest of the captured state to the $30$1 completion, which continues the
 * work. rollback first checks whether the new LUN record has an id. If it does, it unmaps the LUN
 * from the host and then deletes it through $30$2. If not, it calls trigger.rollback at once.
 */
package org.fenlario.storage.primary.block;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.Flow;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.storage.primary.PrimaryStorageVO;
import org.fenlario.header.storage.snapshot.CreateTemplateFromVolumeSnapshotExtensionPoint;

class BlockPrimaryStorageFactory$30 implements Flow {
	String __name__;
	private final BlockPrimaryStorageDeviceBackend bkd;
	private final BlockScsiLunVO blockScsiLunVO;
	private final String newImageName;
	private final PrimaryStorageVO ps;
	private final BlockScsiLunVO newBlockScsiLunVO;
	private final String finalHostUuid;
	private final BlockPrimaryStorageHostRefVO blockPrimaryStorageHostRefVO;
	private final CreateTemplateFromVolumeSnapshotExtensionPoint.ParamIn paramIn;
	final BlockPrimaryStorageFactory factory;
	
	BlockPrimaryStorageFactory$30(BlockPrimaryStorageFactory owner, BlockPrimaryStorageDeviceBackend backend, BlockScsiLunVO lunVO, String imageName, PrimaryStorageVO primaryStorage, BlockScsiLunVO newLunVO, String hostUuid, BlockPrimaryStorageHostRefVO hostRefVO, CreateTemplateFromVolumeSnapshotExtensionPoint.ParamIn in) {
		factory = owner;
		bkd = backend;
		blockScsiLunVO = lunVO;
		newImageName = imageName;
		ps = primaryStorage;
		newBlockScsiLunVO = newLunVO;
		finalHostUuid = hostUuid;
		blockPrimaryStorageHostRefVO = hostRefVO;
		paramIn = in;
		// Fixed text label for this step.
		__name__ = "create new snap lun and map it to host";
	}

	public void run(FlowTrigger trigger, Map data) {
		// The trigger is passed both as the completion's AsyncBackup and as its flow trigger, with
		// no further backups.
		bkd.createLunFromTemplate(blockScsiLunVO, newImageName, factory.getVolumeProvisioningStrategy(ps.getUuid()), new BlockPrimaryStorageFactory$30$1(this, trigger, new AsyncBackup[0], newBlockScsiLunVO, bkd, blockPrimaryStorageHostRefVO, trigger, paramIn, ps, finalHostUuid));
	}
	
	public void rollback(FlowRollback trigger, Map data) {
		// A null id is taken to mean no LUN was made, so there is nothing to unmap or delete.
		if (newBlockScsiLunVO.getId() != null) {
			// The host reference is fetched again by host uuid and storage uuid; this local hides
			// the field of the same name.
			BlockPrimaryStorageHostRefVO blockPrimaryStorageHostRefVO = factory.getBlockPrimaryStorageHostRefVO(finalHostUuid, ps.getUuid());
			bkd.deleteLunMap(newBlockScsiLunVO, blockPrimaryStorageHostRefVO, new BlockPrimaryStorageFactory$30$2(this, trigger, new AsyncBackup[0], bkd, newBlockScsiLunVO, trigger));
		} else {			
			trigger.rollback();
		}
	}
}

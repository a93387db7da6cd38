/*
 * Flow step that snapshots, through the device backend, the LUN an earlier step of a
 * root-volume-from-template flow left in the flow data. Its completion records the snapshot ID and
 * then advances or fails the flow, and the step has no rollback of its own.
 */
package org.fenlario.storage.primary.block;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.storage.primary.InstantiateRootVolumeFromTemplateOnPrimaryStorageMsg;

class BlockPrimaryStorageBase$6 extends NoRollbackFlow {
    private final BlockScsiLunVO val$blockScsiLunVO;
    private final BlockPrimaryStorageDeviceBackend val$blockPrimaryStorageDeviceBackend;
    String __name__;
    final BlockPrimaryStorageBase this$0;

    BlockPrimaryStorageBase$6(BlockPrimaryStorageBase blockPrimaryStorageBase, InstantiateRootVolumeFromTemplateOnPrimaryStorageMsg instantiateRootVolumeFromTemplateOnPrimaryStorageMsg, BlockPrimaryStorageDeviceBackend blockPrimaryStorageDeviceBackend, BlockScsiLunVO blockScsiLunVO) {
        this.this$0 = blockPrimaryStorageBase;
        this.val$blockPrimaryStorageDeviceBackend = blockPrimaryStorageDeviceBackend;
        this.val$blockScsiLunVO = blockScsiLunVO;
        // Step name built from the root volume UUID carried by the message.
        this.__name__ = "create init snapshot for: " + instantiateRootVolumeFromTemplateOnPrimaryStorageMsg.getVolume().getUuid();
    }

    public void run(FlowTrigger flowTrigger, Map data) {
        // Reads the LUN that an earlier step stored under the BlockScsiLun key; if the key is
        // absent, null is passed to takeSnapshot.
        BlockScsiLunVO newLun = (BlockScsiLunVO) data.get(BlockPrimaryStorageConstants.Params.BlockScsiLun);
        // The trigger is passed both as the completion's backup argument and as the trigger it
        // advances; the empty array adds no further backups.
        this.val$blockPrimaryStorageDeviceBackend.takeSnapshot(newLun, new BlockPrimaryStorageBase$6$1(this, flowTrigger, new AsyncBackup[0], newLun, this.val$blockScsiLunVO, data, flowTrigger));
    }
}

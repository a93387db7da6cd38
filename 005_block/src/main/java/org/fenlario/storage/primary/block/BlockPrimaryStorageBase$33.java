/*
 * Resizes a LUN on the block storage backend as one flow step. run asks the backend to set the LUN
 * to the size carried by the resize message, and the completion built here either moves the flow
 * on or fails it. As a NoRollbackFlow, this step has no undo.
 */
package org.fenlario.storage.primary.block;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.storage.primary.ResizeVolumeOnPrimaryStorageMsg;

class BlockPrimaryStorageBase$33 extends NoRollbackFlow {
	final BlockPrimaryStorageBase base;
	private final BlockScsiLunVO blockScsiLunVO;
	private final ResizeVolumeOnPrimaryStorageMsg msg;
    private final  BlockPrimaryStorageDeviceBackend bkd;

    BlockPrimaryStorageBase$33(BlockPrimaryStorageBase base, BlockPrimaryStorageDeviceBackend bkd,
            BlockScsiLunVO blockScsiLunVO, ResizeVolumeOnPrimaryStorageMsg msg) {
        this.base = base;
        this.bkd = bkd;
        this.blockScsiLunVO = blockScsiLunVO;
        this.msg = msg;
    }

    public void run(final FlowTrigger flowTrigger, Map data) {
	    // The flow trigger is passed twice: once to the completion and once as its async backup,
	    // with an empty array of further backups.
	    bkd.resizeLun(blockScsiLunVO, msg.getSize(),
                new BlockPrimaryStorageBase$33$1(this, flowTrigger, new AsyncBackup[0], flowTrigger));
	}
}

/*
 * Flow step that discovers the ISO's SCSI LUN on the destination host: run asks a new
 * BlockPrimaryStorageKvmCommandDispatcher to discover the LUN on msg's destination host through
 * the iSCSI server that deviceBackend reports for that LUN, and rollback logs that host out of the
 * target. run hands flowTrigger to $23$1, which advances or fails the flow; rollback hands
 * flowRollback to $23$2, which resumes rollback either way.
 */
package org.fenlario.storage.primary.block;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.Flow;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.storage.primary.DownloadIsoToPrimaryStorageMsg;

class BlockPrimaryStorageBase$23 implements Flow {
    final BlockPrimaryStorageBase blockPrimaryStorage;

    BlockPrimaryStorageBase$23(BlockPrimaryStorageBase blockPrimaryStorage, DownloadIsoToPrimaryStorageMsg msg, BlockScsiLunVO blockScsiLunVO, BlockPrimaryStorageDeviceBackend deviceBackend) {
        this.blockPrimaryStorage = blockPrimaryStorage;
        this.msg = msg;
        this.blockScsiLunVO = blockScsiLunVO;
        this.deviceBackend = deviceBackend;
    }
    private final DownloadIsoToPrimaryStorageMsg msg;
    private final BlockScsiLunVO blockScsiLunVO;
    private final BlockPrimaryStorageDeviceBackend deviceBackend;

    @Override
    public void run(FlowTrigger flowTrigger, Map data) {
        // A fresh dispatcher is created on each call; nothing in it is kept between run and
        // rollback.
        BlockPrimaryStorageKvmCommandDispatcher blockPrimaryStorageKvmCommandDispatcher = new BlockPrimaryStorageKvmCommandDispatcher();
        blockPrimaryStorageKvmCommandDispatcher.discoverLun(msg.getDestHostUuid(), blockScsiLunVO, deviceBackend.getIscsiServer(blockScsiLunVO), new BlockPrimaryStorageBase$23$1(this, flowTrigger, new AsyncBackup[0], flowTrigger));
    }

    @Override
    public void rollback(FlowRollback flowRollback, Map data) {
        BlockPrimaryStorageKvmCommandDispatcher blockPrimaryStorageKvmCommandDispatcher = new BlockPrimaryStorageKvmCommandDispatcher();
        blockPrimaryStorageKvmCommandDispatcher.logoutTarget(msg.getDestHostUuid(), blockScsiLunVO, deviceBackend.getIscsiServer(blockScsiLunVO), new BlockPrimaryStorageBase$23$2(this, flowRollback, new AsyncBackup[0], blockScsiLunVO, msg, flowRollback));
    }
}

/*
 * Flow step labelled "map iso lun to host": run asks deviceBackend to create a LUN map between the
 * ISO's SCSI LUN and the host reference, and rollback asks it to delete that map. run does its
 * work inside the queue from lunMapOperationInQueue, named by the ISO inventory uuid and with msg
 * as async backup; the queue chain and flowTrigger go to the $22$1 completion.
 */
package org.fenlario.storage.primary.block;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.Flow;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.storage.primary.DownloadIsoToPrimaryStorageMsg;

class BlockPrimaryStorageBase$22 implements Flow {
    final BlockPrimaryStorageBase blockPrimaryStorage;

    BlockPrimaryStorageBase$22(BlockPrimaryStorageBase blockPrimaryStorage, DownloadIsoToPrimaryStorageMsg msg, BlockPrimaryStorageDeviceBackend deviceBackend, BlockScsiLunVO blockScsiLunVO, BlockPrimaryStorageHostRefVO blockPrimaryStorageHostRefVO) {
        this.blockPrimaryStorage = blockPrimaryStorage;
        this.msg = msg;
        this.deviceBackend = deviceBackend;
        this.blockScsiLunVO = blockScsiLunVO;
        this.blockPrimaryStorageHostRefVO = blockPrimaryStorageHostRefVO;
        this.__name__ = "map iso lun to host";
    }
    private final DownloadIsoToPrimaryStorageMsg msg;
    private final BlockPrimaryStorageDeviceBackend deviceBackend;
    private final BlockScsiLunVO blockScsiLunVO;
    private final BlockPrimaryStorageHostRefVO blockPrimaryStorageHostRefVO;
    // flow name, read by field name
    String __name__;

    public void run(FlowTrigger flowTrigger, Map data) {
        blockPrimaryStorage.blockPrimaryStorageFactory.lunMapOperationInQueue().name(msg.getIsoSpec().getInventory().getUuid()).asyncBackup(msg).run(chain -> deviceBackend.createLunMap(blockScsiLunVO, blockPrimaryStorageHostRefVO, new BlockPrimaryStorageBase$22$1(this, chain, new AsyncBackup[]{flowTrigger}, blockScsiLunVO, flowTrigger, chain)));
    }

    public void rollback(FlowRollback flowRollback, Map data) {
        // Unlike run, rollback is not queued; the $22$2 completion resumes flowRollback whether
        // deleteLunMap succeeds or fails.
        deviceBackend.deleteLunMap(blockScsiLunVO, blockPrimaryStorageHostRefVO, new BlockPrimaryStorageBase$22$2(this, flowRollback, new AsyncBackup[0], flowRollback));
    }
}

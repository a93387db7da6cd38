/*
 * A no-rollback workflow step named connect-all-host-to-ps. It builds one
 * InitBlockPrimaryStorageOnHostConnectedMsg per host reference, carrying the isNewAdded flag, the
 * initiator name and the metadata. Each message is addressed by its reference's primary storage
 * UUID, and all of them are sent together. BlockPrimaryStorageBase$39$1 then continues or fails
 * the flow from the replies.
 */
package org.fenlario.storage.primary.block;

import java.util.List;
import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.storage.primary.block.message.InitBlockPrimaryStorageOnHostConnectedMsg;

class BlockPrimaryStorageBase$39 extends NoRollbackFlow {
    String __name__ = "connect-all-host-to-ps";
    final BlockPrimaryStorageBase storage;
    private final List<BlockPrimaryStorageHostRefVO> blockPrimaryStorageHostRefVOS;
    private final Boolean isNewAdded;
    /**
     * msgs is supplied by the caller and appended to in run, so any messages already in it are
     * sent along with the new ones.
     */
    private final List msgs;

    BlockPrimaryStorageBase$39(BlockPrimaryStorageBase storage, List blockPrimaryStorageHostRefVOS, Boolean isNewAdded, List msgs) {
        this.storage = storage;
        this.blockPrimaryStorageHostRefVOS = blockPrimaryStorageHostRefVOS;
        this.isNewAdded = isNewAdded;
        this.msgs = msgs;
    }

    public void run(FlowTrigger trigger, Map data) {
        blockPrimaryStorageHostRefVOS.forEach(blockPrimaryStorageHostRefVO -> {
            InitBlockPrimaryStorageOnHostConnectedMsg msg = new InitBlockPrimaryStorageOnHostConnectedMsg();
            msg.setNewAdded(isNewAdded);
            msg.setPrimaryStorageUuid(blockPrimaryStorageHostRefVO.getPrimaryStorageUuid());
            msg.setHostUuid(blockPrimaryStorageHostRefVO.getHostUuid());
            msg.setInitiatorName(blockPrimaryStorageHostRefVO.getInitiatorName());
            msg.setMetadata(blockPrimaryStorageHostRefVO.getMetadata());
            // The target is set from SERVICE_ID combined with the reference's primary storage
            // UUID, so each message is routed by the storage it concerns.
            storage.bus.makeTargetServiceIdByResourceUuid(msg, BlockPrimaryStorageConstants.SERVICE_ID,
                    blockPrimaryStorageHostRefVO.getPrimaryStorageUuid());
            msgs.add(msg);
        });

        // The whole list goes out in one send, and the callback receives the replies together.
        // trigger also serves as the callback's AsyncBackup.
        storage.bus.send(msgs, new BlockPrimaryStorageBase$39$1(this, trigger,
                new AsyncBackup[0], trigger));
    }
}

/*
 * A workflow step that asks the manager for a connected host's initiator name. It then writes the
 * name into the given host ref object and into its database rows before moving the flow on. On
 * failure it hands the error code to the trigger; it defines no rollback of its own.
 */
package org.fenlario.storage.primary.block;

import java.util.Map;

import org.fenlario.core.db.SQL;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.primary.PrimaryStorageHostRefVO_;
import org.fenlario.storage.primary.block.message.InitBlockPrimaryStorageOnHostConnectedMsg;

class HostInitiatorNameFlow extends NoRollbackFlow {
    String __name__;

    final BlockPrimaryStorageManagerImpl manager;
    private final BlockPrimaryStorageHostRefVO blockPrimaryStorageHostRefVO;

    HostInitiatorNameFlow(BlockPrimaryStorageManagerImpl manager, InitBlockPrimaryStorageOnHostConnectedMsg msg, BlockPrimaryStorageHostRefVO blockPrimaryStorageHostRefVO) {
        this.manager = manager;
        this.blockPrimaryStorageHostRefVO = blockPrimaryStorageHostRefVO;
        // The label uses the message's host UUID, so a host "h1" gives "get initiator name of host
        // h1".
        __name__ = String.format("get initiator name of host %s", msg.getHostUuid());
    }

    @Override
    public void run(FlowTrigger trigger, Map data) {
        manager.getHostInitiatorName(blockPrimaryStorageHostRefVO, new ReturnValueCompletion<String>(trigger) {
            @Override
            public void success(String returnValue) {
                updateInitiatorName(returnValue);
            }

            @Override
            public void fail(ErrorCode errorCode) {
                // Failing the trigger stops the flow here, so neither the object nor the table is
                // changed.
                trigger.fail(errorCode);
            }

            void updateInitiatorName(String returnValue) {
                blockPrimaryStorageHostRefVO.setInitiatorName(returnValue);
                // Rows are matched by host UUID alone, so every block storage ref for that host
                // gets the name.
                SQL.New(BlockPrimaryStorageHostRefVO.class).eq(PrimaryStorageHostRefVO_.hostUuid, blockPrimaryStorageHostRefVO.getHostUuid())
                        .set(BlockPrimaryStorageHostRefVO_.initiatorName, returnValue).update();
                // Advance only after the update, so later steps read the stored name.
                trigger.next();
            }
        });
    }
}

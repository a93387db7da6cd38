/*
 * Flow step with no rollback, named "sync ps capacity", that calls access$14 on the owning storage
 * with that storage's own uuid. A BlockPrimaryStorageBase$49$1 callback then continues or fails
 * the flow from the result.
 */
package org.fenlario.storage.primary.block;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;

class BlockPrimaryStorageBase$49 extends NoRollbackFlow {
    String __name__ = "sync ps capacity";
    final BlockPrimaryStorageBase primaryStorage;

    BlockPrimaryStorageBase$49(BlockPrimaryStorageBase primaryStorage) {
        this.primaryStorage = primaryStorage;
    }

    @Override
    public void run(FlowTrigger flowTrigger, Map data) {
        BlockPrimaryStorageBase.access$14(this.primaryStorage, this.primaryStorage.self.getUuid(), new BlockPrimaryStorageBase$49$1(this, flowTrigger, new AsyncBackup[0], flowTrigger));
    }
}

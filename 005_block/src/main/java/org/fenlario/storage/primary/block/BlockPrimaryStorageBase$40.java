/*
 * Flow step with no rollback that, when run, passes the storage's own UUID to access$14 together
 * with a completion that moves the flow on or fails it. The step name is the literal itself, since
 * formatting it with no arguments leaves it unchanged.
 */
package org.fenlario.storage.primary.block;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;

class BlockPrimaryStorageBase$40 extends NoRollbackFlow {
    String __name__;
    final BlockPrimaryStorageBase this$0;
    
    BlockPrimaryStorageBase$40(final BlockPrimaryStorageBase this$0) {
        super();
        this.this$0 = this$0;
        this.__name__ = String.format("connect-ps-start-to-sync-physical-capacity", new Object[0]);
    }
    
    public void run(final FlowTrigger flowTrigger, final Map data) {
        // The flow trigger is passed both as the async backup and as the trigger the completion
        // resumes.
        BlockPrimaryStorageBase.access$14(this.this$0, this.this$0.self.getUuid(),
                new BlockPrimaryStorageBase$40$1(this, flowTrigger, new AsyncBackup[0], flowTrigger));
    }
}

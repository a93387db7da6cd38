/*
 * Workflow step that gives capacity back to the host after a volume delete: it reads the host uuid
 * from "flowOperateOnHost", converts the volume size with ratioMgr.calculateByRatio for this
 * primary storage's uuid, returns that converted amount rather than the raw size to the host, and
 * then advances synchronously with no rollback.
 */
package org.fenlario.storage.primary.ministorage;

import java.util.Map;

import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.storage.primary.DeleteVolumeOnPrimaryStorageMsg;

class MiniStorageBase$6 extends NoRollbackFlow {
    
    final MiniStorageBase this$0;
    
    private final DeleteVolumeOnPrimaryStorageMsg val$msg;
    
    MiniStorageBase$6(final MiniStorageBase base, final DeleteVolumeOnPrimaryStorageMsg msg) {
        super();
        this.this$0 = base;
        this.val$msg = msg;
    }
    
    @Override
    public void run(final FlowTrigger trigger, final Map data) {
        final String hostUuid = (String) data.get("flowOperateOnHost");
        final long size = this.this$0.ratioMgr.calculateByRatio(this.this$0.self.getUuid(), this.val$msg.getVolume().getSize());
        this.this$0.returnStorageCapacityToHost(hostUuid, size);
        trigger.next();
    }
}

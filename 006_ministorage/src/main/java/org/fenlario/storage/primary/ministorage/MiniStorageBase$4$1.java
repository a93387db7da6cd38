/*
 * Flow that reserves capacity on the host named by the shared flowOperateOnHost data entry and
 * then creates a resource reference for the volume, unless a replication record for this primary
 * storage, host and volume already exists. rollback relies on the skip and reservedSize fields
 * that run leaves behind, so it undoes only what run actually did.
 */
package org.fenlario.storage.primary.ministorage;

import java.util.Map;

import org.fenlario.core.db.Q;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.Flow;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.storage.primary.InstantiateVolumeOnPrimaryStorageMsg;
import org.fenlario.header.volume.VolumeVO;

class MiniStorageBase$4$1 implements Flow {
    String __name__;

    final MiniStorageBase$4 parent;
    private final InstantiateVolumeOnPrimaryStorageMsg msg;

    /**
     * Volume size scaled by the ratio manager for this primary storage; it is computed once, in
     * the constructor.
     */
    long requiredSize;
    /**
     * Stays 0 until reserveCapacityOnHost returns. For example, if reserving 10 GiB throws, it
     * stays 0 and rollback returns nothing; if the reservation succeeds, rollback returns the full
     * 10 GiB.
     */
    long reservedSize;
    boolean skip;

    MiniStorageBase$4$1(MiniStorageBase$4 parent, InstantiateVolumeOnPrimaryStorageMsg msg) {
        this.parent = parent;
        this.msg = msg;
        __name__ = "allocate-capacity-on-host-create-replication";
        requiredSize = parent.this$0.ratioMgr.calculateByRatio(parent.this$0.self.getUuid(), msg.getVolume().getSize());
    }

    public boolean skip(Map data) {
        String hostUuid = (String) data.get("flowOperateOnHost");
        skip = Q.New(MiniStorageResourceReplicationVO.class)
                .eq(MiniStorageResourceReplicationVO_.primaryStorageUuid, parent.this$0.self.getUuid())
                .eq(MiniStorageResourceReplicationVO_.hostUuid, hostUuid)
                .eq(MiniStorageResourceReplicationVO_.resourceUuid, msg.getVolume().getUuid()).isExists();
        return skip;
    }

    @Override
    public void run(FlowTrigger trigger, Map data) {
        // Re-runs the existing-record query and stores the answer in skip, so rollback knows
        // whether run did any work.
        if (skip = skip(data)) {
            MiniStorageBase.logger.debug("skip allocate replication flow");
            trigger.next();
            return;
        }

        String hostUuid = (String) data.get("flowOperateOnHost");
        parent.this$0.reserveCapacityOnHost(hostUuid, requiredSize, parent.this$0.self.getUuid());
        // Set only after the reservation call returns, never before it.
        reservedSize = requiredSize;

        // The completion moves the chain on with next() or stops it with fail(); a failure here
        // leaves the reservation for rollback to return.
        parent.this$0.createResourceRefVO(msg.getVolume().getUuid(), VolumeVO.class.getSimpleName(),
                msg.getVolume().getSize(), hostUuid,
                new MiniStorageBase$4$1$1(this, trigger, new AsyncBackup[0], trigger));
    }

    @Override
    public void rollback(FlowRollback trigger, Map data) {
        if (skip) {
            trigger.rollback();
            return;
        }

        String hostUuid = (String) data.get("flowOperateOnHost");
        // Zero means run skipped the work or the reservation never finished, so no capacity is
        // returned.
        if (reservedSize != 0) {
            parent.this$0.returnStorageCapacityToHost(hostUuid, reservedSize);
        }

        trigger.rollback();
    }
}

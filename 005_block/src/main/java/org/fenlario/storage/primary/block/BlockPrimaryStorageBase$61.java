/*
 * Flow step that picks a host for committing a volume as an image. It looks up the clusters
 * attached to the message's primary storage, then the connected hosts outside maintenance in the
 * first of them. It stores the block storage host reference for the first such host in the flow
 * data. Either lookup coming back null or empty fails the flow with an operation error naming the
 * storage or the volume, and the step has no rollback.
 */
package org.fenlario.storage.primary.block;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import javax.persistence.metamodel.SingularAttribute;

import org.fenlario.core.Platform;
import org.fenlario.core.db.Q;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.host.HostAO_;
import org.fenlario.header.host.HostState;
import org.fenlario.header.host.HostStatus;
import org.fenlario.header.host.HostVO;
import org.fenlario.header.storage.primary.CommitVolumeAsImageOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.PrimaryStorageClusterRefVO;
import org.fenlario.header.storage.primary.PrimaryStorageClusterRefVO_;
import org.fenlario.header.vo.ResourceVO_;

class BlockPrimaryStorageBase$61 extends NoRollbackFlow {
    private final CommitVolumeAsImageOnPrimaryStorageMsg val$msg;
    String __name__;
    final BlockPrimaryStorageBase this$0;

    BlockPrimaryStorageBase$61(BlockPrimaryStorageBase blockPrimaryStorageBase, CommitVolumeAsImageOnPrimaryStorageMsg commitVolumeAsImageOnPrimaryStorageMsg) {
        this.this$0 = blockPrimaryStorageBase;
        this.val$msg = commitVolumeAsImageOnPrimaryStorageMsg;
        // Step name; for example, volume UUID v1 gives find-host-for-committing-volume-v1.
        this.__name__ = String.format("find-host-for-committing-volume-%s", new Object[]{this.val$msg.getVolumeUuid()});
    }

    public void run(FlowTrigger trigger, Map data) {
        // Only cluster UUIDs are selected, filtered by the message's primary storage UUID.
        List<String> clusterUuids = Q.New(PrimaryStorageClusterRefVO.class).select(new SingularAttribute[]{PrimaryStorageClusterRefVO_.clusterUuid}).eq(PrimaryStorageClusterRefVO_.primaryStorageUuid, this.val$msg.getPrimaryStorageUuid()).listValues();
        // A storage with no attached cluster fails here, before any host query runs.
        if (clusterUuids == null || clusterUuids.isEmpty()) {
            trigger.fail(Platform.operr("fail to find cluster for commit volume on ps:%s", this.val$msg.getPrimaryStorageUuid()));
            return;
        }
        // Only the first cluster is searched, in whatever order the query returns. Hosts in other
        // attached clusters are never tried; only connected hosts not in maintenance are taken.
        List<String> hostUuids = Q.New(HostVO.class).select(new SingularAttribute[]{ResourceVO_.uuid}).eq(HostAO_.clusterUuid, clusterUuids.get(0))
                .eq(HostAO_.status, HostStatus.Connected).notIn(HostAO_.state, Arrays.asList(HostState.PreMaintenance, HostState.Maintenance)).listValues();
        if (hostUuids == null || hostUuids.isEmpty()) {
            trigger.fail(Platform.operr("fail to find host for commit volume:%s", this.val$msg.getVolumeUuid()));
            return;
        }
        // The host reference is looked up from the outer storage for the first host UUID only.
        BlockPrimaryStorageHostRefVO hostRefVO = BlockPrimaryStorageBase.access$6(this.this$0, hostUuids.get(0));
        // Later steps read the host reference under the BlockPrimaryStorageHostRef key.
        data.put(BlockPrimaryStorageConstants.Params.BlockPrimaryStorageHostRef, hostRefVO);
        BlockPrimaryStorageBase.logger.debug(String.format("successfully find host:%s for committing volume:%s", new Object[]{hostUuids.get(0), this.val$msg.getVolumeUuid()}));
        // next is reached only when both lookups returned at least one row.
        trigger.next();
    }
}

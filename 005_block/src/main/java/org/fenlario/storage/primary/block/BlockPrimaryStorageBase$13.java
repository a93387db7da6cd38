/*
 * Non-rollback flow step that picks one host able to map a LUN for this primary storage. It finds
 * the clusters attached to the storage. Within them it keeps connected hosts that are not in
 * PreMaintenance or Maintenance and picks one at random. That host's BlockPrimaryStorageHostRefVO
 * goes into the flow data under Params.BlockPrimaryStorageHostRef, where $14 reads it to choose
 * the upload host.
 */
package org.fenlario.storage.primary.block;

import edu.emory.mathcs.backport.java.util.Collections;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.fenlario.core.Platform;
import org.fenlario.core.db.Q;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.host.HostAO_;
import org.fenlario.header.host.HostState;
import org.fenlario.header.host.HostStatus;
import org.fenlario.header.host.HostVO;
import org.fenlario.header.storage.primary.CreateTemplateFromVolumeOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.PrimaryStorageClusterRefVO;
import org.fenlario.header.storage.primary.PrimaryStorageClusterRefVO_;

class BlockPrimaryStorageBase$13 extends NoRollbackFlow {
    String __name__ = "find-host-to-map-image-cache-lun";
    final BlockPrimaryStorageBase primaryStorage;
    final CreateTemplateFromVolumeOnPrimaryStorageMsg msg;
    // name and uuid of the cloned volume, read by the clone completion
    String newVolumeName;
    String volumeUuid;

    BlockPrimaryStorageBase$13(BlockPrimaryStorageBase primaryStorage, CreateTemplateFromVolumeOnPrimaryStorageMsg msg) {
        this.primaryStorage = primaryStorage;
        this.msg = msg;
    }

    @Override
    public void run(final FlowTrigger trigger, Map data) {
        // Only cluster uuids are selected; they bound the host query that follows.
        final List<String> ref = Q.New(PrimaryStorageClusterRefVO.class)
                .select(PrimaryStorageClusterRefVO_.clusterUuid)
                .eq(PrimaryStorageClusterRefVO_.primaryStorageUuid, msg.getPrimaryStorageUuid()).listValues();
        List<HostVO> hostVOList = Q.New(HostVO.class).in(HostAO_.clusterUuid, ref)
                .eq(HostAO_.status, HostStatus.Connected)
                .notIn(HostAO_.state, Arrays.asList(HostState.PreMaintenance, HostState.Maintenance)).list();
        // With no matching host the flow fails with an error naming the volume; as a
        // NoRollbackFlow this step leaves nothing to undo.
        if (hostVOList == null || hostVOList.size() == 0) {
            trigger.fail(Platform.operr("fail to find a host to map for volume %s", msg.getVolumeInventory().getUuid()));
            return;
        }
        // Shuffling spreads the work across hosts. Only connected hosts in an attached cluster that
        // are not in maintenance are accepted.
        Collections.shuffle(hostVOList);
        // Example: hosts [A, B, C] may shuffle to [C, A, B], and C is chosen.
        String hostUuid = hostVOList.get(0).getUuid();
        // The whole ref is stored, not just the host uuid; $14 reads its host uuid back to decide
        // where to upload from.
        BlockPrimaryStorageHostRefVO blockPrimaryStorageHostRefVO = BlockPrimaryStorageBase.getHostRef(this.primaryStorage, hostUuid, msg.getPrimaryStorageUuid());

        data.put(BlockPrimaryStorageConstants.Params.BlockPrimaryStorageHostRef, blockPrimaryStorageHostRefVO);
        trigger.next();
    }
}

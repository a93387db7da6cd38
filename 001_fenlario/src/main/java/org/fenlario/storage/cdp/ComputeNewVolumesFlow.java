/*
 * Flow step that works out, from the backup's volume map and the VM's current volumes, which
 * volumes to create, detach or delete, and how remote volume uuids map to local ones. Every result
 * goes into the shared RevertVmLongJobContext. newVolumesComputed is set only on the successful
 * paths, so skip turns a later run into a no-op. The step fails if a backed-up data volume is
 * missing from the VM but still exists in the database.
 */
package org.fenlario.storage.cdp;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.fenlario.core.Platform;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.vo.ResourceVO;

class ComputeNewVolumesFlow extends NoRollbackFlow {
    final KvmCdpVmLiveRestoreFlowChain chain;
    private final RevertVmLongJobContext ctx;
    private final Map volumeTargetMap;
    final String __name__;

    ComputeNewVolumesFlow(KvmCdpVmLiveRestoreFlowChain chain, RevertVmLongJobContext ctx, Map volumeTargetMap) {
        this.chain = chain;
        this.ctx = ctx;
        this.volumeTargetMap = volumeTargetMap;
        this.__name__ = "compute-new-volumes-for-recovering-vm-" + chain.msg.getVmInstanceUuid();
    }

    @Override
    public boolean skip(Map data) {
        return ctx.isNewVolumesComputed();
    }

    @Override
    public void run(FlowTrigger trigger, Map data) {
        Set<String> existingVolumeUuids =
                ctx.getExistingVolumes().stream().map(ResourceVO::getUuid).collect(Collectors.toSet());

        if (!chain.msg.isUseExistingVolume()) {
            // all volumes are created from backup, existing volumes will be detached
            ctx.getVolumesToCreate().putAll(volumeTargetMap);
            ctx.getAllDataVolumesToCreate().addAll(ctx.getVolumesToCreate().keySet());
            ctx.getAllDataVolumesToCreate().remove(ctx.getRemoteRootVolumeUuid());
            ctx.getVolumesToDetach().addAll(existingVolumeUuids);
            ctx.setNewVolumesComputed(true);
            trigger.next();
            return;
        }

        Set<String> remoteVolumeUuids = new HashSet<>(volumeTargetMap.keySet());

        for (String volumeUuid : remoteVolumeUuids) {
            if (volumeUuid.equals(ctx.getRemoteRootVolumeUuid())) {
                continue;
            }

            ctx.getVolumeMappingDict().put(volumeUuid, volumeUuid); // initialize volume mapping dict, key: remote volume uuid, value: local volume uuid
        }

        // The VM's current root is mapped to the backup's root because the two uuids differ.
        // Example: remote {R, A, B} with root R and existing {E, A, C} with root E give A to A, B
        // to B and E to R.
        ctx.getVolumeMappingDict().put(ctx.getExistingRootVolumeUuid(), ctx.getRemoteRootVolumeUuid());
        // Continuing the example, {R, A, B} minus {E, A, C} minus R leaves {B}: the data volumes
        // the VM no longer has.
        remoteVolumeUuids.removeAll(existingVolumeUuids);
        remoteVolumeUuids.remove(ctx.getRemoteRootVolumeUuid());

        for (String uuid : remoteVolumeUuids) {
            // a remote volume that is not attached to the vm but still exists
            // means it was detached from the vm, we cannot recover it
            if (chain.dbf.isExist(uuid, ResourceVO.class)) {
                // Failing here returns before newVolumesComputed is set, so the context keeps only
                // the partial mapping and volumesToCreate entries made so far.
                trigger.fail(Platform.operr("volume %s contains in backup but detached from VM[uuid: %s]: you need to either attach it back or delete it", uuid, chain.msg.getVmInstanceUuid()));
                return;
            }

            ctx.getVolumesToCreate().put(uuid, (CdpBackupInfo) volumeTargetMap.get(uuid));
        }

        ctx.getAllDataVolumesToCreate().addAll(ctx.getVolumesToCreate().keySet());
        // {E, A, C} minus {R, A, B} leaves {E, C}. Dropping the current root E below marks only C
        // for deletion.
        existingVolumeUuids.removeAll(volumeTargetMap.keySet());
        ctx.getVolumesToDelete().addAll(existingVolumeUuids);
        ctx.getVolumesToDelete().remove(ctx.getExistingRootVolumeUuid());
        ctx.setNewVolumesComputed(true);
        trigger.next();
    }
}

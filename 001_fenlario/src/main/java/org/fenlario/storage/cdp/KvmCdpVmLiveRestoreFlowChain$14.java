/*
 * Flow step that, when the restore request asks to reuse existing volumes, hard-deletes the CDP
 * volume history rows for those volumes on the request's backup storage, then advances the chain.
 * It reads the request through the enclosing chain and the volume list through the shared job
 * context, and it has no rollback.
 */
package org.fenlario.storage.cdp;

import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.fenlario.core.db.SQL;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.storage.cdp.CdpVolumeHistoryVO;
import org.fenlario.header.storage.cdp.CdpVolumeHistoryVO_;
import org.fenlario.header.vo.ResourceVO;

class KvmCdpVmLiveRestoreFlowChain$14 extends NoRollbackFlow {
    final String __name__;

    @Override
    public void run(FlowTrigger trigger, Map data) {
        if (chain.msg.isUseExistingVolume()) {
            // Collecting into a set drops duplicate volume UUIDs before they go into the IN
            // filter.
            Set<String> existingVolumeUuids = ctx.getExistingVolumes().stream().map(ResourceVO::getUuid).collect(Collectors.toSet());

            KvmCdpVmLiveRestoreFlowChain.logger.info(String.format("delete obsoleted history: bs: %s: volumes: %s",
                    chain.msg.getBackupStorageUuid(), existingVolumeUuids));

            SQL.New(CdpVolumeHistoryVO.class)
                    .eq(CdpVolumeHistoryVO_.backupStorageUuid, chain.msg.getBackupStorageUuid())
                    .in(CdpVolumeHistoryVO_.volumeUuid, existingVolumeUuids)
                    .hardDelete();
        }

        // Reached whether or not the delete ran, so this step never stops the chain.
        trigger.next();
    }

    private final RevertVmLongJobContext ctx;

    KvmCdpVmLiveRestoreFlowChain$14(KvmCdpVmLiveRestoreFlowChain chain, RevertVmLongJobContext ctx) {
        this.chain = chain;
        this.ctx = ctx;
        // The step name embeds the VM UUID, so VM uuid vm-1 gives
        // regenerate-cdp-task-records-for-vm-vm-1.
        this.__name__ = "regenerate-cdp-task-records-for-vm-" + chain.msg.getVmInstanceUuid();
    }

    final KvmCdpVmLiveRestoreFlowChain chain;
}

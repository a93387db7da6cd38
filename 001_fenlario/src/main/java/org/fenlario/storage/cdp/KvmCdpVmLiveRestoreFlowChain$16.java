/*
 * Flow step that runs the image-UUID update batch synchronously with the shared context and the
 * volume-to-backup map, then advances the chain. It has no rollback, so updates already made stay
 * in place if a later step fails.
 */
package org.fenlario.storage.cdp;

import java.util.Map;

import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;

class KvmCdpVmLiveRestoreFlowChain$16 extends NoRollbackFlow {
    final String __name__ = "update-volume-image-uuid-after-recovery";

    @Override
    public void run(FlowTrigger trigger, Map data) {
        new KvmCdpVmLiveRestoreFlowChain$16$1(this, ctx, volumeTargetMap).execute();
        trigger.next();
    }

    private final RevertVmLongJobContext ctx;
    private final Map volumeTargetMap;

    KvmCdpVmLiveRestoreFlowChain$16(KvmCdpVmLiveRestoreFlowChain chain, RevertVmLongJobContext ctx, Map volumeTargetMap) {
        this.chain = chain;
        this.ctx = ctx;
        this.volumeTargetMap = volumeTargetMap;
    }

    final KvmCdpVmLiveRestoreFlowChain chain;
}

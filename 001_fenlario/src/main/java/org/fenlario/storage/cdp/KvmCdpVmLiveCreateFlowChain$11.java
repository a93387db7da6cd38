/*
 * A no-rollback step that builds one SyncVolumeSizeMsg for each volume uuid in the job context,
 * routes each message to the volume service that owns that uuid, and sends them all on the chain's
 * bus in one batch. No callback is attached, so the results of the size syncs never reach or
 * affect the chain.
 */
package org.fenlario.storage.cdp;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.volume.SyncVolumeSizeMsg;

class KvmCdpVmLiveCreateFlowChain$11 extends NoRollbackFlow {
            final String __name__ = "sync-volume-sizes-for-vm";

    final KvmCdpVmLiveCreateFlowChain chain;
    private final CreateVmLongJobContext ctx;

    KvmCdpVmLiveCreateFlowChain$11(KvmCdpVmLiveCreateFlowChain chain, CreateVmLongJobContext ctx) {
        super();
        this.chain = chain;
        this.ctx = ctx;
    }

    public void run(FlowTrigger trigger, Map data) {
        List<SyncVolumeSizeMsg> syncVolumeSizeMsgs = ctx.getAllVolumeUuids().stream()
                .map(volumeUuid -> {
                    SyncVolumeSizeMsg syncVolumeSizeMsg = new SyncVolumeSizeMsg();
                    syncVolumeSizeMsg.setVolumeUuid(volumeUuid);
                    chain.bus.makeTargetServiceIdByResourceUuid(syncVolumeSizeMsg, "volume", volumeUuid);
                    return syncVolumeSizeMsg;
                }).collect(Collectors.toList());
        chain.bus.send(syncVolumeSizeMsgs);

        // The step advances right after sending, without waiting for the replies. An empty uuid
        // list gives an empty batch, and the step still moves on.
        trigger.next();
    }
}

/*
 * Flow step with no rollback, named "download volume template to primary storage". It builds a
 * DownloadVolumeTemplateToPrimaryStorageMsg from the root-volume instantiation request and sends
 * it over the message bus. Without a host ref the step fails at once and sends nothing. Otherwise
 * a BlockPrimaryStorageBase$5$1 callback continues or fails the flow from the reply.
 */
package org.fenlario.storage.primary.block;

import java.util.Map;

import org.fenlario.core.Platform;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.storage.primary.DownloadVolumeTemplateToPrimaryStorageMsg;
import org.fenlario.header.storage.primary.InstantiateRootVolumeFromTemplateOnPrimaryStorageMsg;

class BlockPrimaryStorageBase$5 extends NoRollbackFlow {
    String __name__ = "download volume template to primary storage";
    /**
     * Host ref supplied by the caller; if it is null, the step fails before any message is built.
     */
    private final BlockPrimaryStorageHostRefVO blockPrimaryStorageHostRefVO;
    private final InstantiateRootVolumeFromTemplateOnPrimaryStorageMsg msg;
    final BlockPrimaryStorageBase primaryStorage;

    BlockPrimaryStorageBase$5(BlockPrimaryStorageBase primaryStorage, BlockPrimaryStorageHostRefVO blockPrimaryStorageHostRefVO, InstantiateRootVolumeFromTemplateOnPrimaryStorageMsg msg) {
        this.primaryStorage = primaryStorage;
        this.blockPrimaryStorageHostRefVO = blockPrimaryStorageHostRefVO;
        this.msg = msg;
    }

    public void run(FlowTrigger trigger, Map data) {
        if (this.blockPrimaryStorageHostRefVO == null) {
            // The error names the destination host uuid, so the operator knows which host to
            // reconnect.
            trigger.fail(Platform.operr(String.format("Fail to get host initiator ref, please reconnect this host:%s", new Object[]{this.msg.getDestHost().getUuid()}), new Object[0]));
            return;
        }
        DownloadVolumeTemplateToPrimaryStorageMsg dmsg = new DownloadVolumeTemplateToPrimaryStorageMsg();
        // Storage uuid, host uuid and template spec are all copied from the incoming request.
        dmsg.setPrimaryStorageUuid(this.msg.getPrimaryStorageUuid());
        dmsg.setHostUuid(this.msg.getDestHost().getUuid());
        dmsg.setTemplateSpec(this.msg.getTemplateSpec());
        // Routes the message to the primary storage service instance that owns this storage uuid.
        this.primaryStorage.bus.makeTargetServiceIdByResourceUuid(dmsg, "storage.primary", dmsg.getPrimaryStorageUuid());
        // The trigger also fills the callback's backup argument, and the backups array is empty.
        this.primaryStorage.bus.send(dmsg, new BlockPrimaryStorageBase$5$1(this, trigger, new AsyncBackup[0], trigger));
    }
}

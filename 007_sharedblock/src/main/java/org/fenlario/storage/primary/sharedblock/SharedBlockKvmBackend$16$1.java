/*
 * A no-rollback flow step that asks primary storage to download the template for a root volume to
 * the destination host. It copies the primary storage uuid, destination host uuid and template
 * spec from the instantiate message into a DownloadVolumeTemplateToPrimaryStorageMsg. The flow
 * advances only when the reply arrives.
 */
package org.fenlario.storage.primary.sharedblock;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.storage.primary.DownloadVolumeTemplateToPrimaryStorageMsg;
import org.fenlario.header.storage.primary.InstantiateRootVolumeFromTemplateOnPrimaryStorageMsg;

class SharedBlockKvmBackend$16$1 extends NoRollbackFlow {

    SharedBlockKvmBackend$16$1(SharedBlockKvmBackend$16 backend$16, InstantiateRootVolumeFromTemplateOnPrimaryStorageMsg msg) {
        this.backend$16 = backend$16;
        this.msg = msg;
    }

    final SharedBlockKvmBackend$16 backend$16;
    private final InstantiateRootVolumeFromTemplateOnPrimaryStorageMsg msg;

    @Override
    public void run(FlowTrigger trigger, Map data) {
        DownloadVolumeTemplateToPrimaryStorageMsg dmsg = new DownloadVolumeTemplateToPrimaryStorageMsg();
        dmsg.setPrimaryStorageUuid(msg.getPrimaryStorageUuid());
        dmsg.setHostUuid(msg.getDestHost().getUuid());
        dmsg.setTemplateSpec(msg.getTemplateSpec());
        // Routes the message to the storage.primary service for that primary storage uuid, so
        // dmsg's storage uuid must be set before this call.
        backend$16.backend.bus.makeTargetServiceIdByResourceUuid(dmsg, "storage.primary", dmsg.getPrimaryStorageUuid());
        // run itself neither advances nor fails the trigger. SharedBlockKvmBackend$16$1$1 does
        // that when the reply comes back.
        backend$16.backend.bus.send(dmsg, new SharedBlockKvmBackend$16$1$1(this, trigger, new AsyncBackup[0], trigger));
    }
}

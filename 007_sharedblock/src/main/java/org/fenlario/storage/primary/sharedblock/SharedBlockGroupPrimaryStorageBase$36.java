/*
 * A no-rollback flow step that asks the primary storage service to delete the file at the image
 * cache's install path. It picks a host for the operation, reads that host's hypervisor type from
 * the database and sends a DeleteVolumeBitsOnPrimaryStorageMsg. Its reply goes to $36$1, which
 * advances or fails the trigger.
 */
package org.fenlario.storage.primary.sharedblock;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.host.HostVO;
import org.fenlario.header.storage.primary.DeleteImageCacheOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.DeleteVolumeBitsOnPrimaryStorageMsg;

// delete the cached volume bits through the primary storage service
class SharedBlockGroupPrimaryStorageBase$36 extends NoRollbackFlow {
    String __name__ = "delete-volume-cache";
    final SharedBlockGroupPrimaryStorageBase primaryStorage;

    private final DeleteImageCacheOnPrimaryStorageMsg msg;

    SharedBlockGroupPrimaryStorageBase$36(SharedBlockGroupPrimaryStorageBase primaryStorage, DeleteImageCacheOnPrimaryStorageMsg msg) {
        this.primaryStorage = primaryStorage;
        this.msg = msg;
    }

    @Override
    public void run(FlowTrigger trigger, Map data) {
        String huuid = primaryStorage.getAvailableHostUuidForOperation();
        // With no available host, the step is skipped and the flow moves on, so nothing is deleted
        // in that case.
        if (huuid == null) {
            trigger.next();
            return;
        }

        HostVO hvo = primaryStorage.dbf.findByUuid(huuid, HostVO.class);
        DeleteVolumeBitsOnPrimaryStorageMsg dmsg = new DeleteVolumeBitsOnPrimaryStorageMsg();
        // The install path is deleted as a non-folder.
        dmsg.setFolder(false);
        dmsg.setHypervisorType(hvo.getHypervisorType());
        dmsg.setInstallPath(msg.getInstallPath());
        dmsg.setPrimaryStorageUuid(msg.getPrimaryStorageUuid());
        // Routes the message to the storage.primary service instance chosen by this primary
        // storage uuid.
        primaryStorage.bus.makeTargetServiceIdByResourceUuid(dmsg, "storage.primary", msg.getPrimaryStorageUuid());
        primaryStorage.bus.send(dmsg, new SharedBlockGroupPrimaryStorageBase$36$1(this, trigger, new AsyncBackup[0], trigger));
    }
}

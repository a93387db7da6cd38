/*
 * A flow step that reloads the iSCSI server and cleans stale lun-host refs for each of its luns.
 * If $10$1 set the shared iscsiChanged flag, it also sends a RefreshIscsiServerMsg to each
 * attached host. The messages are sent without a callback, so the step advances without waiting
 * for any host's reply.
 */
package org.fenlario.storage.device;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.storage.device.iscsi.APIAttachIscsiServerToClusterMsg;
import org.fenlario.storage.device.iscsi.IscsiLunVO;
import org.fenlario.storage.device.iscsi.IscsiServerVO;
import org.fenlario.storage.device.iscsi.RefreshIscsiServerMsg;

class StorageDeviceManagerImpl$10$3 extends NoRollbackFlow {
    final StorageDeviceManagerImpl$10 outer;
    private final IscsiServerVO vo;
    private final List attachedHostUuids;
    private final APIAttachIscsiServerToClusterMsg msg;

    StorageDeviceManagerImpl$10$3(StorageDeviceManagerImpl$10 outer, IscsiServerVO vo, List attachedHostUuids, APIAttachIscsiServerToClusterMsg msg) {
        this.outer = outer;
        this.vo = vo;
        this.attachedHostUuids = attachedHostUuids;
        this.msg = msg;
    }

    public void run(FlowTrigger trigger, Map data) {
        // Reloaded so the cleanup walks the luns as persisted after the earlier steps.
        Iterator lunIterator = ((IscsiServerVO)this.outer.outer.dbf.reload(this.vo)).getIscsiLuns().iterator();

        while(lunIterator.hasNext()) {
            IscsiLunVO iscsiLunVO = (IscsiLunVO)lunIterator.next();
            this.outer.outer.cleanStaleLunHostRef(iscsiLunVO, this.vo.getUuid());
        }

        // A null or empty host list, or an unchanged server, skips the refresh; both branches
        // advance the same way.
        if (this.outer.iscsiChanged && this.attachedHostUuids != null && !this.attachedHostUuids.isEmpty()) {
            Iterator hostIterator = this.attachedHostUuids.iterator();

            while(hostIterator.hasNext()) {
                String hostUuid = (String)hostIterator.next();
                // This local msg shadows the field; this.msg below still refers to the attach
                // request.
                RefreshIscsiServerMsg msg = new RefreshIscsiServerMsg();
                msg.setIscsiServerUuid(this.msg.getUuid());
                StorageDeviceManagerImpl.logger.debug(String.format("refresh iscsi[uuid: %s] on host %s", this.msg.getUuid(), hostUuid));
                msg.setHostUuid(hostUuid);
                // The target service is derived from SERVICE_ID and the server uuid, so every
                // refresh for one server is routed by that uuid.
                this.outer.outer.bus.makeTargetServiceIdByResourceUuid(msg, StorageDeviceManagerImpl.SERVICE_ID, msg.getIscsiServerUuid());
                this.outer.outer.bus.send(msg);
            }

            trigger.next();
        } else {
            trigger.next();
        }

    }
}

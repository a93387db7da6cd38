/*
 * Workflow step that asks every other host already attached to the NVMe server to refresh its NVMe
 * state, without waiting for any of them. Messages are sent with no reply callback and the flow
 * moves on straight after the loop, so a failed or slow refresh neither fails nor holds up the
 * flow.
 */
package org.fenlario.storage.device;

import java.util.Map;

import org.fenlario.core.db.Q;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.host.HostAO_;
import org.fenlario.header.host.HostVO;
import org.fenlario.header.vo.ResourceVO_;
import org.fenlario.storage.device.nvme.RefreshNvmeMsg;

class StorageDeviceManagerImpl$39 extends NoRollbackFlow {
    String __name__;
    final StorageDeviceManagerImpl manager;

    private final StorageDeviceManagerImpl.AttachNvmeServerContext context;

    StorageDeviceManagerImpl$39(StorageDeviceManagerImpl impl, StorageDeviceManagerImpl.AttachNvmeServerContext attachContext) {
        this.context = attachContext;
        this.manager = impl;
        this.__name__ = "refresh-nvme-on-other-host-related-nvme-server";
    }

    public void run(FlowTrigger trigger, Map data) {
        // With no attached hosts there is nothing to send, and returning here also keeps get(0)
        // below from being reached.
        if (context.attachedHostUuids.isEmpty()) {
            trigger.next();
            return;
        }

        // The first host's zone is reused to route the message for every host in the list.
        String zoneUuid = Q.New(HostVO.class).eq(ResourceVO_.uuid, context.attachedHostUuids.get(0)).select(HostAO_.zoneUuid).findValue();
        for (String uuid : context.attachedHostUuids) {
            RefreshNvmeMsg cmsg = new RefreshNvmeMsg();
            StorageDeviceManagerImpl.logger.debug(String.format("refresh nvme server[uuid: %s] on host %s", context.msg.getUuid(), uuid));
            cmsg.setHostUuid(uuid);
            manager.bus.makeTargetServiceIdByResourceUuid(cmsg, StorageDeviceManagerImpl.SERVICE_ID, zoneUuid);
            manager.bus.send(cmsg);
        }

        trigger.next();
    }
}

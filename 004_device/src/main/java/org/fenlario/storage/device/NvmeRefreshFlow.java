/*
 * Asks the storage device service to refresh NVMe on one host, then links the connected targets to
 * an NVMe server. A RefreshNvmeMsg goes over the bus, routed by the host's zone. When it succeeds,
 * every NvmeTargetVO row whose NQN appears in the earlier connect reply gets its server UUID set
 * to this flow's server, and the flow moves on. If the refresh fails, the flow fails and the
 * database is not touched. The flow does not read or write the shared data map.
 */
package org.fenlario.storage.device;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.core.db.SQL;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.host.HostVO;
import org.fenlario.header.message.MessageReply;
import org.fenlario.storage.device.nvme.ConnectNvmeServerReply;
import org.fenlario.storage.device.nvme.NvmeServerVO;
import org.fenlario.storage.device.nvme.NvmeTargetInventory;
import org.fenlario.storage.device.nvme.NvmeTargetVO;
import org.fenlario.storage.device.nvme.NvmeTargetVO_;
import org.fenlario.storage.device.nvme.RefreshNvmeMsg;

@SuppressWarnings("unchecked")
class NvmeRefreshFlow extends NoRollbackFlow {

    /**
     * Supplies the cloud bus used to send the refresh message.
     */
    final StorageDeviceManagerImpl storageDeviceManager;
    private final HostVO hostVO;
    /**
     * Result of an earlier connect step; its target inventories supply the NQNs that are rebound
     * after the refresh.
     */
    private final ConnectNvmeServerReply connectReply;
    /**
     * Only its UUID is used, and it is written into each matched target row.
     */
    private final NvmeServerVO nvmeServerVO;

    NvmeRefreshFlow(StorageDeviceManagerImpl storageDeviceManager,
                    HostVO hostVO,
                    ConnectNvmeServerReply connectReply,
                    NvmeServerVO nvmeServerVO) {
        this.storageDeviceManager = storageDeviceManager;
        this.hostVO = hostVO;
        this.connectReply = connectReply;
        this.nvmeServerVO = nvmeServerVO;
    }

    // refresh nvme on the host, then bind the connected targets to the nvme server
    @Override
    @SuppressWarnings("unchecked")
    public void run(FlowTrigger trigger, Map data) {
        // The message carries just the host UUID, so the handler can only tell which host to
        // refresh.
        RefreshNvmeMsg msg = new RefreshNvmeMsg();
        msg.setHostUuid(hostVO.getUuid());
        // The service ID comes from the host's zone UUID, not the host UUID, so the message goes
        // to the service instance for that zone.
        storageDeviceManager.bus.makeTargetServiceIdByResourceUuid(msg, StorageDeviceManagerImpl.SERVICE_ID, hostVO.getZoneUuid());
        storageDeviceManager.bus.send(msg, new CloudBusCallBack(trigger) {
            @Override
            public void run(MessageReply reply) {
                // On failure the reply's error fails the trigger before any row is updated; as a
                // NoRollbackFlow, nothing is undone.
                if (!reply.isSuccess()) {
                    trigger.fail(reply.getError());
                    return;
                }

                // Runs before next() so that later flows already see the targets bound to the
                // server.
                updateTargetServerUuid();
                trigger.next();
            }

            private void updateTargetServerUuid() {
                List<String> targetNqns = connectReply.getNvmeTargetInventories().stream()
                        .map(NvmeTargetInventory::getNqn).collect(Collectors.toList());
                // An empty target list skips the update. Example: for NQNs a and b, only rows with
                // nqn a or b get this server's UUID, and all other rows stay as they are.
                if (!targetNqns.isEmpty()) {
                    SQL.New(NvmeTargetVO.class)
                            .in(NvmeTargetVO_.nqn, targetNqns)
                            .set(NvmeTargetVO_.nvmeServerUuid, nvmeServerVO.getUuid())
                            .update();
                }
            }
        });
    }

}

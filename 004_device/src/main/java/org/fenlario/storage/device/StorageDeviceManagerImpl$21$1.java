/*
 * Bus callback for connecting an NVMe server inside a flow. A failed reply fails the trigger with
 * its error. A successful one first points every NvmeTargetVO row whose nqn appears in the connect
 * reply's target list at this server's uuid, then advances the trigger.
 */
package org.fenlario.storage.device;

import java.util.List;
import java.util.stream.Collectors;

import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.core.db.SQL;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;
import org.fenlario.storage.device.nvme.ConnectNvmeServerReply;
import org.fenlario.storage.device.nvme.NvmeServerVO;
import org.fenlario.storage.device.nvme.NvmeTargetInventory;
import org.fenlario.storage.device.nvme.NvmeTargetVO;
import org.fenlario.storage.device.nvme.NvmeTargetVO_;

class StorageDeviceManagerImpl$21$1 extends CloudBusCallBack {
    final StorageDeviceManagerImpl$21 outer;
    private final FlowTrigger trigger;
    private final ConnectNvmeServerReply reply;
    private final NvmeServerVO nvmeServerVO;

    StorageDeviceManagerImpl$21$1(StorageDeviceManagerImpl$21 outer, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger trigger, ConnectNvmeServerReply reply, NvmeServerVO nvmeServerVO) {
        super(backup, backups);
        this.outer = outer;
        this.trigger = trigger;
        this.reply = reply;
        this.nvmeServerVO = nvmeServerVO;

    }

    @Override
    public void run(MessageReply reply) {
        // Here reply is the bus message passed in. updateTargetServerUuid instead reads the
        // ConnectNvmeServerReply field given at construction.
        if (!reply.isSuccess()) {
            trigger.fail(reply.getError());
        } else {
            updateTargetServerUuid();
            trigger.next();
        }
    }

    private void updateTargetServerUuid() {
        List<String> nqns = reply.getNvmeTargetInventories().stream().map(NvmeTargetInventory::getNqn).collect(Collectors.toList());
        // An empty target list skips the update, so no statement with an empty IN list is issued.
        // For example, nqns [a, b] reassign both rows, while [] changes nothing.
        if (!nqns.isEmpty()) {
            SQL.New(NvmeTargetVO.class).in(NvmeTargetVO_.nqn, nqns)
                    .set(NvmeTargetVO_.nvmeServerUuid, nvmeServerVO.getUuid())
                    .update();
        }
    }

}

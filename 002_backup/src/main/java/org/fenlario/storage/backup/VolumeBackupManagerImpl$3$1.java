/*
 * Bus callback for the VM creation sent by the second flow. On failure it fails the flow with the
 * reply's error; on success it stores the new VM's uuid in the shared create struct and moves the
 * chain on.
 */
package org.fenlario.storage.backup;

import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.vm.CreateVmInstanceReply;

/** Reply of the VM creation: the VM's uuid goes to the chain's struct. */
class VolumeBackupManagerImpl$3$1 extends CloudBusCallBack {
    final VolumeBackupManagerImpl$3 parent;
    private final FlowTrigger trigger;

    VolumeBackupManagerImpl$3$1(VolumeBackupManagerImpl$3 parent, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger trigger) {
        super(backup, backups);
        this.parent = parent;
        this.trigger = trigger;
    }

    @Override
    public void run(MessageReply reply) {
        // Returns early, so a failed reply never reaches castReply.
        if (!reply.isSuccess()) {
            trigger.fail(reply.getError());
            return;
        }
        CreateVmInstanceReply r = reply.castReply();
        // Written before next(), so that later flows read the uuid from the struct.
        parent.createStruct.vmInstanceUuid = r.getInventory().getUuid();
        trigger.next();
    }
}

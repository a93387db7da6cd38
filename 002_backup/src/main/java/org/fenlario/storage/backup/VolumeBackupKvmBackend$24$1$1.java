/*
 * Handles the host's virtualizer info reply and sets the parent's command mode and NBD default. A
 * failed reply, a reply without this VM, or a QEMU that supports mirror bitmaps all give
 * pointInTime false with nbdDefault true; only the remaining case sets pointInTime true and
 * nbdDefault false. Every branch calls trigger.next, so this step never fails the chain.
 */
package org.fenlario.storage.backup;

import java.util.Optional;

import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.host.GetVirtualizerInfoReply;
import org.fenlario.header.message.MessageReply;
import org.fenlario.kvm.QemuKvmVersion;

/** A QEMU that mirrors bitmaps backs up over NBD; an older one takes a point-in-time backup. */
class VolumeBackupKvmBackend$24$1$1 extends CloudBusCallBack {
    final VolumeBackupKvmBackend$24$1 owner;
    private final FlowTrigger trigger;

    VolumeBackupKvmBackend$24$1$1(VolumeBackupKvmBackend$24$1 owner, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger trigger) {
        super(backup, backups);
        this.owner = owner;
        this.trigger = trigger;
    }

    @Override
    public void run(MessageReply reply) {
        // A failed lookup is not treated as an error: the NBD defaults are kept and the flow moves
        // on.
        if (!reply.isSuccess()) {
            owner.parent.cmd.setPointInTime(false);
            owner.parent.nbdDefault = true;
            trigger.next();
            return;
        }
        GetVirtualizerInfoReply r = reply.castReply();
        // The reply carries a list of VMs, so it is filtered by this VM's UUID; if several entries
        // match, findAny takes any one of them.
        Optional<GetVirtualizerInfoReply.VmVirtualizerInfo> vmInfo = r.getVmInfoList().stream().filter(item -> item.getVmInstanceUuid().equals(owner.parent.info.vmUuid)).findAny();
        if (!vmInfo.isPresent()) {
            owner.parent.cmd.setPointInTime(false);
            owner.parent.nbdDefault = true;
            trigger.next();
            return;
        }
        QemuKvmVersion version = new QemuKvmVersion(vmInfo.get().getCurrentQemuVersion());
        if (version.supportMirrorBitmap()) {
            owner.parent.cmd.setPointInTime(false);
            owner.parent.nbdDefault = true;
        } else {
            owner.parent.cmd.setPointInTime(true);
            owner.parent.nbdDefault = false;
        }
        trigger.next();
    }
}

/*
 * Reply handler that picks the backup method from the QEMU version of the parent's VM. A failed
 * reply, or a reply with no entry for that VM, falls back to point-in-time off and NBD as the
 * default. A version that supports mirror bitmaps gives those same settings, while any other
 * version turns point-in-time on and the NBD default off. Every path ends in trigger.next(), so
 * this step never fails the chain.
 */
package org.fenlario.storage.backup;

import java.util.Optional;

import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.host.GetVirtualizerInfoReply;
import org.fenlario.header.message.MessageReply;
import org.fenlario.kvm.QemuKvmVersion;

class VolumeBackupKvmBackend$25$1$1 extends CloudBusCallBack {
    final VolumeBackupKvmBackend$25$1 owner;
    private final FlowTrigger trigger;

    VolumeBackupKvmBackend$25$1$1(VolumeBackupKvmBackend$25$1 owner, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger trigger) {
        super(backup, backups);
        this.owner = owner;
        this.trigger = trigger;
    }

    @Override
    public void run(MessageReply reply) {
        if (!reply.isSuccess()) {
            owner.parent.cmd.setPointInTime(false);
            owner.parent.nbdDefault = true;
            trigger.next();
            return;
        }
        GetVirtualizerInfoReply r = reply.castReply();
        // Takes any entry whose VM UUID equals the parent's VM; if several entries match, which
        // one is used is not fixed.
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

/*
 * Handles the reply to a virtualizer-info query for one VM and uses the VM's running QEMU version
 * to choose how the backup will export data. It writes two settings into the enclosing backend
 * flow's shared state: the point-in-time flag on cmd, and nbdDefault. It then advances the flow
 * trigger on every path, so no outcome here fails the flow. When the query fails or the VM is
 * missing from the answer, it falls back to point-in-time off and nbdDefault on.
 */
package org.fenlario.storage.backup;

import java.util.Optional;
import java.util.stream.Stream;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.host.GetVirtualizerInfoReply;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.storage.volume.backup.CreateVmBackupOverlayInnerMsg;
import org.fenlario.kvm.QemuKvmVersion;

class VolumeBackupKvmBackend$17$1$1 extends CloudBusCallBack {
    final VolumeBackupKvmBackend$17$1 this$2;
    /**
     * Trigger of the check-vm-qemu-version step; next is called on every path.
     */
    private final FlowTrigger val$trigger;
    /**
     * Source of the VM uuid that is matched against the returned info list.
     */
    private final CreateVmBackupOverlayInnerMsg val$msg;

    VolumeBackupKvmBackend$17$1$1(VolumeBackupKvmBackend$17$1 outer, AsyncBackup asyncBackup, AsyncBackup[] asyncBackupArr, FlowTrigger flowTrigger, CreateVmBackupOverlayInnerMsg createVmBackupOverlayInnerMsg) {
        super(asyncBackup, asyncBackupArr);
        this.this$2 = outer;
        this.val$trigger = flowTrigger;
        this.val$msg = createVmBackupOverlayInnerMsg;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void run(MessageReply reply) {
        // set the thread context, then run the body through the async-backup around advice
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] array = new Object[2];
        array[0] = this;
        array[1] = reply;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this,
                new VolumeBackupKvmBackend$17$1$1$AjcClosure1(array));
    }

    static final void run_aroundBody0(VolumeBackupKvmBackend$17$1$1 self, MessageReply reply) {
        if (!reply.isSuccess()) {
            self.this$2.this$1.cmd.setPointInTime(false);
            self.this$2.this$1.nbdDefault = true;
            self.val$trigger.next();
            return;
        }
        GetVirtualizerInfoReply r = (GetVirtualizerInfoReply) reply.castReply();
        // The query names only this VM, but the list is still filtered by uuid, so an entry for
        // any other VM is ignored.
        Stream<GetVirtualizerInfoReply.VmVirtualizerInfo> filter = r.getVmInfoList().stream().filter(it -> {
            return it.getVmInstanceUuid().equals(self.val$msg.getVmInstanceUuid());
        });
        Optional<GetVirtualizerInfoReply.VmVirtualizerInfo> vmInfo = filter.findAny();
        // A missing entry is handled the same way as a failed query rather than as an error.
        if (!vmInfo.isPresent()) {
            self.this$2.this$1.cmd.setPointInTime(false);
            self.this$2.this$1.nbdDefault = true;
            self.val$trigger.next();
            return;
        }
        QemuKvmVersion version = new QemuKvmVersion(vmInfo.get().getCurrentQemuVersion());
        // Only the version decides the mode here: support for mirror bitmap leaves point-in-time
        // off with nbdDefault on, and lack of it turns point-in-time on with nbdDefault off.
        if (version.supportMirrorBitmap()) {
            self.this$2.this$1.cmd.setPointInTime(false);
            self.this$2.this$1.nbdDefault = true;
        } else {
            self.this$2.this$1.cmd.setPointInTime(true);
            self.this$2.this$1.nbdDefault = false;
        }
        // Reached from both branches, so the flow continues once the settings are written.
        self.val$trigger.next();
    }
}

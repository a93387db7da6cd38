/*
 * Checks whether the QEMU running one VM can do mirrorBitmap, using a virtualizer-info reply. run
 * applies the thread-context before-advice, then passes a closure to the async-backup around
 * advice, which calls run_aroundBody0. The body fails only when the VM is found and its QEMU
 * version reports no mirrorBitmap support. A failed reply, or a VM missing from the list, is
 * logged at debug level and then treated as success.
 */
package org.fenlario.storage.cdp;

import java.util.Optional;

import org.fenlario.core.Platform;
import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.host.GetVirtualizerInfoReply;
import org.fenlario.header.message.MessageReply;
import org.fenlario.kvm.QemuKvmVersion;

class CdpBackupKvmBackend$9 extends CloudBusCallBack {
    final CdpBackupKvmBackend backend;
    /**
     * UUID of the VM whose entry is searched for in the reply's VM list.
     */
    private final String vmUuid;
    private final Completion completion;

    CdpBackupKvmBackend$9(CdpBackupKvmBackend cdpBackupKvmBackend, AsyncBackup asyncBackup, AsyncBackup[] asyncBackups, String vmUuid, Completion completion) {
        this.backend = cdpBackupKvmBackend;
        this.vmUuid = vmUuid;
        this.completion = completion;
        super(asyncBackup, asyncBackups);
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void run(MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this, new CdpBackupKvmBackend$9$AjcClosure1(
                new Object[]{this, reply}));
    }

    static final void run_aroundBody0(CdpBackupKvmBackend$9 self, MessageReply reply) {
        // If the reply is not a success, control falls through to the log and success at the end
        // of the method.
        if (reply.isSuccess()) {
            GetVirtualizerInfoReply r = (GetVirtualizerInfoReply) reply.castReply();
            // findAny returns one matching entry; if the list holds the UUID more than once, which
            // entry is returned is not fixed.
            Optional<GetVirtualizerInfoReply.VmVirtualizerInfo> vmInfo = r.getVmInfoList().stream().filter(item -> item.getVmInstanceUuid().equals(self.vmUuid)).findAny();
            // Example: the reply lists VMs A and B, and vmUuid is C. Nothing matches, so the
            // method logs and succeeds without checking any version.
            if (!vmInfo.isPresent()) {
                CdpBackupKvmBackend.logger.debug(String.format("failed to get virtualizer info for VM[uuid:%s]", self.vmUuid));
                self.completion.success();
                return;
            }
            // Builds the version from the QEMU version the VM is running now.
            QemuKvmVersion version = new QemuKvmVersion(((GetVirtualizerInfoReply.VmVirtualizerInfo) vmInfo.get()).getCurrentQemuVersion());
            if (!version.supportMirrorBitmap()) {
                self.completion.fail(Platform.operr("The QEMU version running on the VM[uuid:%s] does not support mirrorBitmap.", self.vmUuid));
            } else {
                self.completion.success();
            }
            // This return keeps the successful-reply path from reaching the fallback success
            // below.
            return;
        }
        CdpBackupKvmBackend.logger.debug(String.format("failed to get virtualizer info for VM[uuid:%s]: %s", self.vmUuid, reply.getError()));
        self.completion.success();
    }
}

/*
 * Turns the reply to an asynchronous KVM host HTTP call for SMART data of a RAID physical drive
 * into the smartDataStructs list for a ReturnValueCompletion. The constructor records the
 * completion before the HasThreadContextAspect after advice runs. run sets the thread context
 * before passing {this, reply} in a closure to the AsyncBackupAspect around advice, which ends in
 * run_aroundBody0. A failure at the bus, HTTP or response level fails the completion and returns
 * at once.
 */
package org.fenlario.storage.device;

import org.fenlario.core.Platform;
import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.message.MessageReply;
import org.fenlario.kvm.KVMHostAsyncHttpCallReply;

class StorageDeviceKvmBackend$8 extends CloudBusCallBack {
    // the reply is handled in run_aroundBody0, wrapped by the thread context and async backup advice
    @Override
    public void run(MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        final Object[] args = new Object[]{this, reply};
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this, new StorageDeviceKvmBackend$8$AjcClosure1(args));
    }

    private final ReturnValueCompletion completion;
    final StorageDeviceKvmBackend backend;
    StorageDeviceKvmBackend$8(final StorageDeviceKvmBackend backend, final AsyncBackup backup, final AsyncBackup[] backups, final ReturnValueCompletion completion) {
        super(backup, backups);
        this.backend = backend;
        this.completion = completion;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    static final void run_aroundBody0(final StorageDeviceKvmBackend$8 self, final MessageReply reply) {
        if (!reply.isSuccess()) {
            self.completion.fail(reply.getError());
            return;
        }
        final KVMHostAsyncHttpCallReply kvmHostAsyncHttpCallReply = (KVMHostAsyncHttpCallReply)reply.castReply();
        if (!kvmHostAsyncHttpCallReply.isSuccess()) {
            self.completion.fail(kvmHostAsyncHttpCallReply.getError());
            return;
        }
        // The HTTP reply body is decoded as RaidPhysicalDriveSmartRsp, whose own success flag is
        // checked separately from the transport's.
        final StorageDeviceKvmCommands.RaidPhysicalDriveSmartRsp raidPhysicalDriveSmartRsp = kvmHostAsyncHttpCallReply.toResponse(StorageDeviceKvmCommands.RaidPhysicalDriveSmartRsp.class);
        if (!raidPhysicalDriveSmartRsp.isSuccess()) {
            self.completion.fail(Platform.operr("%s", raidPhysicalDriveSmartRsp.getError()));
            return;
        }
        // The raw completion receives the smartDataStructs field as it stands; no conversion is
        // made here.
        self.completion.success(raidPhysicalDriveSmartRsp.smartDataStructs);
    }
}

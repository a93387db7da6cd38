/*
 * Settles a plain Completion when the asynchronous KVM host HTTP call that disconnects an NVMe
 * server replies. run first sets the thread context, then lets the AsyncBackupAspect around advice
 * run the closure over {this, reply}, which calls run_aroundBody0. No value flows back: success is
 * signalled with the no-argument success call, and each failure with fail and the error of the
 * layer that failed.
 */
package org.fenlario.storage.device;

import org.fenlario.core.Platform;
import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.message.MessageReply;
import org.fenlario.kvm.KVMHostAsyncHttpCallReply;

class StorageDeviceKvmBackend$7 extends CloudBusCallBack {
    // the reply is handled in run_aroundBody0, wrapped by the thread context and async backup advice
    @Override
    public void run(MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        final Object[] args = new Object[]{this, reply};
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this, new StorageDeviceKvmBackend$7$AjcClosure1(args));
    }

    private final Completion completion;
    final StorageDeviceKvmBackend backend;
    StorageDeviceKvmBackend$7(final StorageDeviceKvmBackend backend, final AsyncBackup backup, final AsyncBackup[] backups, final Completion completion) {
        super(backup, backups);
        this.backend = backend;
        this.completion = completion;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    static final void run_aroundBody0(final StorageDeviceKvmBackend$7 self, final MessageReply reply) {
        if (!reply.isSuccess()) {
            self.completion.fail(reply.getError());
            return;
        }
        // Reached only after the bus reply succeeded; the cast assumes a KVMHostAsyncHttpCallReply
        // and throws ClassCastException for any other reply type.
        final KVMHostAsyncHttpCallReply kvmHostAsyncHttpCallReply = (KVMHostAsyncHttpCallReply)reply.castReply();
        if (!kvmHostAsyncHttpCallReply.isSuccess()) {
            self.completion.fail(kvmHostAsyncHttpCallReply.getError());
            return;
        }
        final StorageDeviceKvmCommands.NvmeServerDisconnectRsp nvmeServerDisconnectRsp = kvmHostAsyncHttpCallReply.toResponse(StorageDeviceKvmCommands.NvmeServerDisconnectRsp.class);
        if (!nvmeServerDisconnectRsp.isSuccess()) {
            // The agent's error text is the argument to a %s format, so any percent signs in it
            // are printed as they are.
            self.completion.fail(Platform.operr("%s", nvmeServerDisconnectRsp.getError()));
            return;
        }
        self.completion.success();
    }
}

/*
 * Turns the reply to an asynchronous KVM host HTTP call for an NVMe scan into the result of a
 * caller's ReturnValueCompletion. The constructor stores the completion and then applies the
 * HasThreadContextAspect after advice. run applies the SetThreadContextAspect before advice and
 * passes {this, reply} in a closure to the AsyncBackupAspect around advice, which leads to
 * run_aroundBody0. That method checks bus, HTTP and agent success in that order, and each of its
 * paths calls the completion once.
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

class StorageDeviceKvmBackend$4 extends CloudBusCallBack {
    // the reply is handled in run_aroundBody0, wrapped by the thread context and async backup advice
    @Override
    public void run(MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        final Object[] args = new Object[]{this, reply};
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this, new StorageDeviceKvmBackend$4$AjcClosure1(args));
    }

    private final ReturnValueCompletion completion;
    final StorageDeviceKvmBackend backend;
    StorageDeviceKvmBackend$4(final StorageDeviceKvmBackend backend, final AsyncBackup backup, final AsyncBackup[] backups, final ReturnValueCompletion completion) {
        super(backup, backups);
        this.backend = backend;
        this.completion = completion;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    static final void run_aroundBody0(final StorageDeviceKvmBackend$4 self, final MessageReply reply) {
        // A failed bus reply is passed on with its own error and stops here, so castReply is only
        // reached for successful replies.
        if (!reply.isSuccess()) {
            self.completion.fail(reply.getError());
            return;
        }
        final KVMHostAsyncHttpCallReply kvmHostAsyncHttpCallReply = (KVMHostAsyncHttpCallReply)reply.castReply();
        if (!kvmHostAsyncHttpCallReply.isSuccess()) {
            self.completion.fail(kvmHostAsyncHttpCallReply.getError());
            return;
        }
        // Passing the agent's error as the %s argument of Platform.operr keeps any percent signs
        // in it from being read as format directives.
        final StorageDeviceKvmCommands.NvmeScanRsp nvmeScanRsp = kvmHostAsyncHttpCallReply.toResponse(StorageDeviceKvmCommands.NvmeScanRsp.class);
        if (!nvmeScanRsp.isSuccess()) {
            self.completion.fail(Platform.operr("%s", nvmeScanRsp.getError()));
            return;
        }
        self.completion.success(nvmeScanRsp.nvmeLunStructs);
    }
}

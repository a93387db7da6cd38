/*
 * Handles the reply to an asynchronous KVM host HTTP call that scans HBA devices, settling a
 * ReturnValueCompletion with either an error or the list of device structs. run sets the thread
 * context, then wraps {this, reply} in StorageDeviceKvmBackend$5$AjcClosure1 for the
 * AsyncBackupAspect around advice, which reaches run_aroundBody0. The constructor runs the
 * HasThreadContextAspect after advice once both fields are set.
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

class StorageDeviceKvmBackend$5 extends CloudBusCallBack {
    // the reply is handled in run_aroundBody0, wrapped by the thread context and async backup advice
    @Override
    public void run(MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        final Object[] args = new Object[]{this, reply};
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this, new StorageDeviceKvmBackend$5$AjcClosure1(args));
    }

    private final ReturnValueCompletion completion;
    final StorageDeviceKvmBackend backend;
    StorageDeviceKvmBackend$5(final StorageDeviceKvmBackend backend, final AsyncBackup backup, final AsyncBackup[] backups, final ReturnValueCompletion completion) {
        super(backup, backups);
        this.backend = backend;
        this.completion = completion;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    static final void run_aroundBody0(final StorageDeviceKvmBackend$5 self, final MessageReply reply) {
        // The checks run from outer to inner: the bus reply, then the HTTP call reply, then the
        // decoded response; the first failure ends the method.
        if (!reply.isSuccess()) {
            self.completion.fail(reply.getError());
            return;
        }
        final KVMHostAsyncHttpCallReply kvmHostAsyncHttpCallReply = (KVMHostAsyncHttpCallReply)reply.castReply();
        if (!kvmHostAsyncHttpCallReply.isSuccess()) {
            self.completion.fail(kvmHostAsyncHttpCallReply.getError());
            return;
        }
        final StorageDeviceKvmCommands.HbaScanRsp hbaScanRsp = kvmHostAsyncHttpCallReply.toResponse(StorageDeviceKvmCommands.HbaScanRsp.class);
        if (!hbaScanRsp.isSuccess()) {
            // Only this response's error gets the fixed 'hba scan is error: ' prefix; errors from
            // the two outer layers are passed through unchanged.
            self.completion.fail(Platform.operr("hba scan is error: %s", hbaScanRsp.getError()));
            return;
        }
        self.completion.success(hbaScanRsp.hbaDeviceStructs);
    }
}

/*
 * Completes an NVMe server connect by turning the reply to the asynchronous KVM host HTTP call
 * into an NvmeServerInventory. Besides the completion, the constructor keeps the NvmeServerVO the
 * caller connected to, which is only read once every reply layer succeeds. run sets the thread
 * context and passes {this, reply} through the AsyncBackupAspect around advice to run_aroundBody0.
 * That method fails the completion on the first unsuccessful layer, or else returns the built
 * inventory.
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
import org.fenlario.storage.device.nvme.NvmeServerInventory;
import org.fenlario.storage.device.nvme.NvmeServerVO;
import org.fenlario.storage.device.nvme.NvmeTargetInventory;

class StorageDeviceKvmBackend$6 extends CloudBusCallBack {
    // the reply is handled in run_aroundBody0, wrapped by the thread context and async backup advice
    @Override
    public void run(MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        final Object[] args = new Object[]{this, reply};
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this, new StorageDeviceKvmBackend$6$AjcClosure1(args));
    }

    private final ReturnValueCompletion<NvmeServerInventory> completion;
    /**
     * Source of the returned inventory's base fields; the NVMe targets come from the reply rather
     * than from this object.
     */
    private final NvmeServerVO nvmeServerVO;
    final StorageDeviceKvmBackend backend;
    StorageDeviceKvmBackend$6(final StorageDeviceKvmBackend backend, final AsyncBackup backup, final AsyncBackup[] backups, final ReturnValueCompletion completion, final NvmeServerVO nvmeServerVO) {
        super(backup, backups);
        this.backend = backend;
        this.completion = completion;
        this.nvmeServerVO = nvmeServerVO;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    static final void run_aroundBody0(final StorageDeviceKvmBackend$6 self, final MessageReply reply) {
        if (!reply.isSuccess()) {
            self.completion.fail(reply.getError());
            return;
        }
        final KVMHostAsyncHttpCallReply kvmHostAsyncHttpCallReply = (KVMHostAsyncHttpCallReply)reply.castReply();
        if (!kvmHostAsyncHttpCallReply.isSuccess()) {
            self.completion.fail(kvmHostAsyncHttpCallReply.getError());
            return;
        }
        final StorageDeviceKvmCommands.NvmeServerConnectRsp nvmeServerConnectRsp = kvmHostAsyncHttpCallReply.toResponse(StorageDeviceKvmCommands.NvmeServerConnectRsp.class);
        if (!nvmeServerConnectRsp.isSuccess()) {
            self.completion.fail(Platform.operr("%s", nvmeServerConnectRsp.getError()));
            return;
        }
        // The inventory starts from the stored NvmeServerVO and takes its target list from the
        // connect response's LUN structs via NvmeTargetInventory.valueOf2. The first two failure
        // checks pass errors on unchanged, while the response error goes through Platform.operr
        // with a %s format.
        final NvmeServerInventory nvmeServerInventory = new NvmeServerInventory(self.nvmeServerVO);
        nvmeServerInventory.setNvmeTargets(NvmeTargetInventory.valueOf2(nvmeServerConnectRsp.nvmeLunStructs));
        self.completion.success(nvmeServerInventory);
    }
}

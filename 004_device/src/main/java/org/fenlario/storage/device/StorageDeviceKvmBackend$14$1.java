/*
 * Handles the reply to a KVM host call whose response decodes as MultipathEnableRsp, settling a
 * Completion and advancing a SyncTaskChain. The chain is advanced before anything is inspected. A
 * failed bus reply then fails the completion with its own error. A failed agent response is logged
 * as a warning and wrapped with Platform.operr. Only a successful response calls success.
 */
package org.fenlario.storage.device;

import org.fenlario.core.Platform;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.message.MessageReply;
import org.fenlario.kvm.KVMHostAsyncHttpCallReply;

class StorageDeviceKvmBackend$14$1 extends CloudBusCallBack {
    final StorageDeviceKvmBackend$14 parent;
    
    private final SyncTaskChain chain;
    
    private final Completion completion;
    
    StorageDeviceKvmBackend$14$1(final StorageDeviceKvmBackend$14 parent, final AsyncBackup backup, final AsyncBackup[] others, final SyncTaskChain chain, final Completion completion) {
        super(backup, others);
        this.parent = parent;
        this.chain = chain;
        this.completion = completion;
    }
    
    @Override public void run(final MessageReply reply) {
        // Called first and on every path, so the chain moves on whether the completion later
        // succeeds or fails.
        chain.next();
        if (!reply.isSuccess()) {
            completion.fail(reply.getError());
            return;
        }

        KVMHostAsyncHttpCallReply kreply = reply.castReply();
        StorageDeviceKvmCommands.MultipathEnableRsp rsp = kreply.toResponse(StorageDeviceKvmCommands.MultipathEnableRsp.class);
        if (!rsp.isSuccess()) {
            StorageDeviceKvmBackend.logger.warn(String.format("enable multipath failed: %s", rsp.getError()));
            completion.fail(Platform.operr("%s", rsp.getError()));
            return;
        }

        completion.success();
    }
}

/*
 * Settles a Completion from the reply to a KVM host call decoded as DetachScsiLunFromVmRsp. This
 * is done directly in run, with no thread-context or async-backup advice around it. Guard clauses
 * check the bus reply, the host HTTP reply and the agent response in turn, returning at the first
 * failure. Agent errors are wrapped with Platform.operr.
 */
package org.fenlario.storage.device;

import org.fenlario.core.Platform;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.message.MessageReply;
import org.fenlario.kvm.KVMHostAsyncHttpCallReply;

class StorageDeviceKvmBackend$18 extends CloudBusCallBack {
    final StorageDeviceKvmBackend backend;
    
    private final Completion completion;
    
    StorageDeviceKvmBackend$18(final StorageDeviceKvmBackend backend, final AsyncBackup backup, final AsyncBackup[] others, final Completion completion) {
        super(backup, others);
        this.backend = backend;
        this.completion = completion;
    }
    
    @Override public void run(final MessageReply reply) {
        if (!reply.isSuccess()) {
            completion.fail(reply.getError());
            return;
        }

        KVMHostAsyncHttpCallReply kr = reply.castReply();
        if (!kr.isSuccess()) {
            completion.fail(kr.getError());
            return;
        }

        // Reached only after both outer replies succeeded, so the response body is present to
        // decode.
        StorageDeviceKvmCommands.DetachScsiLunFromVmRsp rsp = kr.toResponse(StorageDeviceKvmCommands.DetachScsiLunFromVmRsp.class);
        if (!rsp.isSuccess()) {
            completion.fail(Platform.operr("%s", rsp.getError()));
            return;
        }

        // Reached only when all three levels reported success.
        completion.success();
    }
}

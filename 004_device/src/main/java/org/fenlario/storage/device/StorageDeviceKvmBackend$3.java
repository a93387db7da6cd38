/*
 * Settles a ReturnValueCompletion with the fiberChannelLunStructs field of a KVM host reply
 * decoded as FcScanRsp. The constructor passes the new instance to HasThreadContextAspect's after
 * advice. run applies SetThreadContextAspect's before advice, then gives AsyncBackupAspect's
 * around advice a closure over this callback and the reply. When run, that closure calls
 * run_aroundBody0.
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

class StorageDeviceKvmBackend$3 extends CloudBusCallBack {
    final StorageDeviceKvmBackend backend;
    
    private final ReturnValueCompletion completion;
    
    StorageDeviceKvmBackend$3(final StorageDeviceKvmBackend backend, final AsyncBackup backup, final AsyncBackup[] others, final ReturnValueCompletion completion) {
        super(backup, others);
        this.backend = backend;
        this.completion = completion;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }
    
    @Override public void run(final MessageReply reply) {
        // the reply is handled inside the AsyncBackupAspect around advice
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
    	AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this,
				new StorageDeviceKvmBackend$3$AjcClosure1(new Object[] { this, reply }));
    }
    
    /**
     * Checks go bus reply, host HTTP reply, then agent response. The first failure fails the
     * completion with that level's error, and the agent error is wrapped by Platform.operr.
     */
    static final void run_aroundBody0(final StorageDeviceKvmBackend$3 self, final MessageReply reply) {
        if (reply.isSuccess()) {
            KVMHostAsyncHttpCallReply kr = reply.castReply();
            if (kr.isSuccess()) {
                StorageDeviceKvmCommands.FcScanRsp rsp = kr.toResponse(StorageDeviceKvmCommands.FcScanRsp.class);
                if (rsp.isSuccess()) {
                    // The response's fiberChannelLunStructs field becomes the completion's value
                    // as it is; no filtering happens here.
                    self.completion.success(rsp.fiberChannelLunStructs);
                }
                else {
                    self.completion.fail(Platform.operr("%s", rsp.getError()));
                }
            }
            else {
                self.completion.fail(kr.getError());
            }
        }
        else {
            self.completion.fail(reply.getError());
        }
    }
}

/*
 * Settles a plain Completion from the reply to a KVM host call whose response decodes as
 * AttachScsiLunToVmRsp. The constructor passes the new instance to HasThreadContextAspect's after
 * advice. run applies SetThreadContextAspect's before advice, then gives AsyncBackupAspect's
 * around advice a closure over this callback and the reply. That closure's run calls
 * run_aroundBody0, where the reply is actually examined.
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

class StorageDeviceKvmBackend$15 extends CloudBusCallBack {
    final StorageDeviceKvmBackend backend;
    
    private final Completion completion;
    
    StorageDeviceKvmBackend$15(final StorageDeviceKvmBackend backend, final AsyncBackup backup, final AsyncBackup[] others, final Completion completion) {
        super(backup, others);
        this.backend = backend;
        this.completion = completion;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }
    
    @Override public void run(final MessageReply reply) {
        // the reply is handled inside the AsyncBackupAspect around advice
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
    	AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this,
				new StorageDeviceKvmBackend$15$AjcClosure1(new Object[] { this, reply }));
    }
    
    /**
     * Nested checks run outermost first. A failed bus reply fails with its own error, and a failed
     * host HTTP reply fails with the host error. A failed agent response fails with its error
     * wrapped by Platform.operr. Every path calls exactly one of success or fail.
     */
    static final void run_aroundBody0(final StorageDeviceKvmBackend$15 self, final MessageReply reply) {
        if (reply.isSuccess()) {
            KVMHostAsyncHttpCallReply kr = reply.castReply();
            if (kr.isSuccess()) {
                StorageDeviceKvmCommands.AttachScsiLunToVmRsp rsp = kr.toResponse(StorageDeviceKvmCommands.AttachScsiLunToVmRsp.class);
                if (rsp.isSuccess()) {
                    self.completion.success();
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

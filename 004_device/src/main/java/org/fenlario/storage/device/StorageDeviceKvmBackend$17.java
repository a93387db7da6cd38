/*
 * Settles a plain Completion from the reply to a KVM host call whose response decodes as
 * DetachScsiLunFromVmRsp. The constructor passes the new instance to HasThreadContextAspect's
 * after advice. run applies SetThreadContextAspect's before advice, then gives AsyncBackupAspect's
 * around advice a closure over this callback and the reply. The closure's run calls
 * run_aroundBody0, which holds the reply checks.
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

class StorageDeviceKvmBackend$17 extends CloudBusCallBack {
    final StorageDeviceKvmBackend backend;
    
    private final Completion completion;
    
    StorageDeviceKvmBackend$17(final StorageDeviceKvmBackend backend, final AsyncBackup backup, final AsyncBackup[] others, final Completion completion) {
        super(backup, others);
        this.backend = backend;
        this.completion = completion;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }
    
    @Override public void run(final MessageReply reply) {
        // the reply is handled inside the AsyncBackupAspect around advice
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
    	AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this,
				new StorageDeviceKvmBackend$17$AjcClosure1(new Object[] { this, reply }));
    }
    
    /**
     * Checks go from outermost to innermost: bus reply, host HTTP reply, then the decoded agent
     * response. The first failure found decides the error passed to fail, and agent errors are
     * wrapped by Platform.operr. Every path ends in exactly one completion call.
     */
    static final void run_aroundBody0(final StorageDeviceKvmBackend$17 self, final MessageReply reply) {
        if (reply.isSuccess()) {
            KVMHostAsyncHttpCallReply kr = reply.castReply();
            if (kr.isSuccess()) {
                // Decoding happens only after both outer replies reported success.
                StorageDeviceKvmCommands.DetachScsiLunFromVmRsp rsp = kr.toResponse(StorageDeviceKvmCommands.DetachScsiLunFromVmRsp.class);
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

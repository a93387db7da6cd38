/*
 * Settles a plain Completion from the reply to a KVM host call whose response decodes as
 * IscsiLogoutRsp. The constructor passes the new instance to HasThreadContextAspect's after
 * advice. run applies SetThreadContextAspect's before advice, then gives AsyncBackupAspect's
 * around advice a closure over this callback and the reply. The closure's run calls
 * run_aroundBody0, where the checks happen.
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

class StorageDeviceKvmBackend$2 extends CloudBusCallBack {
    final StorageDeviceKvmBackend backend;
    
    private final Completion completion;
    
    StorageDeviceKvmBackend$2(final StorageDeviceKvmBackend backend, final AsyncBackup backup, final AsyncBackup[] others, final Completion completion) {
        super(backup, others);
        this.backend = backend;
        this.completion = completion;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }
    
    @Override public void run(final MessageReply reply) {
        // the reply is handled inside the AsyncBackupAspect around advice
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
    	AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this,
				new StorageDeviceKvmBackend$2$AjcClosure1(new Object[] { this, reply }));
    }
    
    /**
     * Nested checks run outermost first: bus reply, then host HTTP reply, then agent response. A
     * failure at any level fails the completion with that level's error, and only the agent error
     * is wrapped by Platform.operr. Each path calls exactly one of success or fail.
     */
    static final void run_aroundBody0(final StorageDeviceKvmBackend$2 self, final MessageReply reply) {
        if (reply.isSuccess()) {
            KVMHostAsyncHttpCallReply kr = reply.castReply();
            if (kr.isSuccess()) {
                // Decoded only once the bus and host replies both succeeded.
                StorageDeviceKvmCommands.IscsiLogoutRsp rsp = kr.toResponse(StorageDeviceKvmCommands.IscsiLogoutRsp.class);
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

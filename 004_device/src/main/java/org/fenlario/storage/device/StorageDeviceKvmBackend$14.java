/*
 * Handles a KVM host HTTP call reply and settles a ReturnValueCompletion. The constructor passes
 * the new instance to HasThreadContextAspect's after advice. run applies SetThreadContextAspect's
 * before advice, then gives AsyncBackupAspect's around advice a closure whose run calls
 * run_aroundBody0. That body checks three levels in order: the bus reply, the host call reply,
 * then the agent response. It fails the completion at the first failure and never reaches the
 * later checks.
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
import org.fenlario.kvm.KVMAgentCommands;
import org.fenlario.kvm.KVMHostAsyncHttpCallReply;

class StorageDeviceKvmBackend$14 extends CloudBusCallBack {
    final StorageDeviceKvmBackend backend;
    
    private final ReturnValueCompletion comp;
    
    StorageDeviceKvmBackend$14(final StorageDeviceKvmBackend backend, final AsyncBackup backup, final AsyncBackup[] others, final ReturnValueCompletion completion) {
        super(backup, others);
        this.backend = backend;
        comp = completion;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }
    
    @Override public void run(final MessageReply reply) {
        // the reply is handled inside the AsyncBackupAspect around advice
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
    	AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this,
				new StorageDeviceKvmBackend$14$AjcClosure1(new Object[] { this, reply }));
    }
    
    static final void run_aroundBody0(final StorageDeviceKvmBackend$14 self, final MessageReply reply) {
        if (!reply.isSuccess()) {
            self.comp.fail(reply.getError());
            return;
        }

        KVMHostAsyncHttpCallReply kr = reply.castReply();
        if (!kr.isSuccess()) {
            self.comp.fail(kr.getError());
            return;
        }

        // Decoded only after both outer replies succeeded; only isSuccess and getError are read
        // from it, so the generic AgentResponse type is used.
        KVMAgentCommands.AgentResponse rsp = kr.toResponse(KVMAgentCommands.AgentResponse.class);
        if (!rsp.isSuccess()) {
            self.comp.fail(Platform.operr("%s", rsp.getError()));
            return;
        }

        // The call carries no result data, so the value completion receives null.
        self.comp.success(null);
    }
}

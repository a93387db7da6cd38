/*
 * Turns a bus reply from a KVM host HTTP call into the success or failure of a plain Completion.
 * When a reply arrives, run first applies the thread-context before-advice. It then gives the work
 * to the async-backup around advice through a closure, which reaches run_aroundBody0. That body
 * reports success only when both the bus reply and the agent's AgentResponse succeed.
 */
package org.fenlario.storage.cdp;

import org.fenlario.core.Platform;
import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.agent.AgentResponse;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.message.MessageReply;
import org.fenlario.kvm.KVMHostAsyncHttpCallReply;

class CdpBackupKvmBackend$6 extends CloudBusCallBack {
    final CdpBackupKvmBackend backend;
    /**
     * Each path through run_aroundBody0 calls this exactly once, with either success or a single
     * failure.
     */
    private final Completion completion;

    CdpBackupKvmBackend$6(CdpBackupKvmBackend cdpBackupKvmBackend, AsyncBackup asyncBackup, AsyncBackup[] asyncBackups, Completion completion) {
        this.backend = cdpBackupKvmBackend;
        this.completion = completion;
        super(asyncBackup, asyncBackups);
        // Applies the HasThreadContextAspect after-advice to the new callback once its fields are
        // set.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void run(MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        // The reply is stored at state index 1, which is where the closure reads it back; the
        // advice decides when the body runs.
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this, new CdpBackupKvmBackend$6$AjcClosure1(
                new Object[]{this, reply}));
    }

    static final void run_aroundBody0(CdpBackupKvmBackend$6 self, MessageReply reply) {
        // There are two failure levels: a bus error is passed on unchanged, while an agent error
        // is wrapped by Platform.operr.
        if (reply.isSuccess()) {
            // A successful reply is cast to KVMHostAsyncHttpCallReply, so any other reply type
            // throws ClassCastException here.
            KVMHostAsyncHttpCallReply r = (KVMHostAsyncHttpCallReply) reply.castReply();
            AgentResponse rsp = (AgentResponse) r.toResponse(AgentResponse.class);
            if (rsp.isSuccess()) {
                self.completion.success();
            } else {
                self.completion.fail(Platform.operr("%s", rsp.getError()));
            }
        } else {
            self.completion.fail(reply.getError());
        }
    }
}

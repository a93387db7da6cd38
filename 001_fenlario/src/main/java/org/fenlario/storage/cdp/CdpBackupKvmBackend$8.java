/*
 * Handles the bus reply to a mirror latency boundary query sent to a KVM host. run applies the
 * thread-context before-advice, then gives a closure to the async-backup around advice, which
 * reaches run_aroundBody0. The body decodes a QueryMirrorLatencyBoundaryResponse and returns that
 * same response object to the caller. A failed bus reply or a failed agent response ends in fail
 * instead.
 */
package org.fenlario.storage.cdp;

import org.fenlario.core.Platform;
import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.message.MessageReply;
import org.fenlario.kvm.KVMHostAsyncHttpCallReply;

class CdpBackupKvmBackend$8 extends CloudBusCallBack {
    final CdpBackupKvmBackend backend;
    /**
     * Gets the whole decoded response on success, not a copy of its fields.
     */
    private final ReturnValueCompletion completion;

    CdpBackupKvmBackend$8(CdpBackupKvmBackend cdpBackupKvmBackend, AsyncBackup asyncBackup, AsyncBackup[] asyncBackups, ReturnValueCompletion completion) {
        this.backend = cdpBackupKvmBackend;
        this.completion = completion;
        super(asyncBackup, asyncBackups);
        // Applies the HasThreadContextAspect after-advice after the fields are assigned.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void run(MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        // The reply goes into the closure state at index 1, where the closure reads it back.
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this, new CdpBackupKvmBackend$8$AjcClosure1(
                new Object[]{this, reply}));
    }

    static final void run_aroundBody0(CdpBackupKvmBackend$8 self, MessageReply reply) {
        // A bus-level error is passed on as it is, while an agent-level error is wrapped by
        // Platform.operr.
        if (reply.isSuccess()) {
            // The cast expects a successful reply to be a KVMHostAsyncHttpCallReply.
            KVMHostAsyncHttpCallReply r = (KVMHostAsyncHttpCallReply) reply.castReply();
            CdpBackupKvmCommands.QueryMirrorLatencyBoundaryResponse rsp = (CdpBackupKvmCommands.QueryMirrorLatencyBoundaryResponse) r.toResponse(CdpBackupKvmCommands.QueryMirrorLatencyBoundaryResponse.class);
            if (rsp.isSuccess()) {
                self.completion.success(rsp);
            } else {
                self.completion.fail(Platform.operr("%s", rsp.getError()));
            }
        } else {
            self.completion.fail(reply.getError());
        }
    }
}

/*
 * Handles the bus reply to a mirror query sent to a KVM host and returns a VolumeMirrorInfo
 * through a ReturnValueCompletion. run applies the thread-context before-advice, then passes a
 * closure to the async-backup around advice, which calls run_aroundBody0. The body decodes the
 * agent's QueryVolumesMirrorResponse. On success it copies both mirror lists into a new
 * VolumeMirrorInfo; any error becomes a failure instead.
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

class CdpBackupKvmBackend$7 extends CloudBusCallBack {
    final CdpBackupKvmBackend backend;
    /**
     * Receives either one VolumeMirrorInfo or one error for each reply handled.
     */
    private final ReturnValueCompletion completion;

    CdpBackupKvmBackend$7(CdpBackupKvmBackend cdpBackupKvmBackend, AsyncBackup asyncBackup, AsyncBackup[] asyncBackups, ReturnValueCompletion completion) {
        this.backend = cdpBackupKvmBackend;
        this.completion = completion;
        super(asyncBackup, asyncBackups);
        // Applies the HasThreadContextAspect after-advice once the fields are assigned.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void run(MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        // The closure state holds this callback and the reply, in that order.
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this, new CdpBackupKvmBackend$7$AjcClosure1(
                new Object[]{this, reply}));
    }

    /**
     * A bus error is forwarded unchanged, while an agent error is wrapped by Platform.operr.
     */
    static final void run_aroundBody0(CdpBackupKvmBackend$7 self, MessageReply reply) {
        if (reply.isSuccess()) {
            KVMHostAsyncHttpCallReply r = (KVMHostAsyncHttpCallReply) reply.castReply();
            // The response is read as QueryVolumesMirrorResponse, so the agent's answer has to fit
            // that type.
            CdpBackupKvmCommands.QueryVolumesMirrorResponse rsp = (CdpBackupKvmCommands.QueryVolumesMirrorResponse) r.toResponse(CdpBackupKvmCommands.QueryVolumesMirrorResponse.class);
            if (rsp.isSuccess()) {
                VolumeMirrorInfo info = new VolumeMirrorInfo();
                // Both lists are copied as the response holds them, so null or empty lists reach
                // the caller unchanged.
                info.setMirrorVolumes(rsp.mirrorVolumes);
                info.setExtraMirrorVolumes(rsp.extraMirrorVolumes);
                self.completion.success(info);
            } else {
                self.completion.fail(Platform.operr("%s", rsp.getError()));
            }
        } else {
            self.completion.fail(reply.getError());
        }
    }
}

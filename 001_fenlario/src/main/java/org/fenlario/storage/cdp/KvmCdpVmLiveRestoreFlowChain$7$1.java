/*
 * Handles the reply to one ResizeVolumeMsg sent by the resize step of
 * KvmCdpVmLiveRestoreFlowChain$7. The volume uuid, shared context and While completion are
 * captured at construction. run passes through SetThreadContextAspect and then AsyncBackupAspect
 * before run_aroundBody0 records the outcome.
 */
package org.fenlario.storage.cdp;

import org.fenlario.core.Platform;
import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.message.MessageReply;

class KvmCdpVmLiveRestoreFlowChain$7$1 extends CloudBusCallBack {
    final KvmCdpVmLiveRestoreFlowChain$7 outer;
    private final RevertVmLongJobContext ctx;
    private final String volumeUuid;
    private final WhileCompletion compl;

    KvmCdpVmLiveRestoreFlowChain$7$1(KvmCdpVmLiveRestoreFlowChain$7 outer, AsyncBackup backup, AsyncBackup[] backups, RevertVmLongJobContext ctx, String volumeUuid, WhileCompletion compl) {
        super(backup, backups);
        this.outer = outer;
        this.ctx = ctx;
        this.volumeUuid = volumeUuid;
        this.compl = compl;
        // Registers this callback with HasThreadContextAspect after its fields are set.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void run(MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this,
                new KvmCdpVmLiveRestoreFlowChain$7$1$AjcClosure1(new Object[]{this, reply}));
    }

    static final void run_aroundBody0(KvmCdpVmLiveRestoreFlowChain$7$1 self, MessageReply reply) {
        // On success, the uuid joins ctx's resized set and the context is saved before done is
        // called. The resize step checks that set and skips volumes already in it.
        if (reply.isSuccess()) {
            self.ctx.getResizedVolumes().add(self.volumeUuid);
            self.outer.chain.doSaveContext();
            self.compl.done();
        } else {
            // On failure, the error names the volume and the reply's details. allDone is then
            // called instead of done, leaving the error for $7$2 to fail the flow with.
            self.compl.addError(Platform.operr("resize volume[uuid: %s] failed: %s", self.volumeUuid, reply.getError().getDetails()));
            self.compl.allDone();
        }
    }
}

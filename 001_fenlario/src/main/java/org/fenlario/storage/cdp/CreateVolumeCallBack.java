/*
 * Handles the reply for creating one volume, inside a loop tracked by a WhileCompletion; the flow
 * field points at the CreateVolumesFlow that built it. run passes itself and the reply, through a
 * CreateVolumeCallBackClosure, to the AsyncBackupAspect around advice, and the closure's run calls
 * handleReply. On success it records the new volume in the context and marks this item done. On
 * failure it adds the error and ends the loop with allDone.
 */
package org.fenlario.storage.cdp;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.volume.CreateVolumeReply;

class CreateVolumeCallBack extends CloudBusCallBack {
    private final WhileCompletion whileCompletion;
    private final RevertVmLongJobContext ctx;
    private final String volumeUuid;
    final CreateVolumesFlow flow;

    CreateVolumeCallBack(CreateVolumesFlow this$0, AsyncBackup backup, AsyncBackup[] backups, WhileCompletion whileCompletion, RevertVmLongJobContext ctx, String volumeUuid) {
        super(backup, backups);
        this.flow = this$0;
        this.whileCompletion = whileCompletion;
        this.ctx = ctx;
        this.volumeUuid = volumeUuid;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void run(MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this, new CreateVolumeCallBackClosure(new Object[] { this, reply }));
    }

    static final void handleReply(CreateVolumeCallBack these, MessageReply reply) {
        if (!reply.isSuccess()) {
            these.whileCompletion.addError(reply.getError());
            these.whileCompletion.allDone();
            return;
        }

        CreateVolumeReply r = reply.castReply();
        // update volume mapping dict: map the new local volume uuid to the remote volume uuid,
        // and the remote volume uuid to the new local one if not mapped yet

        these.ctx.getVolumeMappingDict().put(r.getInventory().getUuid(), these.volumeUuid);
        // The reverse entry uses putIfAbsent. When ComputeNewVolumesFlow already mapped a remote
        // uuid, for example B to B, that entry stays, while the new local uuid N still gets N to
        // B.
        these.ctx.getVolumeMappingDict().putIfAbsent(these.volumeUuid, r.getInventory().getUuid());
        these.ctx.getCreatedVolumes().add(r.getInventory());
        these.whileCompletion.done();
    }
}

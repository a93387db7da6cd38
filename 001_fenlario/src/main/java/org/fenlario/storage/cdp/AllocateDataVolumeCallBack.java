/*
 * Handles the primary storage allocation reply for the data volumes being restored. The
 * constructor keeps the owning flow, the shared job context and the flow trigger. run passes
 * itself and the reply, wrapped in an AllocateDataVolumeCallBackClosure, to the AsyncBackupAspect
 * around advice, and the closure's run calls handleReply. handleReply records the allocated
 * install URL in the context, then advances or fails the flow.
 */
package org.fenlario.storage.cdp;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.storage.primary.AllocatePrimaryStorageSpaceReply;

class AllocateDataVolumeCallBack extends CloudBusCallBack {
    private final RevertVmLongJobContext ctx;
    private final FlowTrigger trigger;
    final AllocateDataVolumeFlow flow;

    AllocateDataVolumeCallBack(AllocateDataVolumeFlow this$0, AsyncBackup backup, AsyncBackup[] backups, RevertVmLongJobContext ctx, FlowTrigger trigger) {
        super(backup, backups);
        this.flow = this$0;
        this.ctx = ctx;
        this.trigger = trigger;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void run(MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this, new AllocateDataVolumeCallBackClosure(new Object[] { this, reply }));
    }

    static final void handleReply(AllocateDataVolumeCallBack these, MessageReply reply) {
        if (reply.isSuccess()) {
            AllocatePrimaryStorageSpaceReply ar = (AllocatePrimaryStorageSpaceReply) reply;
            these.ctx.setDataVolumeAllocatedUrl(ar.getAllocatedInstallUrl());

            // The storage uuid is filled only when the request left it unset. A storage chosen by
            // the caller is kept, and the rollback of AllocateDataVolumeFlow releases space on the
            // storage that was actually picked.
            if (these.flow.chain.msg.getPrimaryStorageUuidForDataVolume() == null) {
                these.flow.chain.msg.setPrimaryStorageUuidForDataVolume(ar.getPrimaryStorageInventory().getUuid());
            }

            these.trigger.next();
        } else {
            these.trigger.fail(reply.getError());
        }
    }
}

/*
 * Handles the reply to the push request sent by $26$4. run sets the thread context and runs
 * run_aroundBody0 inside AsyncBackupAspect's around advice. On success it stores the push task ID
 * in the outermost flow and advances. On failure it fails the flow with the reply's error.
 */
package org.fenlario.storage.backup;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.imagestore.PushBitsBetweenImageStoreReply;
import org.fenlario.header.message.MessageReply;

class VolumeBackupManagerImpl$26$4$1 extends CloudBusCallBack {
    final VolumeBackupManagerImpl$26$4 outer;

    private final FlowTrigger trigger;

    VolumeBackupManagerImpl$26$4$1(VolumeBackupManagerImpl$26$4 outer, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger trigger) {
        super(backup, backups);
        this.outer = outer;
        this.trigger = trigger;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    static final void run_aroundBody0(VolumeBackupManagerImpl$26$4$1 state, MessageReply reply) {
        if (reply.isSuccess()) {
            PushBitsBetweenImageStoreReply r = reply.castReply();
            // The task ID is stored before next, because the wait step in $26$5 reads outer.taskId
            // as soon as it runs.
            state.outer.outer.taskId = r.getTaskId();
            state.trigger.next();
        } else {
            // Failing here leaves taskId unset, so its earlier value stays.
            state.trigger.fail(reply.getError());
        }
    }

    @Override
    public void run(final MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this, new VolumeBackupManagerImpl$26$4$1$AjcClosure1(new Object[]{this, reply}));
    }
}

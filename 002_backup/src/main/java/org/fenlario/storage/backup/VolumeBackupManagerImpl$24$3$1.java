/*
 * The bus callback for the pull request. On success it stores the image-store task id in the
 * shared outer.taskId field, which the wait step passes to waitUntilReady, and advances the flow.
 * On failure it fails the flow with the reply's error. run sets the thread context and goes
 * through the AsyncBackupAspect around advice before run_aroundBody0 handles the reply.
 */
package org.fenlario.storage.backup;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.imagestore.PullBitsBetweenImageStoreReply;
import org.fenlario.header.message.MessageReply;

class VolumeBackupManagerImpl$24$3$1 extends CloudBusCallBack {
    final VolumeBackupManagerImpl$24$3 flow;
    private final FlowTrigger trigger;
    
    VolumeBackupManagerImpl$24$3$1(VolumeBackupManagerImpl$24$3 flow, AsyncBackup backup, AsyncBackup[] backups,
            FlowTrigger trigger) {
        super(backup, backups);
        this.flow = flow;
        this.trigger = trigger;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }
    
    @Override
    public void run(MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = reply;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this,
                new VolumeBackupManagerImpl$24$3$1$AjcClosure1(args));
    }
    
    static final void run_aroundBody0(VolumeBackupManagerImpl$24$3$1 self, MessageReply reply) {
        if (reply.isSuccess()) {
            // The cast is made only on success, so a failed reply of another type never reaches
            // it.
            PullBitsBetweenImageStoreReply reply0 = reply.castReply();
            // The task id must be stored before trigger.next(), because the next step reads it.
            self.flow.outer.taskId = reply0.getTaskId();
            self.trigger.next();
        } else {
            self.trigger.fail(reply.getError());
        }
    }
}

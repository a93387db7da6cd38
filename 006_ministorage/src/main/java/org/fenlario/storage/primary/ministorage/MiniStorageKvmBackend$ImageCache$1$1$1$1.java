/*
 * Bus callback for the allocate-primary-storage flow step. run sets the thread context, then
 * passes runBody to AsyncBackupAspect's around advice inside AjcClosure1. On success, runBody
 * marks the owning flow as allocated, publishes the new storage uuid and advances the trigger; on
 * failure it fails the trigger with the reply's error.
 */
package org.fenlario.storage.primary.ministorage;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.storage.primary.AllocatePrimaryStorageReply;

class MiniStorageKvmBackend$ImageCache$1$1$1$1 extends CloudBusCallBack {
    final MiniStorageKvmBackend$ImageCache$1$1$1 outer;
    private final FlowTrigger trigger;

    MiniStorageKvmBackend$ImageCache$1$1$1$1(MiniStorageKvmBackend$ImageCache$1$1$1 outer, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger flowTrigger) {
        super(backup, backups);
        this.outer = outer;
        this.trigger = flowTrigger;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void run(MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        // The array order {this, reply} must match the closure, which reads the reply from index
        // 1.
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this, new MiniStorageKvmBackend$ImageCache$1$1$1$1$AjcClosure1(new Object[]{this, reply}));
    }

    // records the allocated primary storage so the flow can roll the allocation back
    static final void runBody(MiniStorageKvmBackend$ImageCache$1$1$1$1 completion, MessageReply reply) {
        if (reply.isSuccess()) {
            // Set before next() so that a later rollback of the owning flow knows it must return
            // the allocated capacity.
            completion.outer.s = true;
            AllocatePrimaryStorageReply r = (AllocatePrimaryStorageReply) reply.castReply();
            // psUuid sits on the shared enclosing object, where the allocate-capacity-on-host step
            // reads it when reserving host capacity.
            completion.outer.outer.psUuid = r.getPrimaryStorageInventory().getUuid();
            completion.trigger.next();
            return;
        }
        completion.trigger.fail(reply.getError());
    }
}

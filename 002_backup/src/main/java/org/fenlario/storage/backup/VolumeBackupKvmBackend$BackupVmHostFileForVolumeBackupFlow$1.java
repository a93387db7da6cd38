/*
 * Turns a cloud bus reply inside BackupVmHostFileForVolumeBackupFlow into a flow step. A
 * successful reply advances the FlowTrigger, and a failed one fails it with the reply's error. run
 * applies the thread-context before advice first, then passes the reply to the async-backup around
 * advice through a closure that calls run_aroundBody0.
 */
package org.fenlario.storage.backup;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;

class VolumeBackupKvmBackend$BackupVmHostFileForVolumeBackupFlow$1 extends CloudBusCallBack {
    final VolumeBackupKvmBackend.BackupVmHostFileForVolumeBackupFlow this$1;
    /**
     * Trigger of the flow step that sent the message. Each handled reply calls exactly one of next
     * or fail on it.
     */
    private final FlowTrigger val$trigger;

    /**
     * Holds the reply-handling logic that the closure invokes when the around advice proceeds.
     */
    static final void run_aroundBody0(VolumeBackupKvmBackend$BackupVmHostFileForVolumeBackupFlow$1 ajc$this, MessageReply reply) {
        if (reply.isSuccess()) {
            ajc$this.val$trigger.next();
        } else {
            ajc$this.val$trigger.fail(reply.getError());
        }
    }

    @Override
    public void run(MessageReply reply) {
        VolumeBackupKvmBackend$BackupVmHostFileForVolumeBackupFlow$1 ajc$this = this;
        // The thread-context before advice runs ahead of the async-backup advice and the reply
        // handling.
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect aspectOf = AsyncBackupAspect.aspectOf();
        // This array becomes the closure's state, so index 0 must stay this callback and index 1
        // the reply.
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = reply;
        aspectOf.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(ajc$this, new VolumeBackupKvmBackend$BackupVmHostFileForVolumeBackupFlow$1$AjcClosure1(args));
    }

    /**
     * backup and backups are handed to the superclass, and the after advice at the end runs
     * once the fields are set.
     */
    VolumeBackupKvmBackend$BackupVmHostFileForVolumeBackupFlow$1(VolumeBackupKvmBackend.BackupVmHostFileForVolumeBackupFlow outer, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger flowTrigger) {
        this$1 = outer;
        // The trigger is stored before the superclass is set up, so it is in place before any
        // reply can arrive.
        val$trigger = flowTrigger;
        super(backup, backups);
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }
}

/*
 * Handles the reply to the cancel-export request sent while rolling back the NBD export step.
 * Whatever the reply holds, success or error, it continues the rollback by calling
 * flowRollback.rollback. A failed cancel therefore never halts the rollback chain.
 */
package org.fenlario.storage.backup;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.message.MessageReply;

class VolumeBackupKvmBackend$24$8$2 extends CloudBusCallBack {
    VolumeBackupKvmBackend$24$8$2(VolumeBackupKvmBackend$24$8 flow, AsyncBackup backup, AsyncBackup[] backups, FlowRollback flowRollback) {
        super(backup, backups);
        this.flow = flow;
        this.flowRollback = flowRollback;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    /**
     * Rollback handle of the export step; it is called exactly once per reply.
     */
    private final FlowRollback flowRollback;

    // the callback body runs through the thread-context and async-backup aspects
    @Override
    public void run(MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[]{this, reply};
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this,
                new VolumeBackupKvmBackend$24$8$2$AjcClosure1(args));
    }

    static final void run_aroundBody0(VolumeBackupKvmBackend$24$8$2 callback, MessageReply reply) {
        // The reply is not inspected, so a cancel error is dropped here.
        callback.flowRollback.rollback();
    }

    final VolumeBackupKvmBackend$24$8 flow;
}

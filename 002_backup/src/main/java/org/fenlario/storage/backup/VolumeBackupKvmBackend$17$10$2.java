/*
 * Callback for the cancel request sent when the export-nbd-target-from-bs step rolls back.
 * Whatever the reply says, the callback only continues the rollback chain.
 */
package org.fenlario.storage.backup;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.message.MessageReply;

class VolumeBackupKvmBackend$17$10$2 extends CloudBusCallBack {
    final VolumeBackupKvmBackend$17$10 this$2;
    /**
     * Rollback handle of the step, and the only thing this callback acts on.
     */
    private final FlowRollback val$flowRollback;

    VolumeBackupKvmBackend$17$10$2(VolumeBackupKvmBackend$17$10 outer, AsyncBackup asyncBackup, AsyncBackup[] asyncBackupArr, FlowRollback flowRollback) {
        super(asyncBackup, asyncBackupArr);
        this.this$2 = outer;
        this.val$flowRollback = flowRollback;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void run(MessageReply reply) {
        // set the thread context, then run the body through the async-backup around advice
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] array = new Object[2];
        array[0] = this;
        array[1] = reply;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this,
                new VolumeBackupKvmBackend$17$10$2$AjcClosure1(array));
    }

    static final void run_aroundBody0(VolumeBackupKvmBackend$17$10$2 self, MessageReply reply) {
        // The reply is not inspected, so a failed cancel still lets the rest of the rollback run
        // instead of stalling it.
        self.val$flowRollback.rollback();
    }
}

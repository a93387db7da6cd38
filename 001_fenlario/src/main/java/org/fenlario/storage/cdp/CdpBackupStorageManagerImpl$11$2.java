/*
 * Reply handler for the message that resets the VM state while the volume-recovering step is
 * rolled back. After the thread-context and async-backup advice, it continues the rollback chain.
 */
package org.fenlario.storage.cdp;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.message.MessageReply;

class CdpBackupStorageManagerImpl$11$2 extends CloudBusCallBack {
    final CdpBackupStorageManagerImpl$11 this$1;
    /**
     * Despite the name, this holds the rollback handle, not a forward trigger.
     */
    private final FlowRollback val$trigger;

    CdpBackupStorageManagerImpl$11$2(CdpBackupStorageManagerImpl$11 outer, AsyncBackup backup, AsyncBackup[] backups, FlowRollback flowRollback) {
        this.this$1 = outer;
        this.val$trigger = flowRollback;
        super(backup, backups);
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void run(MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect aspectOf = AsyncBackupAspect.aspectOf();
        aspectOf.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this,
                new CdpBackupStorageManagerImpl$11$2$AjcClosure1(new Object[]{this, reply}));
    }

    static final void run_aroundBody0(CdpBackupStorageManagerImpl$11$2 callback, MessageReply reply) {
        // The reply's success or failure is not checked. The rollback continues either way, so a
        // VM whose state reset failed does not hold up the remaining rollbacks.
        callback.val$trigger.rollback();
    }
}

/*
 * Reply handler shared by all per-volume status messages of the migrating step, with every
 * instance holding the same counter. After thread-context and async-backup advice, run_aroundBody0
 * counts successes down and resolves the trigger at most once.
 */
package org.fenlario.storage.cdp;

import java.util.concurrent.atomic.AtomicInteger;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;

/**
 * Per-volume reply handler; the first failure fails the step, and the last reply advances it when
 * all have succeeded.
 */
class CdpBackupStorageManagerImpl$12$1 extends CloudBusCallBack {
    final CdpBackupStorageManagerImpl$12 this$1;
    private final FlowTrigger val$trigger;
    /**
     * Number of replies still awaited, shared by every handler of one run. A value of -1 marks a
     * step that has already failed.
     */
    private final AtomicInteger pending;

    CdpBackupStorageManagerImpl$12$1(CdpBackupStorageManagerImpl$12 outer, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger flowTrigger, AtomicInteger pending) {
        this.this$1 = outer;
        this.val$trigger = flowTrigger;
        this.pending = pending;
        super(backup, backups);
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void run(MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect aspectOf = AsyncBackupAspect.aspectOf();
        aspectOf.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this,
                new CdpBackupStorageManagerImpl$12$1$AjcClosure1(new Object[]{this, reply}));
    }

    static final void run_aroundBody0(CdpBackupStorageManagerImpl$12$1 callback, MessageReply reply) {
        // The first failure spends the count, so later replies neither fail the step again nor
        // advance it.
        if (!reply.isSuccess()) {
            // Example with three volumes: a success takes the count from 3 to 2. A failure then
            // swaps in -1 and reads 2, so it fails the step. A later success takes -1 to -2 and
            // never reaches zero, and a later failure reads -1 and does nothing.
            if (callback.pending.getAndSet(-1) > 0) {
                callback.val$trigger.fail(reply.getError());
            }
        } else if (callback.pending.decrementAndGet() == 0) {
            callback.val$trigger.next();
        }
    }
}

/*
 * Handles the reply to the template download message sent by SharedBlockKvmBackend$16$1. run
 * passes through the thread-context advice and then the AsyncBackup advice, and run_aroundBody0
 * decides how the flow moves. A failed reply fails the trigger with the reply's error. A
 * successful reply calls next, so the flow continues only after the download succeeded.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;

class SharedBlockKvmBackend$16$1$1 extends CloudBusCallBack {
    SharedBlockKvmBackend$16$1$1(SharedBlockKvmBackend$16$1 backend$16$1, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger trigger) {
        super(backup, backups);
        this.backend$16$1 = backend$16$1;
        this.trigger = trigger;
        // Called last, after both fields are assigned.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    final SharedBlockKvmBackend$16$1 backend$16$1;
    private final FlowTrigger trigger;

    @Override
    public void run(MessageReply reply) {
        // The thread context is set before the AsyncBackup advice runs the body through
        // AjcClosure1.
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this,
                new SharedBlockKvmBackend$16$1$1$AjcClosure1(new Object[]{this, reply}));
    }

    // body of run, invoked through the AsyncBackup advice
    static final void run_aroundBody0(SharedBlockKvmBackend$16$1$1 self, MessageReply reply) {
        // Each reply leads to exactly one call, either fail or next, on the trigger.
        if (!reply.isSuccess()) {
            self.trigger.fail(reply.getError());
            return;
        }

        self.trigger.next();
    }
}

/*
 * Message-bus callback used during the rollback of the enclosing flow. It passes control back to
 * the rollback chain whether the reply reports success or failure. run() first applies the
 * SetThreadContextAspect before-advice, then AsyncBackupAspect, whose closure AjcClosure1 reaches
 * run_aroundBody0. No single-call layer sits between, unlike the completions of this chain.
 */
package org.fenlario.storage.primary.ministorage;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.message.MessageReply;

// AspectJ-woven callback: run() routes through the aspects, the real work is in run_aroundBody0
class MiniStorageBase$4$3$2 extends CloudBusCallBack {
    final MiniStorageBase$4$3 flow;
    /**
     * Rollback handle of the flow that sent the message; continuing it moves rollback on to the
     * earlier flows.
     */
    private final FlowRollback trigger;

    MiniStorageBase$4$3$2(MiniStorageBase$4$3 flow, AsyncBackup backup, AsyncBackup[] backups,
            FlowRollback trigger) {
        this.flow = flow;
        this.trigger = trigger;
        super(backup, backups);
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void run(MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = reply;
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this,
                new MiniStorageBase$4$3$2$AjcClosure1(args));
    }

    static final void run_aroundBody0(MiniStorageBase$4$3$2 callback, MessageReply reply) {
        // The reply is never inspected, so a failed reply still lets the remaining flows roll
        // back.
        callback.trigger.rollback();
    }
}

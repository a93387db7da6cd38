/*
 * Bus reply callback for the delete message sent by $36 that turns the reply into the flow's
 * outcome. It moves to the next step on success and fails the flow with the reply's error
 * otherwise. run sets the thread context first, then routes the body through AsyncBackupAspect
 * using a $36$1$AjcClosure1 closure.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;

class SharedBlockGroupPrimaryStorageBase$36$1 extends CloudBusCallBack {
    final SharedBlockGroupPrimaryStorageBase$36 flow;

    private final FlowTrigger trigger;

    SharedBlockGroupPrimaryStorageBase$36$1(SharedBlockGroupPrimaryStorageBase$36 flow, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger trigger) {
        this.flow = flow;
        this.trigger = trigger;
        super(backup, backups);
        // Runs HasThreadContextAspect's after advice on the new callback once its fields are
        // assigned.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void run(MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this,
                new SharedBlockGroupPrimaryStorageBase$36$1$AjcClosure1(new Object[]{this, reply}));
    }

    /**
     * Per reply, exactly one of next or fail is called, so the flow either advances or stops on
     * it.
     */
    static final void run_aroundBody0(SharedBlockGroupPrimaryStorageBase$36$1 self, MessageReply reply) {
        if (reply.isSuccess()) {
            self.trigger.next();
        } else {
            self.trigger.fail(reply.getError());
        }
    }
}

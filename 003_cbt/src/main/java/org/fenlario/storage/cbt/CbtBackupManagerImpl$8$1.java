/*
 * Bus callback for the disable message sent by the disable-cbt-mirror flow. run sets thread
 * context and passes through AsyncBackupAspect around advice. run_aroundBody0 then moves the flow
 * trigger forward on a successful reply, or fails it with the reply's error.
 */
package org.fenlario.storage.cbt;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;

class CbtBackupManagerImpl$8$1 extends CloudBusCallBack {
            final CbtBackupManagerImpl$8 outer;
            /**
             * Flow trigger of the step that sent the message; it is resolved once per reply.
             */
            private final FlowTrigger trigger;

            CbtBackupManagerImpl$8$1(CbtBackupManagerImpl$8 outer, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger trigger) {
                super(backup, backups);
                this.outer = outer;
                this.trigger = trigger;
                HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
            }

            @Override
            public void run(MessageReply reply) {
                SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
                AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
                // Index 1 holds the reply, which the closure reads back.
                Object[] state = new Object[]{this, reply};
                aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this,
                        new CbtBackupManagerImpl$8$1$AjcClosure1(state));
            }

    static final void run_aroundBody0(CbtBackupManagerImpl$8$1 self, MessageReply reply) {
        // Only one of next or fail is called per reply, so the flow either continues or stops with
        // the disable error.
        if (reply.isSuccess()) {
            self.trigger.next();
        } else {
            self.trigger.fail(reply.getError());
        }
    }
}

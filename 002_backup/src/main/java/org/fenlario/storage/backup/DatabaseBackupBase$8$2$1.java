/*
 * Bus callback for the push request sent by the push-backup flow step. It applies thread-context
 * advice, then routes the reply through AsyncBackupAspect to run_aroundBody0. That body either
 * records the returned task id on the shared flow and moves on, or fails the flow with the reply's
 * error.
 */
package org.fenlario.storage.backup;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.imagestore.PushBitsBetweenImageStoreReply;
import org.fenlario.header.message.MessageReply;

        class DatabaseBackupBase$8$2$1 extends CloudBusCallBack {
            final DatabaseBackupBase$8$2 outer;
            private final FlowTrigger val$trigger;

            DatabaseBackupBase$8$2$1(DatabaseBackupBase$8$2 outer, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger trigger) {
                super(backup, backups);
                this.outer = outer;
                this.val$trigger = trigger;
                HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
            }

            public void run(MessageReply reply) {
                SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
                AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this, new DatabaseBackupBase$8$2$1$AjcClosure1(new Object[]{this, reply}));
            }

            // actual run body, reached through the aspect closure
            static final void run_aroundBody0(DatabaseBackupBase$8$2$1 self, MessageReply reply) {
                if (reply.isSuccess()) {
                    // The cast is done only on success; the task id saved on the shared flow is
                    // what the wait step later passes to waitUntilReady.
                    self.outer.outer.taskId = ((PushBitsBetweenImageStoreReply) reply.castReply()).getTaskId();
                    self.val$trigger.next();
                    // Returning here keeps a successful reply from also reaching the fail call
                    // below.
                    return;
                }
                // A failed push stops the flow here, so the wait step never runs with an unset
                // task id.
                self.val$trigger.fail(reply.getError());
            }
        }

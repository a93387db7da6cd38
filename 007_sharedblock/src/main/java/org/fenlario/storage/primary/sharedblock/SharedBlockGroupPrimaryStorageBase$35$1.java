/*
 * Runs when a while loop ends and moves the surrounding workflow on to its next step. done passes
 * a closure holding this completion and the error list to AsyncBackup advice, whose body calls
 * trigger.next(). The error list is never inspected, so errors collected during the loop do not
 * stop or fail the flow. No thread context is set in done and no CompletionSingleCall advice wraps
 * it.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCodeList;

            class SharedBlockGroupPrimaryStorageBase$35$1 extends WhileDoneCompletion {
                final SharedBlockGroupPrimaryStorageBase$35 outer;

                // woven: the call goes through the AsyncBackup aspect
                @Override
                public void done(ErrorCodeList errorCodeList) {
                    AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
                    Object[] args = new Object[2];
                    args[0] = this;
                    args[1] = errorCodeList;
                    aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$7$dc7c6882(this,
                            new SharedBlockGroupPrimaryStorageBase$35$1$AjcClosure1(args));
                }

                static final void done_aroundBody0(SharedBlockGroupPrimaryStorageBase$35$1 self, ErrorCodeList errorCodeList) {
                    // The flow always advances, whether the list is empty or holds errors.
                    self.trigger.next();
                }

                /**
                 * Workflow step that waits on this loop.
                 */
                private final FlowTrigger trigger;

                SharedBlockGroupPrimaryStorageBase$35$1(SharedBlockGroupPrimaryStorageBase$35 outer, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger trigger) {
                    this.outer = outer;
                    this.trigger = trigger;
                    super(backup, backups);
                    HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
                }
            }

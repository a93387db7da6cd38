/*
 * Completion for the whole per-path deactivation loop of SharedBlockKvmBackend$164$2. Once the
 * loop ends, it logs any collected causes and then advances the flow. It never fails the trigger,
 * so deactivation errors only show as a warning and the flow always goes on to its next step.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCodeList;

class SharedBlockKvmBackend$164$2$2 extends WhileDoneCompletion {
        final SharedBlockKvmBackend$164$2 flow;
        private final FlowTrigger trigger;

        SharedBlockKvmBackend$164$2$2(SharedBlockKvmBackend$164$2 flow, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger trigger) {
            super(backup, backups);
            this.flow = flow;
            this.trigger = trigger;
            HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
        }

        @Override
        public void done(ErrorCodeList errorCodeList) {
            // done() goes through AsyncBackupAspect around advice; the closure carries this and
            // the list and leads to done_aroundBody0.
            AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$7$dc7c6882(this, new SharedBlockKvmBackend$164$2$2$AjcClosure1(new Object[]{this, errorCodeList}));
        }

        static final void done_aroundBody0(SharedBlockKvmBackend$164$2$2 ajc$this, ErrorCodeList errorCodeList) {
            // An empty cause list means no path reported a failure, so nothing is logged.
            if (!errorCodeList.getCauses().isEmpty()) {
                SharedBlockKvmBackend.logger.warn(String.format("deactivate children snapshot failed, because %s", errorCodeList.getCauses().toString()));
            }
            // Reached on both branches, so failures never block the next flow step.
            ajc$this.trigger.next();
        }
    }

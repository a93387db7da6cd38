/*
 * Completion of the host loop in DeactivateBeforeDeleteFlow. done runs through AsyncBackupAspect's
 * around advice with DeactivateWhileDoneClosure, which calls doneBody. doneBody fails the trigger
 * on the first error cause, or otherwise moves the trigger to the next step.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCodeList;

class DeactivateWhileDone extends WhileDoneCompletion {
    final DeactivateBeforeDeleteFlow outer;
    private final FlowTrigger trigger;

    DeactivateWhileDone(final DeactivateBeforeDeleteFlow outer, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger trigger) {
        super(backup, backups);
        this.outer = outer;
        this.trigger = trigger;
        // Registers this completion with HasThreadContextAspect as soon as it is constructed.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void done(ErrorCodeList errorCodeList) {
        // the body runs through the async backup aspect
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$7$dc7c6882(this,
                new DeactivateWhileDoneClosure(new Object[]{this, errorCodeList}));
    }

    static void doneBody(DeactivateWhileDone done, ErrorCodeList errorCodeList) {
        // Only the first cause is reported: with two causes in the list, the trigger fails with
        // getCauses().get(0) and the second is dropped.
        if (!errorCodeList.getCauses().isEmpty()) {
            done.trigger.fail(errorCodeList.getCauses().get(0));
            return;
        }

        done.trigger.next();
    }
}

/*
 * While-loop end callback without aspect layers: it calls trigger.next() when the errList given at
 * construction holds no causes, and otherwise fails the trigger with that list's first cause.
 */
package org.fenlario.storage.primary.ministorage;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCodeList;

class InitMiniStorageFinalCompletion extends WhileDoneCompletion {
    final InitMiniStorageFlow flow;
    private final ErrorCodeList errList;
    private final FlowTrigger trigger;

    InitMiniStorageFinalCompletion(InitMiniStorageFlow flow, AsyncBackup backup, AsyncBackup[] backups, ErrorCodeList errList, FlowTrigger trigger) {
        super(backup, backups);
        this.flow = flow;
        this.errList = errList;
        this.trigger = trigger;
    }

    public void done(ErrorCodeList errorCodeList) {
        if (errList.getCauses().isEmpty()) {
            trigger.next();
        } else {
            trigger.fail(errList.getCauses().get(0));
        }
    }
}

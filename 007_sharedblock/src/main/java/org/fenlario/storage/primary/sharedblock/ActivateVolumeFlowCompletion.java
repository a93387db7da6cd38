/*
 * Maps a Boolean activation result onto a workflow FlowTrigger: success calls next(), and failure
 * hands the error code to trigger.fail.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

class ActivateVolumeFlowCompletion extends ReturnValueCompletion<Boolean> {
    private final FlowTrigger trigger;

    public ActivateVolumeFlowCompletion(AsyncBackup backup, AsyncBackup[] backups, FlowTrigger trigger) {
        super(backup, backups);
        this.trigger = trigger;
    }

    @Override
    public void success(Boolean returnValue) {
        // The returned Boolean is never examined, so true, false and null all advance the flow.
        trigger.next();
    }

    @Override
    public void fail(ErrorCode errorCode) {
        trigger.fail(errorCode);
    }
}

/*
 * Collects a list of host UUIDs into the hostUuids list of a FlowDoneCompletionHandler and then
 * advances the workflow. If the lookup fails, it fails the workflow with the received error.
 */
package org.fenlario.storage.primary.block;

import java.util.List;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

class HostUuidsCompletion extends ReturnValueCompletion<List<String>> {
    final FlowDoneCompletionHandler handler;
    final FlowTrigger trigger;

    HostUuidsCompletion(FlowDoneCompletionHandler handler, AsyncBackup backup, AsyncBackup[] backups,
            FlowTrigger trigger) {
        super(backup, backups);
        this.handler = handler;
        this.trigger = trigger;
    }

    @Override
    public void success(List<String> returnValue) {
        // addAll appends, so entries already in the list are kept and repeats are not filtered.
        handler.hostUuids.addAll(returnValue);
        trigger.next();
    }

    @Override
    public void fail(ErrorCode errorCode) {
        trigger.fail(errorCode);
    }
}

/*
 * Callback for an agent call inside a flow step: on success it ignores the AgentRsp and advances
 * the trigger, and on failure it fails the trigger with the error code.
 */
package org.fenlario.storage.primary.ministorage;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

class MiniStorageKvmBackend$30$1 extends ReturnValueCompletion<MiniStorageKvmCommands.AgentRsp> {
    final MiniStorageKvmBackend$30 parent;
    private final FlowTrigger trigger;

    MiniStorageKvmBackend$30$1(MiniStorageKvmBackend$30 handler, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger trigger) {
        this.parent = handler;
        this.trigger = trigger;
        super(backup, backups);
    }

    @Override
    public void success(MiniStorageKvmCommands.AgentRsp ret) {
        // The response body is not checked, so any success reply moves the flow on.
        trigger.next();
    }

    @Override
    public void fail(ErrorCode errorCode) {
        trigger.fail(errorCode);
    }
}

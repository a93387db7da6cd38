/*
 * Bridges a SyncBackingChainRsp HTTP reply into a workflow step: success moves the flow on with
 * trigger.next() and ignores the response body, while fail hands the error code to trigger.fail so
 * the flow's error path takes over.
 */
package org.fenlario.storage.primary.ministorage;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

class MiniStorageKvmBackend$49$1 extends ReturnValueCompletion<MiniStorageKvmCommands.SyncBackingChainRsp> {
private final FlowTrigger trigger;
    final MiniStorageKvmBackend$49 handler;
    
     MiniStorageKvmBackend$49$1(final MiniStorageKvmBackend$49 outer, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger flowTrigger) {
        handler = outer;
        trigger = flowTrigger;
        super(backup, backups);
    }

    public void success(MiniStorageKvmCommands.SyncBackingChainRsp returnValue) {
        trigger.next();
    }

    public void fail(ErrorCode errorCode) {
        trigger.fail(errorCode);
    }
}

/*
 * Callback for the download-to-cache step. On success it records the returned cache path on the
 * shared flow, where the create step reads it, and moves the chain on. On failure it fails the
 * chain with the same error code.
 */
package org.fenlario.storage.primary.ministorage;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

class MiniStorageKvmBackend$22$1$1 extends ReturnValueCompletion<String> {
    final MiniStorageKvmBackend$22$1 downloadFlow;
    private final FlowTrigger trigger;

    MiniStorageKvmBackend$22$1$1(MiniStorageKvmBackend$22$1 downloadFlow, AsyncBackup backup, AsyncBackup[] backups,
            FlowTrigger trigger) {
        super(backup, backups);
        this.downloadFlow = downloadFlow;
        this.trigger = trigger;
    }

    @Override
    public void success(String returnValue) {
        downloadFlow.shareFlow.pathInCache = returnValue;
        trigger.next();
    }

    @Override
    public void fail(ErrorCode errorCode) {
        trigger.fail(errorCode);
    }
}

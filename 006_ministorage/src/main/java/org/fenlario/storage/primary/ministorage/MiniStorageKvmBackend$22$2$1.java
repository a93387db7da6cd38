/*
 * Callback for the create-volume HTTP call. A success reply moves the chain to the next step
 * without reading the response. A failure fails the chain with the error code as received.
 */
package org.fenlario.storage.primary.ministorage;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

class MiniStorageKvmBackend$22$2$1 extends ReturnValueCompletion<MiniStorageKvmCommands.VolumeRsp> {
    final MiniStorageKvmBackend$22$2 createFlow;
    private final FlowTrigger trigger;

    MiniStorageKvmBackend$22$2$1(MiniStorageKvmBackend$22$2 createFlow, AsyncBackup backup, AsyncBackup[] backups,
            FlowTrigger trigger) {
        super(backup, backups);
        this.createFlow = createFlow;
        this.trigger = trigger;
    }

    @Override
    public void success(MiniStorageKvmCommands.VolumeRsp rsp) {
        trigger.next();
    }

    @Override
    public void fail(ErrorCode errorCode) {
        trigger.fail(errorCode);
    }
}

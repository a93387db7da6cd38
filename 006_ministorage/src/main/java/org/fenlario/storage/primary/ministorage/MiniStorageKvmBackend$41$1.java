/*
 * Connect callback that runs its bodies directly, without aspect advice. On success it moves the
 * flow trigger forward. On failure it sets the error on the InitKvmHostReply and then fails the
 * trigger, so the reply holds the error before the flow turns to its error path.
 */
package org.fenlario.storage.primary.ministorage;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

class MiniStorageKvmBackend$41$1 extends ReturnValueCompletion<MiniStorageKvmCommands.ConnectRsp> {
    final MiniStorageKvmBackend$41 this$1;
    private final FlowTrigger val$trigger;
    private final InitKvmHostReply val$reply;

    MiniStorageKvmBackend$41$1(MiniStorageKvmBackend$41 outer, AsyncBackup backup, AsyncBackup[] backups,
            FlowTrigger flowTrigger, InitKvmHostReply initKvmHostReply) {
        this.this$1 = outer;
        this.val$trigger = flowTrigger;
        this.val$reply = initKvmHostReply;
        super(backup, backups);
    }

    @Override
    public void success(MiniStorageKvmCommands.ConnectRsp connectRsp) {
        this.val$trigger.next();
    }

    @Override
    public void fail(ErrorCode errorCode) {
        // Set before trigger.fail so the reply carries the error once the flow reaches its error
        // handler.
        this.val$reply.setError(errorCode);
        this.val$trigger.fail(errorCode);
    }
}

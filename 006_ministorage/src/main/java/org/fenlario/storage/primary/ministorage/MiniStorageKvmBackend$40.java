/*
 * Flow step with no rollback that passes the message's host UUID and primary storage UUID to the
 * backend through access$13. It leaves ending the step to the $40$1 callback, which reacts to the
 * connect result.
 */
package org.fenlario.storage.primary.ministorage;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;

class MiniStorageKvmBackend$40 extends NoRollbackFlow {
    final MiniStorageKvmBackend this$0;
    private final InitKvmHostMsg val$msg;
    private final InitKvmHostReply val$reply;

    MiniStorageKvmBackend$40(MiniStorageKvmBackend backend, InitKvmHostMsg initKvmHostMsg, InitKvmHostReply initKvmHostReply) {
        this.this$0 = backend;
        this.val$msg = initKvmHostMsg;
        this.val$reply = initKvmHostReply;
        super();
    }

    @Override
    public void run(FlowTrigger flowTrigger, Map data) {
        // The callback receives the message as its AsyncBackup, an empty backup array, and this
        // step's trigger and reply.
        MiniStorageKvmBackend.access$13(this.this$0, this.val$msg.getHostUuid(), this.val$msg.getPrimaryStorageUuid(), new MiniStorageKvmBackend$40$1(this, this.val$msg, new AsyncBackup[0], flowTrigger, this.val$reply));
    }
}

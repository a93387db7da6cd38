/*
 * No-rollback step of the host-init flow chain: run starts backend.connectVgJob for the message's
 * host and primary storage and lets ConnectKvmSharedBlockCompletion resume the chain.
 */
package org.fenlario.storage.primary.sharedblock;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;

class ConnectKvmSharedBlockFlow extends NoRollbackFlow {
    private final InitKvmHostMsg msg;
    private final InitKvmHostReply reply;
    SharedBlockKvmBackend backend;
    ConnectKvmSharedBlockFlow(SharedBlockKvmBackend backend, InitKvmHostMsg msg, InitKvmHostReply reply) {
        this.backend = backend;
        this.msg = msg;
        this.reply = reply;
    }

    @Override
    public void run(FlowTrigger trigger, Map data) {
        // msg is passed as the completion's parent backup as well as its message, with no extra
        // backups.
        backend.connectVgJob(msg.getHostUuid(), msg.getPrimaryStorageUuid(), new ConnectKvmSharedBlockCompletion(this, msg, new AsyncBackup[] {}, msg, trigger, reply));
    }
}

/*
 * Completion for starting a CDP task on a backup storage: on either outcome it answers the enable
 * message through the manager's bus and then advances the sync chain.
 */
package org.fenlario.storage.cdp;

import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.cdp.EnableCdpTaskOnBackupStorageMsg;
import org.fenlario.header.storage.cdp.EnableCdpTaskOnBackupStorageReply;

class CdpBackupStorageManagerImpl$32$1 extends Completion {
    private final EnableCdpTaskOnBackupStorageMsg msg;
    private final org.fenlario.core.thread.SyncTaskChain chain;
    final CdpBackupStorageManagerImpl$32 outer;
    /**
     * Created once per completion; success sends it with no error, and fail sets the error code
     * first.
     */
    final EnableCdpTaskOnBackupStorageReply reply;

    CdpBackupStorageManagerImpl$32$1(CdpBackupStorageManagerImpl$32 outer, AsyncBackup asyncBackup, AsyncBackup[] backups, EnableCdpTaskOnBackupStorageMsg enableCdpTaskOnBackupStorageMsg, org.fenlario.core.thread.SyncTaskChain syncTaskChain) {
        super(asyncBackup, backups);
        this.reply = new EnableCdpTaskOnBackupStorageReply();
        this.outer = outer;
        this.msg = enableCdpTaskOnBackupStorageMsg;
        this.chain = syncTaskChain;
    }

    @Override
    public void success() {
        // Replying before chain.next means the next queued task for this backup storage starts
        // only after this message has been answered.
        outer.outer.bus.reply(msg, reply);
        chain.next();
    }

    @Override
    public void fail(ErrorCode errorCode) {
        // The error goes on the reply before it is sent, so the sender of msg receives it.
        reply.setError(errorCode);
        outer.outer.bus.reply(msg, reply);
        chain.next();
    }
}

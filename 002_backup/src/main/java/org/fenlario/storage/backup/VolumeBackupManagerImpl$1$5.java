/*
 * Completion for a deletion task that answers the deletion message and advances the task chain,
 * recording the error on the reply when the task fails. Unlike VolumeBackupManagerImpl$1$4 it has
 * no aspect wrapping, so success() and fail() run their bodies directly.
 */
package org.fenlario.storage.backup;

import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.volume.backup.VolumeBackupDeletionMsg;
import org.fenlario.header.storage.volume.backup.VolumeBackupDeletionReply;

class VolumeBackupManagerImpl$1$5 extends Completion {
    final VolumeBackupManagerImpl$1 cls;
    private final SyncTaskChain val$taskChain;
    private final VolumeBackupDeletionReply val$reply;
    private final VolumeBackupDeletionMsg val$msg;

    VolumeBackupManagerImpl$1$5(VolumeBackupManagerImpl$1 cls, AsyncBackup backup, AsyncBackup[] backups, VolumeBackupDeletionMsg msg, VolumeBackupDeletionReply reply, SyncTaskChain taskChain) {
        super(backup, backups);
        this.cls = cls;
        this.val$msg = msg;
        this.val$reply = reply;
        this.val$taskChain = taskChain;
    }

    @Override
    public void success() {
        this.cls.manager.bus.reply(this.val$msg, this.val$reply);
        // The chain advances after the reply, as on the failure path.
        this.val$taskChain.next();
    }

    @Override
    public void fail(ErrorCode errorCode) {
        // Set before the reply is sent so the caller sees the failure; the chain still advances,
        // so a failure does not stall later tasks.
        this.val$reply.setError(errorCode);
        this.cls.manager.bus.reply(this.val$msg, this.val$reply);
        this.val$taskChain.next();
    }
}

/*
 * Final step after a batch of backup file deletions: when the WhileDoneCompletion reports its
 * collected errors, any failures are logged as one warning, the deletion reply is sent on the bus
 * and the SyncTaskChain moves on. done() routes through AsyncBackupAspect's around-advice, which
 * reaches done_aroundBody0 via an AjcClosure1.
 */
package org.fenlario.storage.backup;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.errorcode.ErrorCodeList;
import org.fenlario.header.storage.volume.backup.VolumeBackupDeletionMsg;
import org.fenlario.header.storage.volume.backup.VolumeBackupDeletionReply;
import org.fenlario.utils.CollectionUtils;

class VolumeBackupManagerImpl$1$3 extends WhileDoneCompletion {
    final VolumeBackupManagerImpl$1 cls;
    private final VolumeBackupDeletionReply val$reply;
    /**
     * Advanced after the reply so the next task queued on the chain can start.
     */
    private final SyncTaskChain val$taskChain;
    private final VolumeBackupDeletionMsg val$msg;

    VolumeBackupManagerImpl$1$3(VolumeBackupManagerImpl$1 cls, AsyncBackup backup, AsyncBackup[] backups, VolumeBackupDeletionMsg msg, VolumeBackupDeletionReply reply, SyncTaskChain taskChain) {
        super(backup, backups);
        this.cls = cls;
        this.val$msg = msg;
        this.val$reply = reply;
        this.val$taskChain = taskChain;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void done(ErrorCodeList errorCodeList) {
        VolumeBackupManagerImpl$1$3 completion = this;
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$7$dc7c6882(completion, new VolumeBackupManagerImpl$1$3$AjcClosure1(new Object[]{completion, errorCodeList}));
    }

    static final void done_aroundBody0(VolumeBackupManagerImpl$1$3 completion, ErrorCodeList errorCodeList) {
        // Errors only reach the log; the reply is sent unchanged either way.
        if (!errorCodeList.isEmpty()) {
            // Each cause becomes one line of readable details, so two failed files give two lines
            // under the heading.
            VolumeBackupManagerImpl.logger.warn("failed to delete some VmHostBackupFiles:\n" + String.join("\n", CollectionUtils.transform(errorCodeList.getCauses(), ErrorCode::getReadableDetails)));
        }
        completion.cls.manager.bus.reply(completion.val$msg, completion.val$reply);
        // Called after the reply, so the chain advances only once the requester has its answer.
        completion.val$taskChain.next();
    }
}

/*
 * Bus reply callback for a request that deletes backup bits on one backup storage. On every reply
 * that reaches the body, it removes the matching backup-storage reference row, adds the storage
 * uuid to the caller's deletedBsUuids list, and signals the loop completion. run applies
 * thread-context advice and then sends the body through async-backup around advice via
 * AjcClosure1.
 */
package org.fenlario.storage.backup;

import java.util.List;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.core.db.SQL;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.storage.backup.DeleteBitsOnBackupStorageMsg;
import org.fenlario.header.storage.backup.VolumeBackupStorageRefVO;
import org.fenlario.header.storage.backup.VolumeBackupStorageRefVO_;

class VolumeBackupManagerImpl$14 extends CloudBusCallBack {
    
    final VolumeBackupManagerImpl outer;
    
    VolumeBackupManagerImpl$14(VolumeBackupManagerImpl outer, AsyncBackup backup, AsyncBackup[] backups, String backupUuid,
                               DeleteBitsOnBackupStorageMsg dmsg, List deletedBsUuids, WhileCompletion compl) {
        super(backup, backups);
        this.outer = outer;
        this.backupUuid = backupUuid;
        this.dmsg = dmsg;
        this.deletedBsUuids = deletedBsUuids;
        this.compl = compl;
        // Only the thread-context after-advice is applied here; the mask-words advice that the
        // chain tasks use is absent.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    private final String backupUuid;
    private final DeleteBitsOnBackupStorageMsg dmsg;
    /**
     * Holds the list reference that was passed in, so entries added here are visible to the code
     * that supplied it.
     */
    private final List deletedBsUuids;
    private final WhileCompletion compl;

    @Override
    public void run(MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        // the body runs wrapped by the async-backup advice
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // The callback goes in slot 0 and the reply in slot 1; the closure casts slot 1 back to
        // MessageReply.
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = reply;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this,
                new VolumeBackupManagerImpl$14$AjcClosure1(args));
    }

    static final void run_aroundBody0(VolumeBackupManagerImpl$14 callback, MessageReply reply) {
        // A failed reply is only logged as a warning; the row delete, the list addition and done()
        // below still run.
        if (!reply.isSuccess()) {
            VolumeBackupManagerImpl.logger.warn(reply.getError().getReadableDetails());
        }

        // Matches on all three keys, the backup uuid plus the storage uuid and install path taken
        // from the delete message. Rows for the same backup on other storages or paths are kept.
        SQL.New(VolumeBackupStorageRefVO.class)
                .eq(VolumeBackupStorageRefVO_.volumeBackupUuid, callback.backupUuid)
                .eq(VolumeBackupStorageRefVO_.backupStorageUuid, callback.dmsg.getBackupStorageUuid())
                .eq(VolumeBackupStorageRefVO_.installPath, callback.dmsg.getInstallPath())
                .delete();
        callback.deletedBsUuids.add(callback.dmsg.getBackupStorageUuid());
        // Signals the loop once per reply, after the row is deleted and the uuid is recorded.
        callback.compl.done();
    }
}

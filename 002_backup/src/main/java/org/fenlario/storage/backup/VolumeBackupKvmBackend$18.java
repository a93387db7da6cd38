/*
 * Completion for creating one volume backup. On success it puts the new inventory and the elapsed
 * time into the inner reply; on failure it puts the error there. In both cases it replies to the
 * original inner message over the bus.
 */
package org.fenlario.storage.backup;

import java.util.concurrent.TimeUnit;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.backup.VolumeBackupInventory;
import org.fenlario.header.storage.volume.backup.CreateVolumeBackupInnerMsg;
import org.fenlario.header.storage.volume.backup.CreateVolumeBackupInnerReply;

/** Answers the inner volume backup request with the new backup and the time it took. */
class VolumeBackupKvmBackend$18 extends ReturnValueCompletion<VolumeBackupInventory> {
    final VolumeBackupKvmBackend this$0;
    private final CreateVolumeBackupInnerReply innerReply;
    private final long startTime;
    private final CreateVolumeBackupInnerMsg msg;

    VolumeBackupKvmBackend$18(VolumeBackupKvmBackend backend, AsyncBackup asyncBackup, AsyncBackup[] asyncBackups, CreateVolumeBackupInnerReply innerReply, long startTime, CreateVolumeBackupInnerMsg msg) {
        super(asyncBackup, asyncBackups);
        this.this$0 = backend;
        this.innerReply = innerReply;
        this.startTime = startTime;
        this.msg = msg;
    }

    @Override
    public void success(VolumeBackupInventory inv) {
        innerReply.setInventory(inv);
        // Elapsed time is cut down to whole seconds: 2,999 ms gives 2 and anything under 1,000 ms
        // gives 0; startTime has to be a System.currentTimeMillis value.
        innerReply.setActualExecuteTime(TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis() - startTime));
        this$0.bus.reply(msg, innerReply);
    }

    @Override
    public void fail(ErrorCode errorCode) {
        innerReply.setError(errorCode);
        this$0.bus.reply(msg, innerReply);
    }
}

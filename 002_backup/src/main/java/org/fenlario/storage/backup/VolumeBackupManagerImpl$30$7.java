/*
 * Runs when the backup-copy flow fails: reloads the VolumeBackupVO, calls
 * failedToCreateVolumeBackup on each CreateVolumeBackupExtensionPoint with the destination storage
 * uuid, then fails the caller's completion with the flow's error code.
 */
package org.fenlario.storage.backup;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.backup.VolumeBackupVO;
import org.fenlario.header.storage.volume.backup.CreateVolumeBackupExtensionPoint;

class VolumeBackupManagerImpl$30$7 extends org.fenlario.header.core.workflow.FlowErrorHandler {
    final VolumeBackupManagerImpl$30 outer;
    private final ReturnValueCompletion completion;
    private final String backupUuid;
    private final String dstBackupStorageUuid;

    VolumeBackupManagerImpl$30$7(VolumeBackupManagerImpl$30 outer, AsyncBackup backup, AsyncBackup[] backups, String backupUuid, String dstBackupStorageUuid, ReturnValueCompletion completion) {
        this.outer = outer;
        this.backupUuid = backupUuid;
        this.dstBackupStorageUuid = dstBackupStorageUuid;
        this.completion = completion;
        super(backup, backups);
    }

    @Override
    public void handle(ErrorCode errCode, Map data) {
        VolumeBackupVO vo = outer.outer.dbf.findByUuid(backupUuid, VolumeBackupVO.class);
        outer.outer.pluginRgty.getExtensionList(CreateVolumeBackupExtensionPoint.class).forEach(it -> {
            it.failedToCreateVolumeBackup(vo, dstBackupStorageUuid);
        });

        // The caller is failed only after the extension callbacks have returned, so they finish
        // before the error reaches it.
        completion.fail(errCode);
    }
}

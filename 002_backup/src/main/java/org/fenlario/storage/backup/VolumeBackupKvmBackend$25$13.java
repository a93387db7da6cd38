/*
 * Error handler of the create-volume-backup workflow: it passes the workflow's error code to the
 * caller's completion and does no cleanup of its own.
 */
package org.fenlario.storage.backup;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;

class VolumeBackupKvmBackend$25$13 extends FlowErrorHandler {
    private final ReturnValueCompletion completion;
    final VolumeBackupKvmBackend$25 outer;

    VolumeBackupKvmBackend$25$13(VolumeBackupKvmBackend$25 outer, AsyncBackup backup, AsyncBackup[] otherBackups, ReturnValueCompletion completion) {
        super(backup, otherBackups);
        this.outer = outer;
        this.completion = completion;
    }

    /**
     * The data map is ignored; only errCode reaches the completion.
     */
    public void handle(ErrorCode errCode, Map data) {
        this.completion.fail(errCode);
    }
}

/*
 * Error handler for the flow chain. It forwards the error code unchanged to the completion it was
 * built with, ignores the data map and does no cleanup of its own.
 */
package org.fenlario.storage.backup;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;

class VolumeBackupManagerImpl$28$7 extends FlowErrorHandler {
    private final ReturnValueCompletion val$completion;
    final VolumeBackupManagerImpl$28 parent;

    VolumeBackupManagerImpl$28$7(VolumeBackupManagerImpl$28 outer, AsyncBackup backup, AsyncBackup[] backups, ReturnValueCompletion completion) {
        this.parent = outer;
        this.val$completion = completion;
        super(backup, backups);
    }

    public void handle(ErrorCode errCode, Map data) {
        this.val$completion.fail(errCode);
    }
}

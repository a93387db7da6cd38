/*
 * Completion that reports failure to the wrapped ReturnValueCompletion however the inner operation
 * ends.
 */
package org.fenlario.storage.backup;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;

class VolumeBackupKvmBackend$10$1 extends Completion {
    final VolumeBackupKvmBackend$10 owner;
    private final ReturnValueCompletion completion;
    private final ErrorCode errorCode;

    VolumeBackupKvmBackend$10$1(VolumeBackupKvmBackend$10 owner, AsyncBackup backup, AsyncBackup[] backups, ReturnValueCompletion completion, ErrorCode errorCode) {
        super(backup, backups);
        this.owner = owner;
        this.completion = completion;
        this.errorCode = errorCode;
    }

    @Override
    public void success() {
        // Success of the inner operation still fails the caller, with the error code captured when
        // this completion was created.
        this.completion.fail(this.errorCode);
    }

    @Override
    public void fail(ErrorCode errorCode) {
        // On failure the new error is passed on instead of the captured one.
        this.completion.fail(errorCode);
    }
}

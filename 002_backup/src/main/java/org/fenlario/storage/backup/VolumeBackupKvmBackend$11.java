/*
 * Failure checker for a KVM cancel-backup-jobs call: it reads the response as
 * CancelBackupJobsResponse and returns null on success, otherwise an operation error carrying the
 * response's error text.
 */
package org.fenlario.storage.backup;

import org.fenlario.core.Platform;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.kvm.KvmCommandFailureChecker;
import org.fenlario.kvm.KvmResponseWrapper;

class VolumeBackupKvmBackend$11 implements KvmCommandFailureChecker {
    final VolumeBackupKvmBackend this$0;

    VolumeBackupKvmBackend$11(VolumeBackupKvmBackend volumeBackupKvmBackend) {
        this.this$0 = volumeBackupKvmBackend;
    }

    public ErrorCode getError(KvmResponseWrapper wrapper) {
        VolumeBackupKvmCommands.CancelBackupJobsResponse rsp = wrapper.getResponse(VolumeBackupKvmCommands.CancelBackupJobsResponse.class);
        // The text is passed as the argument to "%s", so any percent signs in it are not read as
        // format directives.
        return rsp.isSuccess() ? null : Platform.operr("%s", rsp.getError());
    }
}

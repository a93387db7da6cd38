/*
 * Failure check for the cancel-jobs command. The reply is read as a CancelBackupJobsResponse; null
 * is returned when isSuccess is true, otherwise an operation error built with a "%s" format from
 * the response's error text.
 */
package org.fenlario.storage.backup;

import org.fenlario.core.Platform;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.kvm.KvmCommandFailureChecker;
import org.fenlario.kvm.KvmResponseWrapper;

class VolumeBackupKvmBackend$9 implements KvmCommandFailureChecker {
    final VolumeBackupKvmBackend this$0;

    VolumeBackupKvmBackend$9(VolumeBackupKvmBackend backend) {
        this.this$0 = backend;
    }

    public ErrorCode getError(KvmResponseWrapper wrapper) {
        VolumeBackupKvmCommands.CancelBackupJobsResponse rsp = wrapper.getResponse(VolumeBackupKvmCommands.CancelBackupJobsResponse.class);
        return rsp.isSuccess() ? null : Platform.operr("%s", new Object[]{rsp.getError()});
    }
}

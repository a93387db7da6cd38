/*
 * Checks the result of the take-backups KVM command. It reads the response as a
 * TakeBackupsResponse and returns null when the response reports success; otherwise it returns an
 * operation error that carries the response's error text.
 */
package org.fenlario.storage.backup;

import org.fenlario.core.Platform;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.kvm.KvmCommandFailureChecker;
import org.fenlario.kvm.KvmResponseWrapper;

class VolumeBackupKvmBackend$5 implements KvmCommandFailureChecker {

    final VolumeBackupKvmBackend backend;

    VolumeBackupKvmBackend$5(VolumeBackupKvmBackend backend) {
        this.backend = backend;
    }

    @Override
    public ErrorCode getError(KvmResponseWrapper wrapper) {
        VolumeBackupKvmCommands.TakeBackupsResponse rsp = wrapper.getResponse(VolumeBackupKvmCommands.TakeBackupsResponse.class);
        // Because the error is passed as an argument to "%s", any percent signs in the host's
        // message are not read as format directives.
        return rsp.isSuccess() ? null : Platform.operr("%s", rsp.getError());
    }
}

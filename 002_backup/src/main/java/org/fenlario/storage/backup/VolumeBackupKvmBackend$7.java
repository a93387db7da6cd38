/*
 * Decides whether a KVM reply counts as failed. It reads the reply as a TakeBackupResponse and
 * returns null when isSuccess is true; otherwise it returns an operation error whose message is
 * the response's error text.
 */
package org.fenlario.storage.backup;

import org.fenlario.core.Platform;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.kvm.KvmCommandFailureChecker;
import org.fenlario.kvm.KvmResponseWrapper;

class VolumeBackupKvmBackend$7 implements KvmCommandFailureChecker {
    final VolumeBackupKvmBackend this$0;

    VolumeBackupKvmBackend$7(VolumeBackupKvmBackend backend) {
        this.this$0 = backend;
    }

    public ErrorCode getError(KvmResponseWrapper wrapper) {
        VolumeBackupKvmCommands.TakeBackupResponse rsp = wrapper.getResponse(VolumeBackupKvmCommands.TakeBackupResponse.class);
        return rsp.isSuccess() ? null : Platform.operr("%s", new Object[]{rsp.getError()});
    }
}

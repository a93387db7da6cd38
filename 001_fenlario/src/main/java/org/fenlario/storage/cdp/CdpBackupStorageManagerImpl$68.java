/*
 * Completion that logs at info level, for the VM and group id of an APIRevertVmFromCdpBackupMsg,
 * whether an unexport step succeeded or failed and with which details. It calls no aspect advice
 * and passes the result nowhere.
 */
package org.fenlario.storage.cdp;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.cdp.APIRevertVmFromCdpBackupMsg;

class CdpBackupStorageManagerImpl$68 extends Completion {

    CdpBackupStorageManagerImpl$68(final CdpBackupStorageManagerImpl this$0, final AsyncBackup backup, final AsyncBackup[] backups, final APIRevertVmFromCdpBackupMsg msg) {
        this.this$0 = this$0;
        this.msg = msg;
        super(backup, backups);
    }

    @Override
    public void success() {
        CdpBackupStorageManagerImpl.logger.info(String.format("ok. unexport due to deleted longjob [vm:%s, rp:%d]", msg.getVmInstanceUuid(), msg.getGroupId()));
    }

    @Override
    public void fail(final ErrorCode errorCode) {
        // A failure is only logged, so callers of this completion never see the error.
        CdpBackupStorageManagerImpl.logger.info(String.format("unexport due to deleted longjob [vm:%s, rp:%d]: %s", msg.getVmInstanceUuid(), msg.getGroupId(), errorCode.getDetails()));
    }

    final CdpBackupStorageManagerImpl this$0;

    private final APIRevertVmFromCdpBackupMsg msg;
}

/*
 * Completion for a workflow step that never fails the flow: success calls next(), and failure
 * first logs a failed delete of cdp data with the VM and backup storage uuids, then also calls
 * next().
 */
package org.fenlario.storage.cdp;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

class CdpBackupStorageManagerImpl$8$1 extends Completion {

    CdpBackupStorageManagerImpl$8$1(final CdpBackupStorageManagerImpl$8 this$1, final AsyncBackup backup, final AsyncBackup[] backups, final FlowTrigger trigger, final String vmUuid, final String backupStorageUuid) {
        this.this$1 = this$1;
        this.trigger = trigger;
        this.vmUuid = vmUuid;
        this.backupStorageUuid = backupStorageUuid;
        super(backup, backups);
    }

    @Override
    public void success() {
        trigger.next();
    }

    @Override
    public void fail(final ErrorCode errorCode) {
        // The error is only logged and the flow still advances, so a failure here cannot fail or
        // roll back the surrounding workflow.
        CdpBackupStorageManagerImpl.logger.info(String.format("delete cdp data[vm: %s, bs: %s]: %s", vmUuid, backupStorageUuid, errorCode.getDetails()));
        trigger.next();
    }

    final CdpBackupStorageManagerImpl$8 this$1;

    private final FlowTrigger trigger;

    private final String vmUuid;

    private final String backupStorageUuid;
}

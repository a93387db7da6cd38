/*
 * Completion for uploading the temporary template to backup storage. On success it stores the
 * returned path as the shared backupStorageInstallPath, replacing the path set earlier by
 * UploadToBackupStorageFlow, and advances the trigger; on failure it fails the trigger.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

class UploadCompletion extends ReturnValueCompletion<String> {
    final UploadToBackupStorageFlow uploadFlow;
    private final FlowTrigger trigger;

    UploadCompletion(UploadToBackupStorageFlow uploadFlow, AsyncBackup backup, FlowTrigger trigger) {
        super(backup);
        this.uploadFlow = uploadFlow;
        this.trigger = trigger;
    }

    @Override
    public void success(String returnValue) {
        uploadFlow.connectCompletion.backupStorageInstallPath = returnValue;
        trigger.next();
    }

    @Override
    public void fail(ErrorCode errorCode) {
        trigger.fail(errorCode);
    }
}

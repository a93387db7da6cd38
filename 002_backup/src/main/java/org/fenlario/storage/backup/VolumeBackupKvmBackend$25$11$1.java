/*
 * Completion for the image import: success stores the reply in parent.ireply before moving the
 * flow on, and failure passes the error to the trigger unchanged.
 */
package org.fenlario.storage.backup;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.storage.backup.imagestore.ImportImageReply;

class VolumeBackupKvmBackend$25$11$1 extends ReturnValueCompletion<ImportImageReply> {

    final VolumeBackupKvmBackend$25$11 owner;
    private final FlowTrigger trigger;

    VolumeBackupKvmBackend$25$11$1(VolumeBackupKvmBackend$25$11 owner, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger trigger) {
        super(backup, backups);
        this.owner = owner;
        this.trigger = trigger;
    }

    @Override
    public void success(ImportImageReply reply) {
        owner.parent.ireply = reply;
        trigger.next();
    }

    @Override
    public void fail(ErrorCode errorCode) {
        trigger.fail(errorCode);
    }
}

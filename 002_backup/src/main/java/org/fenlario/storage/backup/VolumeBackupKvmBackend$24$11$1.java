/*
 * Reply callback of the importing step VolumeBackupKvmBackend$24$11. On success it stores the
 * ImportImageReply in the shared flow's ireply and moves the chain on; on failure it fails the
 * chain with the same error code.
 */
package org.fenlario.storage.backup;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.storage.backup.imagestore.ImportImageReply;

class VolumeBackupKvmBackend$24$11$1 extends ReturnValueCompletion<ImportImageReply> {
    final VolumeBackupKvmBackend$24$11 owner;
    private final FlowTrigger trigger;

    VolumeBackupKvmBackend$24$11$1(VolumeBackupKvmBackend$24$11 owner, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger trigger) {
        super(backup, backups);
        this.owner = owner;
        this.trigger = trigger;
    }

    @Override
    public void success(ImportImageReply reply) {
        // Stored before next() so that the following steps can read it.
        owner.parent.ireply = reply;
        trigger.next();
    }

    @Override
    public void fail(ErrorCode errorCode) {
        trigger.fail(errorCode);
    }
}

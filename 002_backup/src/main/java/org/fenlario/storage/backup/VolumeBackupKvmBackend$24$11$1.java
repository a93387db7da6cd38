package org.fenlario.storage.backup;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.storage.backup.imagestore.ImportImageReply;

class VolumeBackupKvmBackend$24$11$1 extends ReturnValueCompletion<ImportImageReply> {
    final VolumeBackupKvmBackend$24$11 owner;
    private final FlowTrigger trigger;

    VolumeBackupKvmBackend$24$11$1(VolumeBackupKvmBackend$24$11 owner, AsyncBackup __ab, AsyncBackup[] __tl, FlowTrigger trigger) {
        super(__ab, __tl);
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

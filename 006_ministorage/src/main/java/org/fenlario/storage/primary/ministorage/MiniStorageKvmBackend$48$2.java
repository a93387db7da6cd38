/*
 * Completion for a create-secondary-volume reply that acks a shared latch on both outcomes and
 * records a failure's cause in a shared ErrorCodeList. It calls no aspects, so success and fail
 * run their bodies directly.
 */
package org.fenlario.storage.primary.ministorage;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.AsyncLatch;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.errorcode.ErrorCodeList;

class MiniStorageKvmBackend$48$2 extends ReturnValueCompletion<MiniStorageKvmCommands.CreateSecondaryVolumeRsp> {
    MiniStorageKvmBackend$48$2(MiniStorageKvmBackend$48 outer, AsyncBackup backup, AsyncBackup[] backups, AsyncLatch latch, ErrorCodeList errs) {
        this.outer = outer;
        this.latch = latch;
        this.errs = errs;
        super(backup, backups);
    }
    
    final MiniStorageKvmBackend$48 outer;

    private final AsyncLatch latch;

    private final ErrorCodeList errs;

    @Override
    public void success(MiniStorageKvmCommands.CreateSecondaryVolumeRsp ret) {
        latch.ack();
    }

    @Override
    public void fail(ErrorCode err) {
        // The cause is added before the ack so it is already in errs when the latch takes its last
        // ack.
        errs.getCauses().add(err);
        latch.ack();
    }

}
